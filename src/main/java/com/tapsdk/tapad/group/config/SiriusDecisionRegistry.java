/*
 * Keeps a bounded, time-limited map from ad id to a valid SiriusDecisionContext so later stages
 * can look up the decisions an ad was served with. register stores each context with an expiry of
 * now plus the TTL, then sweeps expired entries and evicts extra ones over capacity, sparing the
 * id just stored. find expires entries lazily on read, and addTelemetryFields builds on find.
 * Every removal is conditional on the entry still matching, so a concurrent re-register of the
 * same id survives a sweep.
 */
package com.tapsdk.tapad.group.config;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SiriusDecisionRegistry {

    static final int MAX_ENTRIES = 128;
    /**
     * 15 minutes, that is 900000 ms.
     */
    static final long TTL_MS = 15 * 60 * 1000;

    public interface TimeSource {
        long nowMillis();
    }

    public static final class Entry {
        public final SiriusDecisionContext context;
        public final long expiresAtMillis;

        public Entry(SiriusDecisionContext context, long expiresAtMillis) {
            this.context = context;
            this.expiresAtMillis = expiresAtMillis;
        }
    }

    private final ConcurrentHashMap<String, Entry> entries = new ConcurrentHashMap<>();
    private final int maxEntries;
    private final long ttlMs;
    private final TimeSource timeSource;

    public SiriusDecisionRegistry() {
        this(MAX_ENTRIES, TTL_MS, new TimeSource() {
            @Override
            public long nowMillis() {
                return System.currentTimeMillis();
            }
        });
    }

    public SiriusDecisionRegistry(int maxEntries, long ttlMs, TimeSource timeSource) {
        // Both limits are clamped to at least 1, so a zero or negative capacity still keeps one
        // entry and a zero TTL gives a 1 ms lifetime.
        this.maxEntries = Math.max(1, maxEntries);
        this.ttlMs = Math.max(1, ttlMs);
        this.timeSource = timeSource;
    }

    public void register(String adId, SiriusDecisionContext context) {
        // Invalid contexts are never stored, so find returns only valid contexts or null.
        if (adId == null || adId.isEmpty() || context == null || !context.isValid()) {
            return;
        }
        long now = timeSource.nowMillis();
        // Example: now = 1000 with the default TTL gives expiresAtMillis = 901000. A duplicate
        // adId replaces the older entry and restarts its lifetime.
        entries.put(adId, new Entry(context, now + ttlMs));
        // The current adId is exempt from pruning.
        pruneExpired(now, adId);
        pruneIfOverCapacity(adId);
    }

    public SiriusDecisionContext find(String adId) {
        if (adId == null || adId.isEmpty()) {
            return null;
        }
        Entry entry = entries.get(adId);
        if (entry == null) {
            return null;
        }
        // Expiry is inclusive: at exactly 901000 the entry is already treated as gone. The
        // two-argument remove leaves a newer entry under the same id in place.
        if (entry.expiresAtMillis <= timeSource.nowMillis()) {
            entries.remove(adId, entry);
            return null;
        }
        return entry.context;
    }

    /** No-op when the adId has no valid Sirius context. */
    public void addTelemetryFields(String adId, Map<String, Object> fields) {
        SiriusDecisionContext context = find(adId);
        if (context != null && fields != null) {
            context.addTelemetryFields(fields);
        }
    }

    private void pruneExpired(long now, String includingAdId) {
        for (java.util.Map.Entry<String, Entry> item : entries.entrySet()) {
            if (item.getKey().equals(includingAdId)) {
                continue;
            }
            if (item.getValue().expiresAtMillis <= now) {
                entries.remove(item.getKey(), item.getValue());
            }
        }
    }

    private void pruneIfOverCapacity(String includingAdId) {
        // Eviction follows the map's iteration order, not age. Example: capacity 128 with 130
        // entries gives 2, so the first two other entries met are removed.
        int remaining = entries.size() - maxEntries;
        if (remaining <= 0) {
            return;
        }
        // Evict non-current entries until the size is back within capacity.
        for (java.util.Map.Entry<String, Entry> item : entries.entrySet()) {
            if (item.getKey().equals(includingAdId)) {
                continue;
            }
            if (entries.remove(item.getKey(), item.getValue())) {
                remaining--;
            }
            if (remaining <= 0) {
                return;
            }
        }
    }
}
