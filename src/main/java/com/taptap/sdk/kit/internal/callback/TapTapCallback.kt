/*
 * The callback interface for SDK calls, with separate outcomes for success, user cancellation and
 * failure.
 */
package com.taptap.sdk.kit.internal.callback

import com.taptap.sdk.kit.internal.exception.TapTapException

/** Result of an SDK call that the user may cancel. */
interface TapTapCallback<T> {
    fun onSuccess(t: T)

    fun onCancel()

    fun onFail(exception: TapTapException)
}
