/*
 * An error code paired with a readable message.
 */
package com.taptap.sdk.leaderboard.data.error

data class LeaderboardError(
    val errorCode: ErrorCode,
    val message: String,
)
