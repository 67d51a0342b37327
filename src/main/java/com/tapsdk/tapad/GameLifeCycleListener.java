/*
 * Adapts the four post* page calls of GameLifeCircleListener into named game events that
 * subclasses implement. Each post* method only forwards to the abstract hooks, in a fixed order.
 */
package com.tapsdk.tapad;

import com.tapsdk.tapad.internal.ui.views.playable.GameLifeCircleListener;

/**
 * A playable screen's view of the page's game calls, as {@link
 * com.tapsdk.tapad.internal.ui.views.playable.MraidJsBridge} relays them: the game is ready
 * (postFinish), it ended (postPause), it asks to install (postResume), or it failed to render
 * (postClose).
 */
public abstract class GameLifeCycleListener implements GameLifeCircleListener {

    /** The skip button may be shown. */
    public abstract void onSkipEnabled();

    /** The game has ended: the loading page goes and the reward completes. */
    public abstract void onGameFinished();

    /** The page asks for the download drawer. */
    public abstract void onDrawerOpen();

    /** The game is up and playing. */
    public abstract void onGameStarted();

    @Override
    public void postFinish() {
        // The started event is sent before the skip-enabled one, so the game counts as started
        // when the skip button appears.
        onGameStarted();
        onSkipEnabled();
    }

    @Override
    public void postPause() {
        // A paused page is treated as the end of the game.
        onGameFinished();
    }

    @Override
    public void postResume() {
        onDrawerOpen();
    }

    @Override
    public void postClose() {
        // A page that cannot render still lets the user leave through skip.
        onSkipEnabled();
    }
}
