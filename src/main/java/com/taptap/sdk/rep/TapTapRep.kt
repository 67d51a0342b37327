/*
 * Checks that the SDK is initialized, turns the url into an address carrying a fresh session id,
 * and starts a view activity for it. The outcome goes to a TapRepResultCallback, with error code
 * 80000 when the SDK is not initialized and 80001 when no app opens the address.
 */
package com.taptap.sdk.rep

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.taptap.sdk.initializer.api.check.TapSdkChecker
import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.kit.internal.extensions.generateSessionId
import com.taptap.sdk.rep.internal.TapRepResultCallback
import com.taptap.sdk.rep.internal.extensions.appendSessionPlaceholder

/** Opens a page of the platform for the player, tagged with a new session id. */
object TapTapRep {
    const val ERROR_NOT_INITIALIZED = 80000
    const val ERROR_OPEN_FAILED = 80001

    @JvmStatic
    fun open(url: String, callback: TapRepResultCallback) {
        if (!TapSdkChecker.checkInitialize()) {
            callback.onRepFail(ERROR_NOT_INITIALIZED, "TapSDK is not initialized")
            return
        }
        try {
            // Every {SID} token left in the url after appendSessionPlaceholder is replaced with
            // one newly generated session id, so each call gets its own.
            val address = url.appendSessionPlaceholder().replace("{SID}", generateSessionId())
            TapTapKit.context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(address)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
            // Success means only that an activity was started. Exceptions other than
            // ActivityNotFoundException reach the caller without any callback.
            callback.onRepSuccess()
        } catch (e: ActivityNotFoundException) {
            TapLogger.loge("TapRep", "no app opens $url", e)
            callback.onRepFail(ERROR_OPEN_FAILED, e.message ?: "no app can open $url")
        }
    }
}
