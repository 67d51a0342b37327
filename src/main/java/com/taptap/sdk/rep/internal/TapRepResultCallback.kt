/*
 * Receives the outcome of TapTapRep.open: either onRepSuccess, or onRepFail with a code and a
 * message.
 */
package com.taptap.sdk.rep.internal

interface TapRepResultCallback {
    fun onRepSuccess()

    fun onRepFail(errorCode: Int, errorMessage: String)
}
