/*
 * The operations TapTapLeaderboard forwards to: pages, callbacks, error reporting, score reads and
 * score submission, each tagged with a session id.
 */
package com.taptap.sdk.leaderboard.core

import android.app.Activity
import com.taptap.sdk.leaderboard.callback.ITapTapLeaderboardResponseCallback
import com.taptap.sdk.leaderboard.callback.ITapTapLeaderboardShareCallback
import com.taptap.sdk.leaderboard.callback.TapTapLeaderboardCallback
import com.taptap.sdk.leaderboard.data.error.LeaderboardError
import com.taptap.sdk.leaderboard.data.model.LeaderboardDialogArguments
import com.taptap.sdk.leaderboard.data.model.UserProfileDialogArguments
import com.taptap.sdk.leaderboard.data.request.LeaderboardCollection
import com.taptap.sdk.leaderboard.data.request.SubmitScoresRequest
import com.taptap.sdk.leaderboard.data.response.LeaderboardScoresResponse
import com.taptap.sdk.leaderboard.data.response.SubmitScoresResponse
import com.taptap.sdk.leaderboard.data.response.UserScoreResponse

/** What TapTapLeaderboard hands its calls to; sessionId tags one user action. */
internal interface LeaderboardInterface {
    /**
     * TapTapLeaderboard calls this only after its init check, with a new session id and non-null
     * arguments.
     */
    fun openLeaderboard(sessionId: String, activity: Activity, arguments: LeaderboardDialogArguments)

    /**
     * The callback may be null, as passed through unchanged from TapTapLeaderboard.
     */
    fun registerLeaderboardCallback(sessionId: String, callback: TapTapLeaderboardCallback?)

    fun unregisterLeaderboardCallback(sessionId: String, callback: TapTapLeaderboardCallback?)

    /**
     * TapTapLeaderboard exposes this list as registeredLeaderboardCallbacks.
     */
    fun getRegisteredLeaderboardCallbacks(): List<TapTapLeaderboardCallback>

    /**
     * Passing null is allowed by the signature.
     */
    fun setShareCallback(sessionId: String, callback: ITapTapLeaderboardShareCallback?)

    /**
     * Returns null when no share callback is set.
     */
    fun getShareCallback(): ITapTapLeaderboardShareCallback?

    fun showTapUserProfile(sessionId: String, activity: Activity, arguments: UserProfileDialogArguments)

    /**
     * Receives failures from the leaderboard page, already converted to a LeaderboardError.
     */
    fun submit(leaderboardError: LeaderboardError)

    /**
     * userId is nullable; the result arrives through the callback rather than as a return value.
     */
    fun loadCurrentPlayerLeaderboardScore(
        sessionId: String,
        leaderboardId: String,
        leaderboardCollection: LeaderboardCollection,
        userId: String?,
        callback: ITapTapLeaderboardResponseCallback<UserScoreResponse>
    )

    /**
     * limit is nullable, like userId.
     */
    fun loadPlayerCenteredScores(
        sessionId: String,
        leaderboardId: String,
        leaderboardCollection: LeaderboardCollection,
        userId: String?,
        limit: Int?,
        callback: ITapTapLeaderboardResponseCallback<LeaderboardScoresResponse>
    )

    /**
     * pageToken is nullable and selects which page of scores to load.
     */
    fun loadLeaderboardScores(
        sessionId: String,
        leaderboardId: String,
        leaderboardCollection: LeaderboardCollection,
        userId: String?,
        pageToken: String?,
        callback: ITapTapLeaderboardResponseCallback<LeaderboardScoresResponse>
    )

    /**
     * TapTapLeaderboard reaches this only after the init and login checks pass.
     */
    fun submitScores(
        sessionId: String,
        scores: List<SubmitScoresRequest.ScoreItem>,
        callback: ITapTapLeaderboardResponseCallback<SubmitScoresResponse>
    )
}
