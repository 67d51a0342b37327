/*
 * lastAllowed starts at minus the interval, so the first click passes even at elapsedRealtime 0: 0
 * - (-1000) = 1000, which is not below 1000.
 */
package com.tapsdk.tapad;

import android.os.SystemClock;

/**
 * Lets one click through per interval: a click within 1000 ms of the last one let through is
 * refused.
 */
public final class ClickThrottle {

    private static final long INTERVAL_MS = 1000L;

    private long lastAllowed = -INTERVAL_MS;

    public synchronized boolean allow() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastAllowed < INTERVAL_MS) {
            return false;
        }
        lastAllowed = now;
        return true;
    }
}
