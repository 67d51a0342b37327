/*
 * Holds one single-thread daemon executor, so tasks given to it run one at a time in submission
 * order and never keep the process alive.
 */
package com.tapsdk.tapad.internal.video;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The background thread that releases MediaPlayers, so a slow release never blocks the caller.
 */
public final class ExecutorHolder {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "tapad-player-release");
        t.setDaemon(true);
        return t;
    });

    private ExecutorHolder() {
    }
}
