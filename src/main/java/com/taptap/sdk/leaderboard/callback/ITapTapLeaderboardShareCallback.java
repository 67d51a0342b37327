/*
 * Reports the outcome of a share as an event message on success or as a Throwable on failure.
 */
package com.taptap.sdk.leaderboard.callback;

public interface ITapTapLeaderboardShareCallback {
    void onShareSuccess(String eventMessage);

    void onShareFailed(Throwable error);
}
