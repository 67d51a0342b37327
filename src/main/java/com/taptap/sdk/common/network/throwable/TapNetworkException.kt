package com.taptap.sdk.common.network.throwable

import java.io.IOException

/** A service call that failed with an error response or an unreadable body. */
class TapNetworkException(val err: TapNetworkError) : IOException(err.msg)
