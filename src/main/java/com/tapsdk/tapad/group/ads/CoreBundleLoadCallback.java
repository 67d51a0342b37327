/*
 * Module-load callback that hands a loaded module, together with the runtime it was loaded into,
 * to the session's onCoreLoaded. It turns any failure into an error report on the same session.
 */
package com.tapsdk.tapad.group.ads;

import com.tapsdk.tapad.internal.runtime.DirichletRuntime;
import com.tapsdk.tapad.internal.runtime.ModuleCallback;
import com.tapsdk.tapad.internal.runtime.WasmModule;

public final class CoreBundleLoadCallback implements ModuleCallback {
    public final ExitGuardSession loader;
    public final DirichletRuntime runtime;

    public CoreBundleLoadCallback(ExitGuardSession loader, DirichletRuntime runtime) {
        this.loader = loader;
        this.runtime = runtime;
    }

    @Override
    public void onSuccess(WasmModule mod) {
        loader.onCoreLoaded(runtime, mod);
    }

    @Override
    public void onFailure(Exception e) {
        // The exception itself is not passed on; the session receives only a fixed message.
        loader.reportError("signed Core bundle could not be loaded");
    }
}
