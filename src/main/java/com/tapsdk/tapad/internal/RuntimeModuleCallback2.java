/*
 * Passes the runtime's module-loading result to the feed ad loader: a ready module goes to the
 * loader's export check along with the runtime captured at construction, and a load failure goes
 * to the loader's error path.
 */
package com.tapsdk.tapad.internal;

import com.tapsdk.tapad.internal.runtime.DirichletRuntime;
import com.tapsdk.tapad.internal.runtime.WasmModule;

@SuppressWarnings("unused")
public final class RuntimeModuleCallback2 implements ModuleCallback {
    public final NativeFeedAdLoader owner;
    public final DirichletRuntime     runtime;

    public RuntimeModuleCallback2(NativeFeedAdLoader owner, DirichletRuntime runtime) {
        this.owner = owner;
        this.runtime = runtime;
    }

    @Override
    public void onModuleReady(WasmModule module) { owner.verifyExports(runtime, module); }

    @Override
    public void onModuleFailed(final Exception exception) { owner.notifyError(exception); }
}
