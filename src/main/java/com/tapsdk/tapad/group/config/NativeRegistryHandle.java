/*
 * Wraps a NativeRegistryResult and runs each native call while holding that object's lock,
 * checking released first. Because of this, a call never overlaps a release done under the same
 * lock, and it is never made once released is set.
 */
package com.tapsdk.tapad.group.config;

/** Talks to one live native registry; a released registry answers with status -9502. */
public final class NativeRegistryHandle {
    public final NativeRegistryResult result;

    public NativeRegistryHandle(NativeRegistryResult result) {
        this.result = result;
    }

    /** Reports one adapter's init result at the stage it was started with. */
    public RegistryBatchResult apply(int stage, boolean succeeded) throws RegistryStatusException {
        // Holding the lock across the bridge call keeps a release from running while apply is
        // still using the handle.
        synchronized (result) {
            if (result.released) {
                throw new RegistryStatusException(-9502);
            }
            return AdapterRegistryNativeBridge.apply(result.handle, stage, succeeded);
        }
    }

    /** The registry's current state, without changing it. */
    public RegistryBatchResult batch() throws RegistryStatusException {
        synchronized (result) {
            if (result.released) {
                throw new RegistryStatusException(-9502);
            }
            return AdapterRegistryNativeBridge.batch(result.handle);
        }
    }
}
