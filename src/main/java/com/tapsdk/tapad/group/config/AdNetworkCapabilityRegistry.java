/*
 * Keeps a process-wide cache of network capability results and numbers each update with a
 * generation counter. The single instance runs refreshAll in its constructor, so results exist
 * before getInstance returns. refresh re-probes one network into a copy of the current map, and
 * refreshAll replaces the whole map; both are synchronized and publish an unmodifiable map through
 * a volatile field that snapshot reads without locking.
 */
package com.tapsdk.tapad.group.config;

import com.tapsdk.tapad.group.AdNetworkType;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class AdNetworkCapabilityRegistry {

    /**
     * Pairs a map with the generation it was published under; get returns null for a network the
     * map does not contain.
     */
    public static final class Snapshot {

        private final long generation;
        private final Map<AdNetworkType, AdNetworkCapabilityDetector.Capability> capabilities;

        public Snapshot(long generation, Map<AdNetworkType, AdNetworkCapabilityDetector.Capability> capabilities) {
            this.generation = generation;
            this.capabilities = capabilities;
        }

        public AdNetworkCapabilityDetector.Capability get(AdNetworkType networkType) {
            return capabilities.get(networkType);
        }

        public long getGeneration() {
            return generation;
        }

    }

    private static final AdNetworkCapabilityRegistry INSTANCE = new AdNetworkCapabilityRegistry();

    /**
     * Bumped once per refresh or refreshAll, so the constructor's refreshAll leaves it at 1.
     */
    private final AtomicLong generation = new AtomicLong();

    /**
     * Always replaced by a new unmodifiable map, never changed in place, so a Snapshot's map stays
     * fixed after later refreshes.
     */
    private volatile Map<AdNetworkType, AdNetworkCapabilityDetector.Capability> capabilities = Collections.emptyMap();

    private AdNetworkCapabilityRegistry() {
        refreshAll();
    }

    public static AdNetworkCapabilityRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * Copies the current map and replaces one entry, which can add a network outside detectAll's
     * list; a null type makes EnumMap.put throw NullPointerException.
     */
    public synchronized Snapshot refresh(AdNetworkType networkType) {
        EnumMap<AdNetworkType, AdNetworkCapabilityDetector.Capability> next = new EnumMap<>(AdNetworkType.class);
        next.putAll(capabilities);
        next.put(networkType, AdNetworkCapabilityDetector.detect(networkType));
        capabilities = Collections.unmodifiableMap(next);
        return new Snapshot(generation.incrementAndGet(), capabilities);
    }

    public synchronized Snapshot refreshAll() {
        capabilities = AdNetworkCapabilityDetector.detectAll();
        return new Snapshot(generation.incrementAndGet(), capabilities);
    }

    /**
     * Does no detection and takes no lock; it only reads the current generation and map.
     */
    public Snapshot snapshot() {
        return new Snapshot(generation.get(), capabilities);
    }

}
