/*
 * openReview first fetches a cross-app code from the review service on an IO coroutine. Then, on
 * the main thread, it builds the review page address with the client id, adds the code when one
 * came back, and starts a view activity for it. requestCrossAppCode turns any failure into a null
 * code, so the page then opens without one. The initialized flag, set by the start-up task, gates
 * only openReview and not requestCrossAppCode.
 */
package com.taptap.sdk.review.internal

import android.content.Intent
import android.net.Uri
import com.taptap.sdk.common.network.provideRetrofit
import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.TapSDKHost
import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.review.ReviewCrossAppCodeCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Opens this game's review page, carrying a cross-app code when the service gives one. */
internal object TapReviewInternal {
    private const val TAG = "TapReview"

    /**
     * Volatile so that a write by the start-up task is seen by openReview called on another
     * thread.
     */
    @Volatile
    var initialized = false

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Created on the first request, so the host is read at that moment, not when the object loads.
     */
    private val api: ReviewApi by lazy {
        provideRetrofit("https://${TapSDKHost.INSTANCE.apiHost}").create(ReviewApi::class.java)
    }

    fun openReview() {
        if (!initialized) return
        requestCrossAppCode(object : ReviewCrossAppCodeCallback {
            override fun onCodeResult(code: String?) {
                val uri = Uri.parse("https://${TapSDKHost.INSTANCE.apiHost}/review").buildUpon()
                    .appendQueryParameter("client_id", TapTapKit.clientId)
                    .apply { if (!code.isNullOrEmpty()) appendQueryParameter("code", code) }
                    .build()
                try {
                    TapTapKit.context.startActivity(
                        Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                } catch (e: Exception) {
                    TapLogger.loge(TAG, "cannot open review page", e)
                }
            }
        })
    }

    /** The code, or null when the service gives none; delivered on the main thread. */
    fun requestCrossAppCode(callback: ReviewCrossAppCodeCallback) {
        scope.launch {
            val code = try {
                api.crossAppCode().code
            } catch (e: Exception) {
                TapLogger.loge(TAG, "cross-app code failed", e)
                null
            }
            // Runs after a failure as well, so the callback is called once per request, on the
            // main thread.
            withContext(Dispatchers.Main) { callback.onCodeResult(code) }
        }
    }
}
