/*
 * Decodes one JSON leaderboard scores response with kotlinx.serialization, mapping snake_case keys
 * to properties; missing keys fall back to the defaults.
 */
package com.taptap.sdk.leaderboard.data.response

import com.taptap.sdk.leaderboard.data.response.common.Leaderboard
import com.taptap.sdk.leaderboard.data.response.common.Score
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A response without is_truncated decodes with isTruncated false.
 */
@Serializable
internal data class LeaderboardScoresResponse2(
    @SerialName("leaderboard")
    val leaderboard: Leaderboard? = null,
    @SerialName("scores")
    val scores: List<Score>? = null,
    @SerialName("next_continuation_token")
    val nextContinuationToken: String? = null,
    @SerialName("is_truncated")
    val isTruncated: Boolean = false
)
