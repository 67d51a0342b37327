/*
 * Handle of one armed timer; cancel() stops it from firing.
 */
package com.tapsdk.tapad.internal.runtime.fallback;

/** A pending timer armed by a DelayedScheduler. */
public interface ScheduledTask {
    void cancel();
}
