/*
 * Serializable model of one page of leaderboard scores, with the leaderboard itself optional.
 */
package com.taptap.sdk.leaderboard.data.response

import com.taptap.sdk.leaderboard.data.response.common.Leaderboard
import com.taptap.sdk.leaderboard.data.response.common.Score
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * scores and nextPage have no defaults, so JSON that lacks either fails to decode; nextPage is
 * read from the key next_page.
 */
@Serializable
data class LeaderboardScoresResponse(
    val leaderboard: Leaderboard? = null,
    val scores: List<Score>,
    @SerialName("next_page") val nextPage: String
)
