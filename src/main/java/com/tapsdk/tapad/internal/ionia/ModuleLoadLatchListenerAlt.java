/*
 * Same bridge as ModuleLoadLatchListener: the module or exception is stored before the latch
 * counts down. A thread released from await therefore sees the stored value, since countDown
 * happens-before await returns.
 */
package com.tapsdk.tapad.internal.ionia;

import com.tapsdk.tapad.internal.runtime.ModuleCallback;
import com.tapsdk.tapad.internal.runtime.WasmModule;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

public final class ModuleLoadLatchListenerAlt implements ModuleCallback {
    public final AtomicReference moduleRef;
    public final CountDownLatch latch;
    public final AtomicReference errorRef;

    public ModuleLoadLatchListenerAlt(AtomicReference moduleRef, CountDownLatch latch, AtomicReference errorRef) {
        this.moduleRef = moduleRef;
        this.latch = latch;
        this.errorRef = errorRef;
    }

    @Override
    public void onSuccess(WasmModule module) {
        moduleRef.set(module);
        latch.countDown();
    }

    @Override
    public void onFailure(Exception exception) {
        errorRef.set(exception);
        latch.countDown();
    }
}
