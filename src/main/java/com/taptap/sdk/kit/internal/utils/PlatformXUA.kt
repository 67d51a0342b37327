package com.taptap.sdk.kit.internal.utils

import android.os.Build
import com.taptap.sdk.kit.internal.TapTapKit

/** The User-Agent that the SDK's web pages send with their own calls. */
object PlatformXUA {
    /** SDK version, Android version and device, e.g. "TapSDK-Android/4.10.9 (Android 15; Google Pixel 8)". */
    @JvmStatic
    fun getTrackUA(): String =
        "TapSDK-Android/${TapTapKit.SDK_VERSION} (Android ${Build.VERSION.RELEASE}; ${Build.MANUFACTURER} ${Build.MODEL})"
}
