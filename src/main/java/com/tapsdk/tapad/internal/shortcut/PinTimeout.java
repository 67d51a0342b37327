/*
 * Wraps the wait for a pin request, in milliseconds, and refuses negative values.
 */
package com.tapsdk.tapad.internal.shortcut;

/** How long a pin request waits for the launcher before the pinned-shortcuts query decides. */
public final class PinTimeout {
    public final long timeoutMillis;

    public PinTimeout(long timeoutMillis) {
        // Zero is accepted; only a negative value throws IllegalArgumentException.
        if (timeoutMillis < 0L) {
            throw new IllegalArgumentException("timeout must not be negative");
        }
        this.timeoutMillis = timeoutMillis;
    }
}
