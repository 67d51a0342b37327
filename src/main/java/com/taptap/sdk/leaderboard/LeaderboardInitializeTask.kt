/*
 * Startup task that creates the leaderboard implementation once its dependency tasks have run.
 */
package com.taptap.sdk.leaderboard

import android.content.Context
import com.taptap.sdk.initializer.api.option.TapTapSdkOptions
import com.taptap.sdk.leaderboard.androidx.TapTapLeaderboard
import com.taptap.sdk.startup.annotation.Initialize
import com.taptap.sdk.startup.task.InitializeTask

/**
 * Login must be restored first, because submitScores rejects calls when no account with a token is
 * present.
 */
@Initialize(
    dependsOn = [
        "com.taptap.sdk.gid.GidInitializeTask",
        "com.taptap.sdk.db.DBInitializeTask",
        "com.taptap.sdk.login.LoginInitializeTask"
    ]
)
internal class LeaderboardInitializeTask : InitializeTask {
    /** Makes the leaderboard calls available (they report NOT_INITIALIZED before this). */
    override fun execute(context: Context, options: TapTapSdkOptions) {
        // Later calls keep the existing implementation.
        TapTapLeaderboard.start()
    }
}
