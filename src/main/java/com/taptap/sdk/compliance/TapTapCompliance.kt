/*
 * startup posts the client id, user id and device id to the compliance service on an IO coroutine.
 * It then reports the returned code and params to the registered callback on the main thread, or
 * ERROR_REQUEST_FAILED with a "msg" entry if the call fails. Register the callback before calling
 * startup, since a result is not kept for a callback that arrives later.
 */
package com.taptap.sdk.compliance

import android.app.Activity
import com.taptap.sdk.common.network.provideRetrofit
import com.taptap.sdk.compliance.internal.ComplianceApi
import com.taptap.sdk.compliance.internal.StartupRequest
import com.taptap.sdk.initializer.api.check.TapSdkChecker
import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.TapSDKHost
import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.kit.internal.identifier.TapIdentifierUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.CopyOnWriteArrayList

/** Compliance check for the current user; the service decides, the callbacks hear its code. */
object TapTapCompliance {
    private const val TAG = "TapCompliance"
    /** The check could not be made (SDK not initialized, network or service failure). */
    const val ERROR_REQUEST_FAILED = -2

    private val callbacks = CopyOnWriteArrayList<TapTapComplianceCallback>()
    /**
     * SupervisorJob keeps one failed check from cancelling the scope, so later startup calls can
     * still launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val api: ComplianceApi by lazy {
        provideRetrofit("https://${TapSDKHost.INSTANCE.apiHost}").create(ComplianceApi::class.java)
    }

    /** Keeps this callback as the one result callback, in place of any registered before. */
    @JvmStatic
    fun registerComplianceCallback(callback: TapTapComplianceCallback) {
        // Clearing first leaves at most one callback, so each result is heard once.
        callbacks.clear()
        callbacks.add(callback)
    }

    @JvmStatic
    fun unregisterComplianceCallback(callback: TapTapComplianceCallback) {
        callbacks.remove(callback)
    }

    /** Asks the service about this user (an empty id means not signed in) and reports its answer. */
    @JvmStatic
    fun startup(activity: Activity, userIdentifier: String) {
        // This early failure is reported at once on the caller's thread, not on the main thread.
        if (!TapSdkChecker.checkInitialize()) {
            notify(ERROR_REQUEST_FAILED, mapOf("msg" to "TapSDK is not initialized"))
            return
        }
        scope.launch {
            // Catches any exception from the call, including network errors and Retrofit's
            // HttpException for a non-2xx status.
            val result = runCatching {
                api.startup(
                    StartupRequest(
                        TapTapKit.clientId,
                        userIdentifier,
                        TapIdentifierUtil.getDeviceId(activity.applicationContext).orEmpty()
                    )
                )
            }
            withContext(Dispatchers.Main) {
                result.fold(
                    onSuccess = { notify(it.code, it.params) },
                    onFailure = {
                        TapLogger.loge(TAG, "startup failed", it)
                        notify(ERROR_REQUEST_FAILED, mapOf("msg" to (it.message ?: it.toString())))
                    }
                )
            }
        }
    }

    private fun notify(code: Int, extra: Map<String, Any>) {
        // The copy-on-write list iterates a snapshot, so a callback may unregister itself while it
        // is being notified.
        callbacks.forEach { it.onComplianceResult(code, extra) }
    }
}
