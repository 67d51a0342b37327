/*
 * Forwards core-module load results to a SplashAdImpl: a ready module goes to loadCore together
 * with the runtime given at construction, and a failure goes to fail.
 */
package com.tapsdk.tapad.internal;

import com.tapsdk.tapad.internal.runtime.DirichletRuntime;
import com.tapsdk.tapad.internal.runtime.WasmModule;

public final class WasmLoadCallback implements ModuleCallback {
    public final SplashAdImpl owner;
    public final DirichletRuntime runtime;

    public WasmLoadCallback(SplashAdImpl owner, DirichletRuntime runtime) {
        this.owner = owner;
        this.runtime = runtime;
    }

    @Override
    public final void onModuleReady(WasmModule module) {
        owner.loadCore(runtime, module);
    }

    @Override
    public final void onModuleFailed(Exception e) {
        owner.fail(e);
    }
}
