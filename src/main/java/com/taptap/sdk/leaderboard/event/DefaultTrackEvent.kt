/*
 * Builds and sends one analytics event for the leaderboard module. A Builder gathers an action
 * plus optional page, object type and three string maps into a TrackParams value, then build()
 * wraps it in a DefaultTrackEvent. Calling submit() hands the work to a coroutine, which flattens
 * the params into one string map and reports it through the open-log service. Construction already
 * resolves that service, so it must be registered before an event is built.
 */
package com.taptap.sdk.leaderboard.event

import com.taptap.sdk.common.services.OpenLogService
import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.kit.internal.openlog.ITapOpenlog
import com.taptap.sdk.servicemanager.ServiceManager
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString

class DefaultTrackEvent private constructor(override val trackParams: TrackEvent.TrackParams) :
    TrackEvent {

    /**
     * Each event owns its own single-thread executor wrapped as a coroutine scope, exposed to the
     * TrackEvent interface.
     */
    override val coroutineScope: CoroutineScope = CoroutineScope(
        Executors.newSingleThreadExecutor { Thread("TapLeaderboard") }
            .asCoroutineDispatcher()
    )

    private constructor(builder: Builder) : this(builder.params)

    private val openLogService by lazy {
        ServiceManager.getService(OpenLogService::class.java) as OpenLogService
    }

    /**
     * This initializer runs during construction and reads openLogService, so the lazy service
     * lookup happens at construction time; a null result makes submitInternal skip the report.
     */
    private val openLog: ITapOpenlog? =
        openLogService.obtainOpenlog("TapLeaderboard", "4.10.9")

    // Serializes a string map to JSON, logging and returning null on failure.
    private fun encodeToJson(map: Map<String, String?>): String? {
        return try {
            TapJson.json.encodeToString(map)
        } catch (e: Exception) {
            TapLogger.loge("TapJson", null, e)
            null
        }
    }

    /**
     * Only non-empty fields become entries. The maps are sent as JSON strings, and a failed
     * encoding still keeps its key, with the error text as the value.
     */
    private fun submitInternal() {
        val params = mutableMapOf<String, String>()

        val encodeToStringError = "json convert error"

        if (trackParams.page.isNotEmpty()) {
            params["page"] = trackParams.page
        }
        if (trackParams.objectType.isNotEmpty()) {
            params["object_type"] = trackParams.objectType
        }
        if (trackParams.ctx.isNotEmpty()) {
            params["ctx"] =
                encodeToJson(trackParams.ctx) ?: encodeToStringError
        }
        if (trackParams.extras.isNotEmpty()) {
            params["extra"] = encodeToJson(trackParams.extras)
                ?: encodeToStringError
        }
        if (trackParams.args.isNotEmpty()) {
            params["args"] =
                encodeToJson(trackParams.args) ?: encodeToStringError
        }

        TapLogger.logi("TapLeaderboard", "reportBizLog: action=${trackParams.action}, params=$params")
        openLog?.reportBusinessLog(bizLogType = null, trackParams.action, params)
    }

    /**
     * Returns at once; because launch is given Dispatchers.IO, this coroutine runs on the IO pool
     * rather than on the scope's own executor.
     */
    override fun submit() {
        coroutineScope.launch(Dispatchers.IO) {
            submitInternal()
        }
    }

    class Builder(action: String) {
        var params = TrackEvent.TrackParams(action = action)
            private set

        fun page(page: String): Builder {
            params = params.reduce { copy(page = page) }
            return this
        }

        fun objectType(objectType: String): Builder {
            params = params.reduce { copy(objectType = objectType) }
            return this
        }

        fun putCtx(key: String, value: String): Builder {
            // Map plus replaces an existing key, so a repeated key keeps the last value.
            params = params.reduce { copy(ctx = ctx + (key to value)) }
            return this
        }

        fun putExtras(key: String, value: String): Builder {
            params = params.reduce { copy(extras = extras + (key to value)) }
            return this
        }

        /**
         * Unlike the other maps, args accepts null values, which encode as JSON null.
         */
        fun putArgs(key: String, value: String?): Builder {
            params = params.reduce { copy(args = args + (key to value)) }
            return this
        }

        /**
         * Each setter reassigns params, so calling setters after build() does not change an event
         * already built.
         */
        fun build(): DefaultTrackEvent {
            return DefaultTrackEvent(this)
        }
    }
}
