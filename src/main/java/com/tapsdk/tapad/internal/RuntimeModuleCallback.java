/*
 * Routes module results to an ExpressFeedLoader: a ready module goes to export verification
 * together with the stored runtime, and a failure goes to the loader's load-failure handling.
 */
package com.tapsdk.tapad.internal;

import com.tapsdk.tapad.internal.runtime.DirichletRuntime;
import com.tapsdk.tapad.internal.runtime.WasmModule;

/**
 * Forwards module resolution results to ExpressFeedLoader.
 */
public final class RuntimeModuleCallback implements ModuleCallback {
    public final ExpressFeedLoader owner;
    public final DirichletRuntime runtime;

    public RuntimeModuleCallback(ExpressFeedLoader owner, DirichletRuntime runtime) {
        this.owner = owner;
        this.runtime = runtime;
    }

    @Override
    public final void onModuleReady(WasmModule module) {
        owner.verifyModuleExports(runtime, module);
    }

    @Override
    public final void onModuleFailed(Exception error) {
        owner.handleLoadFailure(error);
    }
}
