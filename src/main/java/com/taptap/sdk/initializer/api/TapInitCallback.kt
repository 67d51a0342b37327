/*
 * Each pending callback gets exactly one of these per init result.
 */
package com.taptap.sdk.initializer.api

/** Result of TapTapSdk.init. */
interface TapInitCallback {
    fun onInitSuccess()

    fun onInitFail(code: Int, msg: String)
}
