/*
 * Entry point for games: each call checks that start has run and the SDK is initialized, adds a
 * fresh session id, and delegates to the implementation. Callback registration is silently ignored
 * before start.
 */
package com.taptap.sdk.leaderboard.androidx

import android.app.Activity
import com.taptap.sdk.initializer.api.check.TapSdkChecker
import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.extensions.generateSessionId
import com.taptap.sdk.leaderboard.androidx.core.DefaultLeaderboardImpl
import com.taptap.sdk.leaderboard.callback.ITapTapLeaderboardResponseCallback
import com.taptap.sdk.leaderboard.callback.TapTapLeaderboardCallback
import com.taptap.sdk.leaderboard.core.LeaderboardInterface
import com.taptap.sdk.leaderboard.data.error.ErrorCode
import com.taptap.sdk.leaderboard.data.model.LeaderboardDialogArguments
import com.taptap.sdk.leaderboard.data.request.SubmitScoresRequest
import com.taptap.sdk.leaderboard.data.response.SubmitScoresResponse
import com.taptap.sdk.login.TapTapLogin

/** Leaderboards: the leaderboard page, score submission, and callbacks for page results. */
object TapTapLeaderboard {
    private const val TAG = "TapLeaderboard"

    @Volatile
    private var impl: LeaderboardInterface? = null

    internal fun start() {
        if (impl == null) impl = DefaultLeaderboardImpl()
    }

    /** Opens the leaderboard page; collection is a LeaderboardCollection name (empty = public). */
    @JvmStatic
    fun openLeaderboard(activity: Activity, leaderboardId: String?, leaderboardCollection: String?) {
        // Reading impl into a local once means the check and the call use the same instance.
        val leaderboard = impl
        if (leaderboard == null || !TapSdkChecker.checkInitialize()) {
            TapLogger.logw(TAG, "openLeaderboard ignored: TapSDK is not initialized")
            return
        }
        leaderboard.openLeaderboard(
            generateSessionId(),
            activity,
            LeaderboardDialogArguments(leaderboardId.orEmpty(), leaderboardCollection.orEmpty())
        )
    }

    /** Submits scores of the signed-in player. */
    @JvmStatic
    fun submitScores(
        scores: List<SubmitScoresRequest.ScoreItem>,
        callback: ITapTapLeaderboardResponseCallback<SubmitScoresResponse>
    ) {
        val leaderboard = impl
        if (leaderboard == null || !TapSdkChecker.checkInitialize()) {
            // Failures are reported synchronously, on the caller's thread, before any request is
            // made.
            callback.onFailure(ErrorCode.NOT_INITIALIZED.clientCode, "TapSDK is not initialized")
            return
        }
        // An account without an sdkToken counts as not logged in.
        if (TapTapLogin.getCurrentTapAccount()?.sdkToken == null) {
            callback.onFailure(ErrorCode.NOT_LOGGED_IN.clientCode, "Currently not logged in, please login first.")
            return
        }
        leaderboard.submitScores(generateSessionId(), scores, callback)
    }

    @JvmStatic
    fun registerLeaderboardCallback(callback: TapTapLeaderboardCallback?) {
        // Before start, both register and unregister do nothing.
        impl?.registerLeaderboardCallback(generateSessionId(), callback)
    }

    @JvmStatic
    fun unregisterLeaderboardCallback(callback: TapTapLeaderboardCallback?) {
        impl?.unregisterLeaderboardCallback(generateSessionId(), callback)
    }

    @JvmStatic
    val registeredLeaderboardCallbacks: List<TapTapLeaderboardCallback>
        get() = impl?.getRegisteredLeaderboardCallbacks().orEmpty()

    internal fun reportError(error: com.taptap.sdk.leaderboard.data.error.LeaderboardError) {
        // The leaderboard page uses this when its address request fails.
        impl?.submit(error)
    }
}
