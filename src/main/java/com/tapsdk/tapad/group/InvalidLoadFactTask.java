package com.tapsdk.tapad.group;

/** Reports an invalid load fact for the given identity. */
public final class InvalidLoadFactTask implements Runnable {
    public final long identity;

    public InvalidLoadFactTask(long identity) {
        this.identity = identity;
    }

    /**
     * Fails the scheduler request for identity with a fixed reason.
     */
    @Override
    public void run() {
        SchedulerNativeBridge.failRequest(identity, "invalid_load_fact");
    }
}
