package com.taptap.sdk.leaderboard.data.model

import java.io.Serializable

/** What the leaderboard page shows. */
data class LeaderboardDialogArguments(
    val leaderboardId: String,
    val leaderboardCollection: String,
) : Serializable
