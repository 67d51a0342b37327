/*
 * Pairs the native handle with the first batch returned at creation. released starts false, and
 * NativeRegistryHandle reads it under this object's monitor.
 */
package com.tapsdk.tapad.group.config;

/**
 * A registry created on the native side: its handle and first batch. released is guarded by this
 * object's lock, so the handle is released once.
 */
public final class NativeRegistryResult {
    public final long handle;
    public final RegistryBatchResult batch;
    public boolean released;

    public NativeRegistryResult(long handle, RegistryBatchResult batch) {
        this.handle = handle;
        this.batch = batch;
    }
}
