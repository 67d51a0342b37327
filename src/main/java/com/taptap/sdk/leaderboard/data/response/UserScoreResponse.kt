/*
 * Response body holding the optional current user score and leaderboard; either is null when its
 * JSON key is absent.
 */
package com.taptap.sdk.leaderboard.data.response

import com.taptap.sdk.leaderboard.data.response.common.Leaderboard
import com.taptap.sdk.leaderboard.data.response.common.Score
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserScoreResponse(
    @SerialName("current_user_score")
    val currentUserScore: Score? = null,
    val leaderboard: Leaderboard? = null,
)
