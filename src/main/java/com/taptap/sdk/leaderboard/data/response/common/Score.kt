package com.taptap.sdk.leaderboard.data.response.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One player's entry on a leaderboard. */
@Serializable
data class Score(
    val rank: Long = 0,
    @SerialName("raw_score") val rawScore: Long = 0,
    @SerialName("score_display") val scoreDisplay: String = "",
    @SerialName("openid") val openId: String = "",
    @SerialName("unionid") val unionId: String = "",
    val name: String = "",
    val avatar: String = "",
)
