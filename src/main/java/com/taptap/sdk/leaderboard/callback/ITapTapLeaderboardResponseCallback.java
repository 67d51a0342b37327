/*
 * Delivers either a typed response on success or an integer error code with a message on failure.
 */
package com.taptap.sdk.leaderboard.callback;

public interface ITapTapLeaderboardResponseCallback<T> {
    void onSuccess(T response);

    void onFailure(int error, String msg);
}
