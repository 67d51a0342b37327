package com.tapsdk.tapad.group;

import java.util.concurrent.atomic.AtomicBoolean;

/** Identity of the result producer bound to one adapter load. */
public final class ResultBinding {
    public final long identity;
    public final int routeKey;
    public final AtomicBoolean gate;
    /**
     * Zero until AdLoadAttempt.queue binds it. A nonzero value makes a second queue call throw.
     */
    public long boundAttemptId;
    /**
     * Set true by cancelAttempt, whether the attempt was still queued or had already ended.
     */
    public boolean resolved;

    public ResultBinding(long identity, int routeKey, AtomicBoolean gate) {
        this.identity = identity;
        this.routeKey = routeKey;
        this.gate = gate;
    }
}
