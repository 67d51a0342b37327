package com.tapsdk.tapad.internal;

import com.tapsdk.tapad.internal.runtime.WasmModule;

/**
 * Receives the result of resolving a WasmModule.
 */
public interface ModuleCallback {
    /**
     * Called with the module once it resolves.
     */
    void onModuleReady(WasmModule module);
    /**
     * Called in place of onModuleReady when the module cannot be resolved.
     */
    void onModuleFailed(Exception error);
}
