/*
 * The JSON body for score submission: a list of leaderboard id and score pairs.
 */
package com.taptap.sdk.leaderboard.data.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Scores to submit, one per leaderboard. */
@Serializable
data class SubmitScoresRequest(
    @SerialName("scores") val scores: List<ScoreItem>,
) {
    /**
     * The score is a Long, so values beyond the Int range can be sent.
     */
    @Serializable
    data class ScoreItem(
        @SerialName("leaderboard_id") val leaderboardId: String,
        @SerialName("score") val score: Long,
    )
}
