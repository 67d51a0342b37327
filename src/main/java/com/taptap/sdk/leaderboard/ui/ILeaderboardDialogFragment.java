package com.taptap.sdk.leaderboard.ui;

/** A leaderboard page shown as a dialog. */
public interface ILeaderboardDialogFragment {
    /** Marks the page hidden (covered by another page). */
    void hide();
}
