/*
 * Atomic load-state holder that the loading path and the failure callbacks of one controller
 * share.
 */
package com.tapsdk.tapad.internal;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Load state of one ad controller: 0 idle, 1 load sent to the core, 3 failed. Loading claims 0 to
 * 1 with compareAndSet; markFailed ends the state and returns the one before, so only the first
 * failure is reported.
 */
public final class RequestState {
    public final AtomicInteger state = new AtomicInteger(0);

    public int markFailed() {
        // Failure stays final: from state 1 the first call returns 1, so it reports, and every
        // later call returns 3.
        return state.getAndSet(3);
    }
}
