package com.taptap.sdk.leaderboard.data.response.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A leaderboard as the service describes it. */
@Serializable
data class Leaderboard(
    val id: String = "",
    val name: String = "",
    @SerialName("period_token") val periodToken: String = "",
)
