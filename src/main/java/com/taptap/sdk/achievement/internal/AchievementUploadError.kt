/*
 * Decides whether a failed achievement upload may be retried: 429, any 5xx, server-error or
 * invalid-time API errors, and JSON parse failures on 2xx responses.
 */
package com.taptap.sdk.achievement.internal

import com.taptap.sdk.common.network.throwable.ApiErr
import com.taptap.sdk.common.network.throwable.TapNetworkException

internal fun TapNetworkException.isRetryableAchievementUpload(): Boolean {
    return when {
        err.code == 429 -> true
        err.code in 500..599 -> true
        err.apiErr == ApiErr.ERROR_SERVER_ERROR -> true
        err.apiErr == ApiErr.INVALID_TIME -> true
        err.apiErr == ApiErr.JSON_PARSE_ERROR && err.code in 200..299 -> true
        else -> false
    }
}
