/*
 * Opens the leaderboard filter dialog for one leaderboard and SDK user, handing the caller's
 * callback to the dialog so it can report back.
 */
package com.taptap.sdk.leaderboard.androidx

import androidx.fragment.app.Fragment

import com.taptap.sdk.kit.internal.callback.LeaderboardCallback
import com.taptap.sdk.leaderboard.androidx.dialog.AndroidxLeaderboardFilterDialogFragment
import com.taptap.sdk.leaderboard.api.LeaderboardService
import com.taptap.sdk.leaderboard.data.model.LeaderboardFilterArguments
import com.taptap.sdk.servicemanager.annotation.Service

@Service
internal class LeaderboardServiceImpl : LeaderboardService {

    override fun showLeaderboard(
        fragment: Fragment,
        leaderboardId: String,
        sdkUserId: String,
        callback: LeaderboardCallback
    ) {
        val dialogFragment = AndroidxLeaderboardFilterDialogFragment.newInstance(
            LeaderboardFilterArguments(leaderboardId, sdkUserId),
            callback
        )
        // The dialog is shown on the fragment's host activity, and requireActivity throws
        // IllegalStateException if the fragment is not attached.
        dialogFragment.show(fragment.requireActivity())
    }
}
