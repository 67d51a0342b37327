/*
 * Single source of non-decreasing millisecond time.
 */
package com.tapsdk.tapad.internal.runtime;

/**
 * A clock in milliseconds that never goes back, such as elapsedRealtime.
 */
public interface MonotonicClock {
    long now();
}
