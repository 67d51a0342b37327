/*
 * The delay is in milliseconds; keep the returned ScheduledTask to cancel the timer.
 */
package com.tapsdk.tapad.internal.runtime.fallback;

/** Arms a one-shot timer; the returned task cancels it. */
public interface DelayedScheduler {
    ScheduledTask schedule(Runnable command, long delayMs);
}
