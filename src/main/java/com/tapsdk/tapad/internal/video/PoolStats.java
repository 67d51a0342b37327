/*
 * Immutable snapshot of the pool's idle count (available) and active count, as produced by
 * MediaPlayerPool.stats, with a readable toString.
 */
package com.tapsdk.tapad.internal.video;

/**
 * 池子状态快照
 *
 */
public final class PoolStats {
    public final int available;
    public final int active;

    public PoolStats(int available, int active) {
        this.available = available;
        this.active = active;
    }

    @Override
    public String toString() {
        return "PoolStats{available=" + available + ", active=" + active + '}';
    }
}
