/*
 * Adapts a core-module load result to a BannerAdController: a ready module goes to loader.load
 * together with the runtime captured at construction, and a failure passes its exception to
 * loader.fail.
 */
package com.tapsdk.tapad.internal;

import com.tapsdk.tapad.internal.runtime.DirichletRuntime;
import com.tapsdk.tapad.internal.runtime.WasmModule;

public final class ModuleLoadCallback implements ModuleCallback {
    public final BannerAdController loader;
    public final DirichletRuntime runtime;

    public ModuleLoadCallback(BannerAdController loader, DirichletRuntime runtime) {
        this.loader = loader;
        this.runtime = runtime;
    }

    @Override
    public void onModuleReady(WasmModule module) {
        loader.load(runtime, module);
    }

    @Override
    public void onModuleFailed(Exception error) {
        loader.fail(error);
    }
}
