/*
 * Passes module-load results to the splash presenter: a ready module goes to loadCoreSplash
 * together with the runtime held since construction, and a load failure becomes a fallback on the
 * presenter.
 */
package com.tapsdk.tapad.internal.selfrender;

import com.tapsdk.tapad.internal.ModuleCallback;
import com.tapsdk.tapad.internal.runtime.DirichletRuntime;
import com.tapsdk.tapad.internal.runtime.WasmModule;

/**
 * Hands the loaded Core module to the splash presenter.
 */
public final class InterstitialCoreLoadCallback implements ModuleCallback {

    public final ProviderSplashPresenter controller;
    public final DirichletRuntime runtime;

    public InterstitialCoreLoadCallback(ProviderSplashPresenter controller, DirichletRuntime runtime) {
        this.controller = controller;
        this.runtime = runtime;
    }

    @Override
    public final void onModuleReady(WasmModule module) {
        controller.loadCoreSplash(runtime, module);
    }

    @Override
    public final void onModuleFailed(Exception e) {
        // The exception is not passed on; fallback receives the same fixed text for every load
        // failure.
        controller.fallback("Signed Core bundle could not be loaded");
    }
}
