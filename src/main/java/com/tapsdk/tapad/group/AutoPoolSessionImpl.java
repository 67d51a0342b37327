/*
 * Shared state of one pool session. key, poolId and module are set once by the constructor. The
 * maps are concurrent, so worker and main-thread tasks may read and change them, while
 * providerRefs is a plain ArrayList with no locking of its own.
 */
package com.tapsdk.tapad.group;

import com.tapsdk.tapad.internal.runtime.WasmModule;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * One auto-pool session of the shell: the core's pool id and module for one (space id, format),
 * the pooled objects by handle, the leases handed out, the consumers waiting on a request token
 * and the scheduled wake tasks by their at_ms.
 */
public final class AutoPoolSessionImpl {
    /**
     * Once set to true, DeliverTask stops showing objects and BannerAutoDelivery.start stops
     * requesting.
     */
    public final AtomicBoolean closed = new AtomicBoolean(false);
    /** Handles are assigned from this sequence, starting at 1. */
    public final AtomicLong handleSequence = new AtomicLong();
    public final ConcurrentHashMap<Long, ProviderHandleInfo> objects = new ConcurrentHashMap<>();
    /** Providers seen by this session, held weakly, so a provider keeps its handle. */
    public final ArrayList<WeakHandle> providerRefs = new ArrayList<>();
    public final ConcurrentHashMap<Long, AdTicket> leases = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<Long, AutoConsumer> consumers = new ConcurrentHashMap<>();
    /**
     * Keyed by at_ms, so a second wake task put for the same at_ms replaces the first.
     */
    public final ConcurrentHashMap<Long, Runnable> wakeTasks = new ConcurrentHashMap<>();
    public final SessionKey key;
    public final long poolId;
    public final WasmModule module;

    public AutoPoolSessionImpl(SessionKey key, long poolId, WasmModule module) {
        this.key = key;
        this.poolId = poolId;
        this.module = module;
    }
}
