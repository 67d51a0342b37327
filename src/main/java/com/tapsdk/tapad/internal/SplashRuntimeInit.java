/*
 * Module callback that runs AdnInitializer.initialize on the runtime worker once the module is
 * ready. Every failure path calls markUnavailable: a rejected queue, initialize returning false or
 * throwing, and a module load failure.
 */
package com.tapsdk.tapad.internal;

import android.content.Context;

import com.tapsdk.tapad.internal.runtime.DirichletRuntime;
import com.tapsdk.tapad.internal.runtime.WasmModule;

public final class SplashRuntimeInit implements ModuleCallback {
    public final AdnInitializer fallback;
    public final DirichletRuntime runtime;
    public final Context context;

    public SplashRuntimeInit(AdnInitializer fallback, DirichletRuntime runtime, Context context) {
        this.fallback = fallback;
        this.runtime = runtime;
        this.context = context;
    }

    @Override
    public void onModuleReady(WasmModule module) {
        // If the worker queue rejects the task, the initializer is marked unavailable at once.
        if (!runtime.postToWorker(() -> initRuntime(context, runtime, module))) {
            fallback.markUnavailable();
        }
    }

    public void initRuntime(Context ctx, DirichletRuntime runtime, WasmModule module) {
        try {
            if (!fallback.initialize(ctx, runtime, module)) {
                fallback.markUnavailable();
            }
        } catch (Throwable t) {
            fallback.markUnavailable();
        }
    }

    @Override
    public void onModuleFailed(Exception e) {
        fallback.markUnavailable();
    }
}
