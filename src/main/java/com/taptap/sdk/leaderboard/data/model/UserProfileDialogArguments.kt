/*
 * Identifies the user whose profile to show.
 */
package com.taptap.sdk.leaderboard.data.model

data class UserProfileDialogArguments(
    val openId: String,
    val unionId: String,
)
