/*
 * Each log object it hands out builds a record from the caller's module and version plus the kit's
 * client id, device id and time. It then queues a blocking send on one background thread.
 */
package com.taptap.sdk.common.services.internal

import com.taptap.sdk.common.network.provideRetrofit
import com.taptap.sdk.common.services.OpenLogService
import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.TapSDKHost
import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.kit.internal.identifier.TapIdentifierUtil
import com.taptap.sdk.kit.internal.openlog.ITapOpenlog
import com.taptap.sdk.kit.internal.time.TapTime
import java.util.concurrent.Executors

/** Sends business logs, one at a time in call order; a failed send is logged and dropped. */
internal object OpenLogServiceImpl : OpenLogService {
    /**
     * One thread, so records go out in the order they were reported and never overlap.
     */
    private val executor = Executors.newSingleThreadExecutor { Thread(it, "tap_openlog") }
    private val api: OpenLogApi by lazy {
        provideRetrofit("https://${TapSDKHost.INSTANCE.apiHost}").create(OpenLogApi::class.java)
    }

    override fun obtainOpenlog(module: String, version: String): ITapOpenlog = object : ITapOpenlog {
        override fun reportBusinessLog(bizLogType: String?, action: String, params: Map<String, String>) {
            // Built on the calling thread with params copied, so later changes to the caller's map
            // or to kit state don't alter what is sent.
            val record = OpenLogRecord(
                module, version, bizLogType, action, params.toMap(), TapTapKit.clientId,
                TapIdentifierUtil.getDeviceId(TapTapKit.context).orEmpty(), TapTime.currentTimeInMillis
            )
            executor.execute {
                try {
                    // Any exception from the call is logged with module and action, and the record
                    // is dropped.
                    api.send(record).execute()
                } catch (e: Exception) {
                    TapLogger.loge("TapOpenlog", "send $module/$action failed", e)
                }
            }
        }
    }
}
