/*
 * Bridges the runtime's module load callback to the internal ModuleCallback, passing success to
 * onModuleReady and failure to onModuleFailed unchanged.
 */
package com.tapsdk.tapad.internal;

import com.tapsdk.tapad.internal.runtime.WasmModule;

/**
 * Adapts a ModuleCallback to the runtime's module load callback.
 */
public final class ModuleCallbackAdapter implements com.tapsdk.tapad.internal.runtime.ModuleCallback {
    public final ModuleCallback delegate;

    public ModuleCallbackAdapter(ModuleCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onSuccess(WasmModule module) {
        delegate.onModuleReady(module);
    }

    @Override
    public final void onFailure(Exception error) {
        delegate.onModuleFailed(error);
    }
}
