/*
 * Process-wide singleton mapping each video handle to the runtime callback handles registered for
 * each VideoEvent. Lookups and clears take the shared lock. Writers reach entriesByHandle directly
 * and must hold the same lock, because SparseArray is not thread-safe.
 */
package com.tapsdk.tapad.internal.runtime;

import android.util.SparseArray;

/**
 * Process-wide map from a video handle to the runtime callbacks registered for its events.
 * Every read and write of entriesByHandle happens under lock.
 */
public final class CallbackRegistry {
    /**
     * Volatile, so the double-checked creation in getInstance publishes a fully built registry to
     * other threads.
     */
    private static volatile CallbackRegistry instance;

    public final Object lock = new Object();
    public final SparseArray<HandleCallbacks> entriesByHandle = new SparseArray<>();

    public static CallbackRegistry getInstance() {
        if (instance == null) {
            synchronized (CallbackRegistry.class) {
                if (instance == null) {
                    instance = new CallbackRegistry();
                }
            }
        }
        return instance;
    }

    /**
     * The callback handle registered for the event of this video handle, or null.
     */
    public Integer lookup(int handle, VideoEvent event) {
        synchronized (lock) {
            HandleCallbacks callbacks = entriesByHandle.get(handle);
            // Null both when the handle has no entry and when the entry lacks this event.
            return callbacks == null ? null : callbacks.callbacks.get(event);
        }
    }

    /**
     * Drops every callback of the handle, once the video is gone.
     */
    public void clear(int handle) {
        synchronized (lock) {
            // Removing an absent handle is a no-op.
            entriesByHandle.remove(handle);
        }
    }
}
