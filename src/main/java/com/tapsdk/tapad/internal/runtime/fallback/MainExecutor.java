/*
 * Executor abstraction that lets fallback callbacks run on a chosen thread.
 */
package com.tapsdk.tapad.internal.runtime.fallback;

/** Runs fallback work; MainThreadDispatchers.mainThreadExecutor() runs it on the main thread. */
public interface MainExecutor {
    void execute(Runnable command);
}
