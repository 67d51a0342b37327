/*
 * Decodes a score-submission response into per-leaderboard results, each possibly holding a score;
 * every property has a default, so missing JSON keys decode to empty values instead of throwing.
 */
package com.taptap.sdk.leaderboard.data.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SubmitScoresResponse(
    @SerialName("results") val items: List<Item> = emptyList(),
) {
    @Serializable
    data class Item(
        @SerialName("leaderboard_id") val leaderboardId: String = "",
        @SerialName("openid") val openId: String = "",
        @SerialName("period_token") val periodToken: String = "",
        @SerialName("score_result") val score: Score? = null,
        @SerialName("unionid") val unionId: String = "",
    ) {
        /**
         * An absent score_result decodes to null on Item, not to this all-default object.
         */
        @Serializable
        data class Score(
            @SerialName("new_best") val newBest: Boolean = false,
            @SerialName("raw_score") val rawScore: Long = 0L,
            @SerialName("score_display") val scoreDisplay: String = "",
        )
    }
}
