/*
 * Runs when a wake scheduled by the core comes due. It hops to the worker thread, claims its entry
 * in the session's wake table, snapshots every pool object as JSON, and dispatches that input to
 * the core with the wake op.
 */
package com.tapsdk.tapad.group;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A wake the core asked for at at_ms: when due it leaves the session's wake table and tells the
 * core, on the worker, with the shell's current view of the pool, so timed commands (expiry,
 * refresh, reload) can run.
 */
public final class WakeTask implements Runnable {
    /** The core op that reports a due wake. */
    public static final int OP_WAKE = 7;

    public final MediationAutoPoolShell shell;
    public final AutoPoolSessionImpl session;
    public final long atMs;

    public WakeTask(MediationAutoPoolShell shell, AutoPoolSessionImpl session, long atMs) {
        this.shell = shell;
        this.session = session;
        this.atMs = atMs;
    }

    @Override
    public void run() {
        MediationAutoPoolShell.runOnWorker(() -> {
            // A task that is no longer in the table was cancelled or replaced.
            if (!session.wakeTasks.remove(atMs, this) || session.closed.get()) {
                return;
            }
            JSONObject input = shell.baseInput(session);
            JSONArray objects = new JSONArray();
            for (ProviderHandleInfo poolObject : session.objects.values()) {
                objects.put(poolObject.toJson());
            }
            // If a put fails, the core still receives the base input, only without the time or the
            // objects.
            try {
                input.put("at_ms", atMs);
                input.put("objects", objects);
            } catch (Throwable ignored) {}
            shell.dispatch(session, OP_WAKE, input, null);
        });
    }
}
