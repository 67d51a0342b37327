/*
 * Collects an action, a page, an object type and three string maps in a Builder. submit then
 * reports them as one business log entry through the OpenLogService that ServiceManager hands out.
 * The event keeps the Builder itself rather than a copy, and params is read inside the coroutine,
 * so Builder calls made before it runs change what is sent. Reports run on one shared IO scope
 * whose SupervisorJob keeps a failed report from cancelling the others.
 */
package com.taptap.sdk.profile.internal.track.event

import com.taptap.sdk.common.services.OpenLogService
import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.servicemanager.ServiceManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString

/** A business log entry of the user profile pages, built up, then submitted once. */
internal class DefaultTrackEvent private constructor(private val builder: Builder) {

    /** Empty page, object type and maps are left out of the report. */
    private fun params(): Map<String, String> {
        // Example: page "home", an empty object type and one ctx entry a to b give {page=home,
        // ctx={"a":"b"}}, with each non-empty map encoded as a JSON object.
        val params = mutableMapOf<String, String>()
        if (builder.page.isNotEmpty()) params["page"] = builder.page
        if (builder.objectType.isNotEmpty()) params["object_type"] = builder.objectType
        if (builder.ctx.isNotEmpty()) params["ctx"] = TapJson.json.encodeToString(builder.ctx)
        if (builder.extras.isNotEmpty()) params["extra"] = TapJson.json.encodeToString(builder.extras)
        if (builder.args.isNotEmpty()) params["args"] = TapJson.json.encodeToString(builder.args)
        return params
    }

    fun submit() {
        scope.launch {
            try {
                val params = params()
                TapLogger.logi(LOG_TAG, "reportBizLog: action=${builder.action}, params=$params")
                // When no OpenLogService is registered, the cast of the null result throws, and
                // the catch below logs it, so that entry is not reported.
                val openLog = (ServiceManager.getService(OpenLogService::class.java) as OpenLogService)
                    .obtainOpenlog(LOG_TAG, TapTapKit.SDK_VERSION)
                // obtainOpenlog may give null, in which case nothing is reported and no failure is
                // logged.
                openLog?.reportBusinessLog(bizLogType = null, builder.action, params)
            } catch (e: Exception) {
                TapLogger.loge(LOG_TAG, "reportBizLog failed", e)
            }
        }
    }

    /**
     * Setters return the builder for chaining, and the maps keep insertion order, which their JSON
     * then follows.
     */
    class Builder(internal val action: String) {
        internal var page = ""
        internal var objectType = ""
        internal val ctx = linkedMapOf<String, String>()
        internal val extras = linkedMapOf<String, String>()
        internal val args = linkedMapOf<String, String?>()

        fun page(page: String) = apply { this.page = page }

        fun objectType(objectType: String) = apply { this.objectType = objectType }

        /** A key given again replaces its earlier value. */
        fun putCtx(key: String, value: String) = apply { ctx[key] = value }

        fun putExtras(key: String, value: String) = apply { extras[key] = value }

        fun putArgs(key: String, value: String?) = apply { args[key] = value }

        fun build() = DefaultTrackEvent(this)
    }

    companion object {
        private const val LOG_TAG = "TapProfile"
        /**
         * Shared by every event and never cancelled, so a submitted report is not tied to the
         * screen that built it.
         */
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }
}
