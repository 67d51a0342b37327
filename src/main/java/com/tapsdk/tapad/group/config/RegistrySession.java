/*
 * Holds the per-init state shared between the registry and the initializer callbacks. This covers
 * the adapters in insertion order, the native handle once it is created, and two concurrent maps
 * of initializers keyed by network value. handle and finished are volatile, so a thread reading
 * them sees writes made on another thread.
 */
package com.tapsdk.tapad.group.config;

import com.tapsdk.tapad.group.adapter.AdapterInitializer;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One adapter-registry init: the adapters keyed by network value, the native registry handle, and
 * the initializers that are published (pending) or started (active).
 */
public final class RegistrySession {
    public final long originId;
    public final long generation;
    /**
     * The map is stored as passed in, and its iteration follows insertion order.
     */
    public final LinkedHashMap<Integer, AdapterSession> adapters;
    public final Map<Integer, AdapterInitializer> pendingInitializers = new ConcurrentHashMap<>();
    public final Map<Integer, AdapterInitializer> activeInitializers = new ConcurrentHashMap<>();
    public volatile NativeRegistryHandle handle;
    /** Set once the completed result has gone to the listener. */
    public volatile boolean finished;

    public RegistrySession(long originId, long generation, LinkedHashMap<Integer, AdapterSession> adapters) {
        this.originId = originId;
        this.generation = generation;
        this.adapters = adapters;
    }
}
