/*
 * Relays the outcome of a module load to an InterstitialAdController. On success it hands over the
 * runtime captured at construction together with the loaded module; on failure it posts a fixed
 * message.
 */
package com.tapsdk.tapad.internal.selfrender;

import com.tapsdk.tapad.internal.ModuleCallback;
import com.tapsdk.tapad.internal.runtime.DirichletRuntime;
import com.tapsdk.tapad.internal.runtime.WasmModule;

public final class RuntimeLoadCallback implements ModuleCallback {
    public final InterstitialAdController loader;
    public final DirichletRuntime runtime;

    public RuntimeLoadCallback(InterstitialAdController loader, DirichletRuntime runtime) {
        this.loader = loader;
        this.runtime = runtime;
    }

    @Override
    public final void onModuleReady(WasmModule module) {
        this.loader.onModuleLoaded(this.runtime, module);
    }

    @Override
    public final void onModuleFailed(Exception e) {
        // The exception is not passed on; every failure produces the same message.
        this.loader.postFailure("Signed Core bundle could not be loaded");
    }
}
