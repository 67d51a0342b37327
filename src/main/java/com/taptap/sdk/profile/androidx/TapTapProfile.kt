/*
 * Builds the profile page address on the API host, with the client id, openid and unionid as query
 * parameters, and asks the system to show it with a view intent.
 */
package com.taptap.sdk.profile.androidx

import android.content.Intent
import android.net.Uri
import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.TapSDKHost
import com.taptap.sdk.kit.internal.TapTapKit

/** A player's public profile page, opened in TapTap or the browser. */
object TapTapProfile {
    @JvmStatic
    fun showProfile(openId: String, unionId: String) {
        val uri = Uri.parse("https://${TapSDKHost.INSTANCE.apiHost}/profile").buildUpon()
            .appendQueryParameter("client_id", TapTapKit.clientId)
            .appendQueryParameter("openid", openId)
            .appendQueryParameter("unionid", unionId)
            .build()
        // The application context is not an activity, so the new-task flag is needed. A failure,
        // such as no app handling the address, is only logged and the caller is not told.
        try {
            TapTapKit.context.startActivity(
                Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        } catch (e: Exception) {
            TapLogger.loge("TapProfile", "cannot open profile page", e)
        }
    }
}
