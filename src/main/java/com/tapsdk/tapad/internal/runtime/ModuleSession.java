/*
 * Pending control request tracked until the core module answers or its watchdog fires. The kind
 * and callback are fixed at creation. The timeout future is attached later, once the watchdog is
 * scheduled.
 */
package com.tapsdk.tapad.internal.runtime;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * One control request waiting for the core module's answer: its kind (1 runtime init, 2 load),
 * the callback that gets the one answer, and the watchdog that fails it when no answer comes in
 * time.
 */
public final class ModuleSession {

    public final int kind;
    public final ControlCallback callback;
    /** The watchdog budget taken when the request starts. */
    public final long timeoutMs;
    /** Monotonic start time in milliseconds (System.nanoTime based). */
    public final long startedAtMs;
    /**
     * Volatile, so a future set after construction is visible to whichever thread completes or
     * cancels the session.
     */
    public volatile ScheduledFuture<?> timeoutFuture;

    public ModuleSession(int kind, ControlCallback callback) {
        this.kind = kind;
        this.callback = callback;
        // The budget is copied at construction, so a later change to watchdogTimeoutMs does not
        // affect requests already running.
        this.timeoutMs = MediationControl.watchdogTimeoutMs;
        // nanoTime-based, so changes to the wall clock do not shorten or stretch the wait.
        this.startedAtMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime());
    }
}
