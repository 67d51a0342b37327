/*
 * Error codes for leaderboard calls; fromCode maps a numeric code back to its entry.
 */
package com.taptap.sdk.leaderboard.data.error

/** Leaderboard error codes as callers see them; the service sends the same codes. */
enum class ErrorCode(val clientCode: Int) {
    UNKNOWN(500000),
    NOT_INITIALIZED(500001),
    NOT_LOGGED_IN(500002),
    INSUFFICIENT_SCOPES(500003),
    INVALID_PARAMETER(500004),
    LEADERBOARD_NOT_FOUND(500005);

    companion object {
        @JvmStatic
        fun fromCode(code: Int): ErrorCode = entries.firstOrNull { it.clientCode == code } ?: UNKNOWN
    }
}
