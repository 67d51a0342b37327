/*
 * Answers two questions about the TapTap package on the device. It is installed when its package
 * info can be looked up, and it supports sharing when it has an activity for a multi-image send.
 */
package com.taptap.sdk.share.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

internal object TapTapShareUtil {
    private const val TAPTAP_PACKAGE = "com.taptap"

    /**
     * Only a missing package gives false; any other failure of the lookup propagates to the
     * caller.
     */
    fun checkTapTapInstall(context: Context): Boolean = try {
        context.packageManager.getPackageInfo(TAPTAP_PACKAGE, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /** True when the installed TapTap takes a multi-image share. */
    fun checkTapTapSupportShare(context: Context): Boolean =
        context.packageManager.queryIntentActivities(
            Intent(Intent.ACTION_SEND_MULTIPLE).setPackage(TAPTAP_PACKAGE).setType("image/*"), 0
        ).isNotEmpty()
}
