package com.taptap.sdk.kit.internal.exception

/** A failed SDK call with its code. */
class TapTapException(val code: Int, message: String?, cause: Throwable? = null) : Exception(message, cause)
