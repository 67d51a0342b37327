/*
 * Public entry points call checkInitialize first and return early when it is false; it only reads
 * TapTapKit.isInitialized and logs a warning.
 */
package com.taptap.sdk.initializer.api.check

import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.TapTapKit

object TapSdkChecker {
    /** True once TapTapSdk.init has finished; otherwise logs that init must come first. */
    @JvmStatic
    fun checkInitialize(): Boolean {
        if (TapTapKit.isInitialized) return true
        TapLogger.logw("TapSdkChecker", "TapSDK is not initialized, call TapTapSdk.init first")
        return false
    }
}
