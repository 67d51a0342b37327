/*
 * Implements LeaderboardInterface by opening the leaderboard dialog directly and forwarding score
 * queries, score submits, profile display and error submits to a LeaderApiViewModel. It holds two
 * pieces of state: a read-only list of registered leaderboard callbacks, replaced on each register
 * or unregister, and a share callback stored through the softReference delegate. No method reads
 * sessionId.
 */
package com.taptap.sdk.leaderboard.androidx.core

import android.app.Activity

import androidx.lifecycle.ViewModelStore

import com.taptap.sdk.leaderboard.androidx.dialog.PlatformLeaderboardDialogFragment
import com.taptap.sdk.leaderboard.androidx.utils.softReference
import com.taptap.sdk.leaderboard.androidx.utils.viewModels
import com.taptap.sdk.leaderboard.androidx.viewmodel.LeaderApiViewModel
import com.taptap.sdk.leaderboard.callback.ITapTapLeaderboardResponseCallback
import com.taptap.sdk.leaderboard.callback.ITapTapLeaderboardShareCallback
import com.taptap.sdk.leaderboard.callback.TapTapLeaderboardCallback
import com.taptap.sdk.leaderboard.core.LeaderboardInterface
import com.taptap.sdk.leaderboard.data.error.LeaderboardError
import com.taptap.sdk.leaderboard.data.model.LeaderboardDialogArguments
import com.taptap.sdk.leaderboard.data.model.UserProfileDialogArguments
import com.taptap.sdk.leaderboard.data.request.LeaderboardCollection
import com.taptap.sdk.leaderboard.data.request.SubmitScoresRequest
import com.taptap.sdk.leaderboard.data.response.LeaderboardScoresResponse
import com.taptap.sdk.leaderboard.data.response.SubmitScoresResponse
import com.taptap.sdk.leaderboard.data.response.UserScoreResponse

internal class DefaultLeaderboardImpl : LeaderboardInterface {

    private val viewModelStore = ViewModelStore()
    /**
     * The view model is looked up in this instance's own ViewModelStore, not one owned by an
     * activity or fragment.
     */
    private val viewModel by viewModels<LeaderApiViewModel>({ viewModelStore })
    private var leaderboardShareCallback: ITapTapLeaderboardShareCallback? by softReference()

    /**
     * A new list is built on every change rather than the old one being mutated. A list returned
     * earlier by getRegisteredLeaderboardCallbacks therefore never changes after later
     * registrations.
     */
    private var leaderboardCallbacks: List<TapTapLeaderboardCallback> = emptyList()
        private set

    override fun openLeaderboard(
        sessionId: String,
        activity: android.app.Activity,
        arguments: LeaderboardDialogArguments
    ) {
        // Only the activity and arguments reach the dialog; sessionId is ignored.
        PlatformLeaderboardDialogFragment.show(activity, arguments)
    }

    override fun registerLeaderboardCallback(
        sessionId: String,
        callback: TapTapLeaderboardCallback?
    ) {
        // A null callback is ignored. The same callback is not filtered out, so registering it
        // twice adds it twice.
        callback?.let {
            leaderboardCallbacks = leaderboardCallbacks + it
        }
    }

    override fun unregisterLeaderboardCallback(
        sessionId: String,
        callback: TapTapLeaderboardCallback?
    ) {
        callback?.let {
            // Kotlin's minus removes only the first matching element, so after two registrations
            // of one callback, one unregister leaves one copy.
            leaderboardCallbacks = leaderboardCallbacks - it
        }
    }

    override fun getRegisteredLeaderboardCallbacks(): List<TapTapLeaderboardCallback> {
        return leaderboardCallbacks
    }

    override fun setShareCallback(
        sessionId: String,
        callback: ITapTapLeaderboardShareCallback?
    ) {
        // Passing null clears the stored share callback.
        leaderboardShareCallback = callback
    }

    override fun getShareCallback(): ITapTapLeaderboardShareCallback? {
        return leaderboardShareCallback
    }

    override fun showTapUserProfile(
        sessionId: String,
        activity: Activity,
        arguments: UserProfileDialogArguments
    ) {
        // Only openId and unionId from the arguments reach the view model; the activity is not
        // passed on.
        viewModel.showProfile(arguments.openId, arguments.unionId)
    }

    override fun submit(leaderboardError: LeaderboardError) {
        viewModel.submit(leaderboardError)
    }

    override fun loadCurrentPlayerLeaderboardScore(
        sessionId: String,
        leaderboardId: String,
        leaderboardCollection: LeaderboardCollection,
        userId: String?,
        callback: ITapTapLeaderboardResponseCallback<UserScoreResponse>
    ) {
        // Parameters are passed through unchanged, and the callback is handed to the view model,
        // which is responsible for answering it.
        viewModel.loadCurrentPlayerLeaderboardScore(
            leaderboardId, leaderboardCollection, userId, callback
        )
    }

    override fun loadPlayerCenteredScores(
        sessionId: String,
        leaderboardId: String,
        leaderboardCollection: LeaderboardCollection,
        userId: String?,
        limit: Int?,
        callback: ITapTapLeaderboardResponseCallback<LeaderboardScoresResponse>
    ) {
        // A null limit is forwarded as null, so the view model decides what that means.
        viewModel.loadPlayerCenteredScores(
            leaderboardId, leaderboardCollection, userId, limit, callback
        )
    }

    override fun loadLeaderboardScores(
        sessionId: String,
        leaderboardId: String,
        leaderboardCollection: LeaderboardCollection,
        userId: String?,
        pageToken: String?,
        callback: ITapTapLeaderboardResponseCallback<LeaderboardScoresResponse>
    ) {
        viewModel.loadLeaderboardScores(
            leaderboardId, leaderboardCollection, userId, pageToken, callback
        )
    }

    override fun submitScores(
        sessionId: String,
        scores: List<SubmitScoresRequest.ScoreItem>,
        callback: ITapTapLeaderboardResponseCallback<SubmitScoresResponse>
    ) {
        // Only the score items and callback are forwarded. Unlike the load calls, this method
        // takes no leaderboard id or collection.
        viewModel.submitScores(scores, callback)
    }
}
