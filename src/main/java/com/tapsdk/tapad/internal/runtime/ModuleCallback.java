package com.tapsdk.tapad.internal.runtime;

/**
 * Receives either a module or the exception that prevented it.
 */
public interface ModuleCallback {

    /**
     * Called with the module.
     *
     * @param module resolved module
     */
    void onSuccess(WasmModule module);

    /**
     * Called when the module cannot be provided.
     *
     * @param e failure reason
     */
    void onFailure(Exception e);
}
