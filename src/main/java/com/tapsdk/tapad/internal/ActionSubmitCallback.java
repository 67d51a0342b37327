/*
 * Carries one user-action submission across the asynchronous core-module load, keeping the submit
 * arguments in final fields until the runtime reports back. A ready module passes them on to
 * UserActionSubmitter.submitToModule. A failed load reports a fixed message through notifyFailure,
 * and the exception itself is not passed on.
 */
package com.tapsdk.tapad.internal;

import android.content.Context;

import com.tapsdk.tapad.Callback;
import com.tapsdk.tapad.UserAction;
import com.tapsdk.tapad.internal.runtime.DirichletRuntime;
import com.tapsdk.tapad.internal.runtime.WasmModule;

public final class ActionSubmitCallback implements ModuleCallback {
    public final Context context;
    public final DirichletRuntime runtime;
    public final UserAction[] actions;
    public final Callback callback;

    public ActionSubmitCallback(Context context, DirichletRuntime runtime, UserAction[] actions, Callback callback) {
        this.context = context;
        this.runtime = runtime;
        this.actions = actions;
        this.callback = callback;
    }

    @Override
    public void onModuleReady(WasmModule module) {
        UserActionSubmitter.submitToModule(context, runtime, actions, callback, module);
    }

    @Override
    public void onModuleFailed(Exception error) {
        UserActionSubmitter.notifyFailure(callback, "shared Core module unavailable");
    }
}
