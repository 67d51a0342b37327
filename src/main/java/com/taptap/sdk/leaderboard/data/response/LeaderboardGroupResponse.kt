/*
 * Serializable model of a response holding named groups of leaderboards; missing fields default to
 * empty lists or an empty name.
 */
package com.taptap.sdk.leaderboard.data.response

import com.taptap.sdk.leaderboard.data.response.common.Leaderboard
import kotlinx.serialization.Serializable

@Serializable
internal data class LeaderboardGroupResponse(val groups: List<Group> = emptyList()) {

    /**
     * Missing JSON fields decode to the defaults rather than failing.
     */
    @Serializable
    data class Group(val leaderboards: List<Leaderboard> = emptyList(), val name: String = "")
}
