/*
 * Reports the share module's business log entries through the OpenLogService found in
 * ServiceManager. When no service is registered, or it gives no log, every call does nothing.
 */
package com.taptap.sdk.share.internal

import com.taptap.sdk.common.services.OpenLogService
import com.taptap.sdk.servicemanager.ServiceManager

/** Business log of the share module. */
internal object ShareTracker {
    /**
     * Looked up once on first use and kept, a null result included, so a service registered after
     * that is not used.
     */
    private val openlog by lazy {
        ServiceManager.getService(OpenLogService::class.java)?.obtainOpenlog("TapShare", "4.10.9")
    }

    fun trackInit() {
        openlog?.reportBusinessLog(null, "init", emptyMap())
    }

    fun trackStart(action: String, sessionId: String, extra: Map<String, String>) {
        // The given session id overwrites any session_id key already present in extra.
        openlog?.reportBusinessLog(null, action, extra + ("session_id" to sessionId))
    }
}
