/*
 * Forwards core-module loading results to a RewardAdController. A ready module goes to
 * onCoreModuleReady along with the runtime that loaded it, and a failure goes to failWith.
 */
package com.tapsdk.tapad.internal;

import com.tapsdk.tapad.internal.runtime.DirichletRuntime;
import com.tapsdk.tapad.internal.runtime.WasmModule;

public final class RuntimeLoadCallback2 implements ModuleCallback {
    public final RewardAdController loader;
    public final DirichletRuntime content;

    public RuntimeLoadCallback2(RewardAdController controller, DirichletRuntime dirichletRuntime) {
        this.loader = controller;
        this.content = dirichletRuntime;
    }

    @Override
    public final void onModuleReady(WasmModule core) {
        this.loader.onCoreModuleReady(this.content, core);
    }

    @Override
    public final void onModuleFailed(Exception e) {
        this.loader.failWith(e);
    }
}
