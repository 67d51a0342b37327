/*
 * Every tag gets the TapSDK- prefix; debug and info lines depend on TapTapKit.enableLog, while
 * warnings and errors are always written.
 */
package com.taptap.sdk.kit.internal

import android.util.Log

/** SDK log; debug and info lines are written only when init enabled the log. */
object TapLogger {
    private const val PREFIX = "TapSDK-"

    @JvmStatic
    fun logd(tag: String, msg: String?) {
        if (TapTapKit.enableLog) Log.d(PREFIX + tag, msg.orEmpty())
    }

    @JvmStatic
    fun logi(tag: String, msg: String?) {
        if (TapTapKit.enableLog) Log.i(PREFIX + tag, msg.orEmpty())
    }

    @JvmStatic
    fun logw(tag: String, msg: String?) {
        Log.w(PREFIX + tag, msg.orEmpty())
    }

    @JvmStatic
    @JvmOverloads
    fun loge(tag: String, msg: String? = null, throwable: Throwable? = null) {
        // Without a message, the throwable's message is logged, or an empty line when both are
        // null.
        Log.e(PREFIX + tag, msg ?: throwable?.message.orEmpty(), throwable)
    }
}
