/*
 * Caches one value fetched through a ValueReader, allowing only one read in flight and at most one
 * read start per interval, timed by elapsed realtime. loadThrottled checks the guard, reserves a
 * ticket, reads, and stores the result under that ticket before returning the cached value. When
 * no ticket is granted, it returns whatever is cached. invalidate clears the value and the pending
 * ticket, so a read already running cannot store its result afterward.
 */
package com.tapsdk.tapad.internal.runtime;

import android.os.SystemClock;

public final class ThrottledValueCache {
    public final MonotonicClock clock;
    public Object cachedValue;
    public long lastAttemptMillis = Long.MIN_VALUE;
    public long generation;
    public long pendingTicket;

    public ThrottledValueCache() {
        clock = SystemClock::elapsedRealtime;
    }

    public final Object loadThrottled(
        ReadGuard guard,
        long minIntervalMs,
        ValueReader reader
    ) {
        if (!guard.isValid()) {
            invalidate();
            return null;
        }

        long ticket = reserveTicket(minIntervalMs);
        if (ticket != 0L) {
            Object value = null;
            boolean completed = false;
            try {
                if (guard.isValid()) {
                    value = reader.read();
                }
                completed = true;
            } catch (Exception ignored) {
            } finally {
                // A thrown read or a guard that turned invalid stores null, but the ticket is
                // still released so later calls can read again.
                completeTicket(ticket, guard.isValid() && completed
                    ? value
                    : null);
            }
        }
        if (!guard.isValid()) {
            invalidate();
            return null;
        }
        return getCachedValue();
    }

    public final synchronized long reserveTicket(long minIntervalMs) {
        long nowMillis = clock.now();
        if (pendingTicket != 0L) {
            return 0L;
        }
        // Requiring now >= last stops a clock reading below the last attempt from blocking reads.
        // Example: last attempt 1000 with interval 500, so now 1400 gets 0 and now 1500 gets a
        // ticket.
        if (lastAttemptMillis != Long.MIN_VALUE
            && nowMillis >= lastAttemptMillis
            && nowMillis - lastAttemptMillis < minIntervalMs) {
            return 0L;
        }
        lastAttemptMillis = nowMillis;
        generation++;
        pendingTicket = generation;
        return pendingTicket;
    }

    public final synchronized Object getCachedValue() {
        return cachedValue;
    }

    public final synchronized void completeTicket(long ticket, Object value) {
        if (ticket == 0L || ticket != pendingTicket) {
            return;
        }
        cachedValue = value;
        pendingTicket = 0L;
    }

    public final synchronized void invalidate() {
        cachedValue = null;
        pendingTicket = 0L;
        // Bumping generation makes every later ticket differ from any read still in flight.
        generation++;
    }
}
