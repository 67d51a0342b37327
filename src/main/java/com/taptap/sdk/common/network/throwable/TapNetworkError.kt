package com.taptap.sdk.common.network.throwable

/** What a failed call returned: the business code (or the HTTP status), the error kind, the message. */
data class TapNetworkError(
    val code: Int,
    val apiErr: ApiErr,
    val msg: String,
)
