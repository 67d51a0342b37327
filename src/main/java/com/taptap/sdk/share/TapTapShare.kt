/*
 * Shares text and images into the TapTap app, or opens a fallback page in a browser when the app
 * can't take them. share first requires SDK initialization and logs a start event, then checks
 * install and share support. If both pass, it grants read access to the image Uris and sends an
 * ACTION_SEND_MULTIPLE intent to the TapTap package. Otherwise it opens the builder's failUrl or
 * the service URL. It returns 0 on launch, -1 when TapTap is missing, and -2 when sharing is
 * unsupported or the SDK isn't initialized.
 */
package com.taptap.sdk.share

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.taptap.sdk.initializer.api.check.TapSdkChecker
import com.taptap.sdk.kit.internal.extensions.generateSessionId
import com.taptap.sdk.share.internal.ShareTracker
import com.taptap.sdk.share.utils.TapShareServiceManager
import com.taptap.sdk.share.utils.TapTapShareUtil
import java.util.ArrayList

class TapTapShare(private val builder: TapTapShareBuilder?) {
    private fun checkUri(activity: Activity, imageUris: ArrayList<Uri>?) {
        imageUris?.forEach {
            // The TapTap package is granted read access to each Uri so it can open content Uris
            // the caller owns; a null list grants nothing.
            activity.grantUriPermission("com.taptap", it, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
    }

    private fun verifyEnv(activity: Activity): Int {
        if (!TapTapShareUtil.checkTapTapInstall(activity)) {
            return -1
        }
        if (!TapTapShareUtil.checkTapTapSupportShare(activity)) {
            return -2
        }
        return 0
    }

    fun share(activity: Activity): Int {
        if (!TapSdkChecker.checkInitialize()) {
            return -2
        }
        ShareTracker.trackStart("share", generateSessionId(), hashMapOf())
        when (val verify = verifyEnv(activity)) {
            0 -> {
                val intent = Intent()
                intent.action = Intent.ACTION_SEND_MULTIPLE
                intent.setPackage("com.taptap")
                builder?.run {
                    intent.putExtra(Intent.EXTRA_TEXT, tapParamsString)
                    checkUri(activity, imageUris)
                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris)
                }
                intent.type = "image/*"
                activity.startActivity(intent)
                return 0
            }

            else -> {
                try {
                    // Open the fallback page when TapTap is missing or can't share
                    val failUrl = builder!!.failUrl
                    val uri = if (failUrl != null) {
                        Uri.parse(failUrl)
                    } else {
                        Uri.parse(TapShareServiceManager.getUrl())
                    }
                    activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return verify
            }
        }

    }
}
