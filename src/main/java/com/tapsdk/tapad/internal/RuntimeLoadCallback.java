/*
 * Routes the result of loading the Core module into the interstitial controller, handing it the
 * runtime together with the ready module.
 */
package com.tapsdk.tapad.internal;

import com.tapsdk.tapad.internal.runtime.DirichletRuntime;
import com.tapsdk.tapad.internal.runtime.WasmModule;

/**
 * Bridge for loading the Core module into the interstitial controller.
 */
public final class RuntimeLoadCallback implements ModuleCallback {
    public final InterstitialAdController owner;
    public final DirichletRuntime runtime;
    public RuntimeLoadCallback(InterstitialAdController owner,
                               DirichletRuntime runtime) {
        this.owner = owner;
        this.runtime = runtime;
    }
    /**
     * A ready module goes to prepare along with the runtime passed in at construction, while a
     * failure goes to handleError.
     */
    @Override public final void onModuleReady(WasmModule module) { owner.prepare(runtime, module); }
    @Override public final void onModuleFailed(Exception e) { owner.handleError(e); }
}
