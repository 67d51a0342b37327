/*
 * Forwards each error emitted into the view model's shared flow to every callback in
 * TapTapLeaderboard.registeredLeaderboardCallbacks, passing its client code and message.
 */
package com.taptap.sdk.leaderboard.androidx.viewmodel

import com.taptap.sdk.leaderboard.androidx.TapTapLeaderboard
import com.taptap.sdk.leaderboard.data.error.LeaderboardError
import kotlinx.coroutines.flow.FlowCollector

internal object LeaderboardErrorNotifier : FlowCollector<LeaderboardError> {
    override suspend fun emit(value: LeaderboardError) {
        TapTapLeaderboard.registeredLeaderboardCallbacks.forEach { callback ->
            callback.onLeaderboardResult(value.errorCode.clientCode, value.message)
        }
    }
}
