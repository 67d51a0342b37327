/*
 * Builds the leaderboard dialog from its arguments, so callers depend only on the
 * ILeaderboardDialogFragment interface and not on a concrete fragment class.
 */
package com.taptap.sdk.leaderboard.ui;

import com.taptap.sdk.leaderboard.data.model.LeaderboardDialogArguments;

public interface ILeaderboardFactory {
    ILeaderboardDialogFragment createLeaderboardDialog(LeaderboardDialogArguments arguments);
}
