/*
 * Holds one attempt and forwards to its onTimeout when posted; the attempt itself decides whether
 * the timeout still applies.
 */
package com.tapsdk.tapad.group;

/**
 * Posted at an attempt's deadline; ends the attempt as timed out if it is still queued.
 */
public final class TimeoutTask implements Runnable {
    public final AdLoadAttempt attempt;

    public TimeoutTask(AdLoadAttempt attempt) {
        this.attempt = attempt;
    }

    @Override
    public void run() {
        attempt.onTimeout();
    }
}
