/*
 * Bridges an asynchronous WasmModule load to a waiting thread: success stores the module and
 * failure stores the exception in the shared AtomicReferences. Either path then counts the latch
 * down, so a thread awaiting it can read whichever reference was set.
 */
package com.tapsdk.tapad.internal.ionia;

import com.tapsdk.tapad.internal.runtime.ModuleCallback;
import com.tapsdk.tapad.internal.runtime.WasmModule;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

public final class ModuleLoadLatchListener implements ModuleCallback {
    public final AtomicReference moduleRef;
    public final CountDownLatch latch;
    public final AtomicReference errorRef;

    public ModuleLoadLatchListener(AtomicReference moduleRef, CountDownLatch latch, AtomicReference errorRef) {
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
