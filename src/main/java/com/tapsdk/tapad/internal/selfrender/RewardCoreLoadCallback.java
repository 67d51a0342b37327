/*
 * Passes module-load results to RewardLaunchController: success hands the module and the runtime
 * captured at construction to onCoreModuleReady, and failure calls reportFailure, which posts the
 * failure to the main thread and tears the controller down.
 */
package com.tapsdk.tapad.internal.selfrender;

import com.tapsdk.tapad.internal.runtime.DirichletRuntime;
import com.tapsdk.tapad.internal.runtime.ModuleCallback;
import com.tapsdk.tapad.internal.runtime.WasmModule;

/**
 * Hands the loaded Core module to the Reward launch controller.
 */
public final class RewardCoreLoadCallback implements ModuleCallback {

    public final RewardLaunchController controller;
    public final DirichletRuntime runtime;

    public RewardCoreLoadCallback(RewardLaunchController controller, DirichletRuntime runtime) {
        this.controller = controller;
        this.runtime = runtime;
    }

    @Override
    public final void onSuccess(WasmModule module) {
        controller.onCoreModuleReady(runtime, module);
    }

    @Override
    public final void onFailure(Exception e) {
        // Only a fixed message is reported; the exception itself is dropped.
        controller.reportFailure("Signed Core bundle could not be loaded");
    }
}
