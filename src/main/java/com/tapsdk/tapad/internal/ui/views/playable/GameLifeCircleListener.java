/*
 * Four no-argument callbacks, one for each game lifecycle event. Implementers learn that the event
 * happened and get no data with it.
 */
package com.tapsdk.tapad.internal.ui.views.playable;

/**
 * Receives the playable page's game lifecycle calls that {@link MraidJsBridge} relays from the
 * page (pause, resume, finish, close).
 */
public interface GameLifeCircleListener {
    void postPause();

    void postResume();

    void postFinish();

    void postClose();
}
