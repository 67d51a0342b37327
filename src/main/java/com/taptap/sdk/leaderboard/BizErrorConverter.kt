/*
 * Turns any Throwable from a leaderboard call into a LeaderboardError. A TapNetworkException is
 * sorted by its API error string, and a business error has its numeric code mapped through
 * ErrorCode.fromCode. Every other throwable becomes UNKNOWN, keeping its message or a fixed
 * fallback text when the message is null.
 */
package com.taptap.sdk.leaderboard

import com.taptap.sdk.common.network.throwable.TapNetworkException
import com.taptap.sdk.leaderboard.data.error.ErrorCode
import com.taptap.sdk.leaderboard.data.error.LeaderboardError

internal object BizErrorConverter {
    fun convert(error: Throwable): LeaderboardError {
        return when (error) {
            is TapNetworkException -> {
                // Only "business_code_error" uses the numeric code. "insufficient_scope" maps to a
                // fixed code, and any other string maps to UNKNOWN, but all three keep the
                // server's msg.
                when (error.err.apiErr.err) {
                    "business_code_error" -> {
                        LeaderboardError(
                            errorCode = ErrorCode.fromCode(error.err.code),
                            message = error.err.msg
                        )
                    }

                    "insufficient_scope" -> LeaderboardError(
                        errorCode = ErrorCode.INSUFFICIENT_SCOPES,
                        message = error.err.msg
                    )

                    else -> LeaderboardError(
                        errorCode = ErrorCode.UNKNOWN,
                        message = error.err.msg
                    )
                }
            }

            else -> LeaderboardError(
                errorCode = ErrorCode.UNKNOWN,
                message = error.message ?: "未知错误"
            )
        }
    }
}
