/*
 * Reports a leaderboard result as a single integer code paired with a message.
 */
package com.taptap.sdk.leaderboard.callback;

public interface TapTapLeaderboardCallback {
    void onLeaderboardResult(int code, String msg);
}
