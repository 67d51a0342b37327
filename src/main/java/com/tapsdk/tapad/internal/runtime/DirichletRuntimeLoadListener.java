/*
 * Completion callback for the runtime's scheduled core module load. On both paths it resets
 * runtime.coreLoadScheduled, and only on success does it continue start-up.
 */
package com.tapsdk.tapad.internal.runtime;

/**
 * Ends a scheduled core module load. The flag is cleared on both outcomes, so a failed load can
 * be queued again by the next initialize; a loaded module is already cached by the runtime.
 */
public final class DirichletRuntimeLoadListener implements ModuleCallback {

    public final DirichletRuntime runtime;

    public DirichletRuntimeLoadListener(DirichletRuntime runtime) {
        this.runtime = runtime;
    }

    @Override
    public void onSuccess(WasmModule module) {
        runtime.coreLoadScheduled = false;
        // Policy stores are initialised first, and only then do the tasks that were waiting for
        // the core run.
        runtime.initPolicyStores();
        runtime.runReadyTasks();
    }

    @Override
    public void onFailure(Exception e) {
        runtime.coreLoadScheduled = false;
    }
}
