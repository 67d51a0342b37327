/*
 * Chooses whether a leaderboard lists all players or only friends.
 */
package com.taptap.sdk.leaderboard.data.request

/** Which players a leaderboard lists; value is its path segment and bridge name. */
enum class LeaderboardCollection(val value: String) {
    PUBLIC("public"),
    FRIENDS("friends");

    companion object {
        /** An unknown or empty name gives PUBLIC. */
        @JvmStatic
        fun from(name: String?): LeaderboardCollection =
            entries.firstOrNull { it.value.equals(name, ignoreCase = true) || it.name.equals(name, ignoreCase = true) }
                ?: PUBLIC
    }
}
