/*
 * Registers a scheduler session under its executor id and starts its native request at the current
 * uptime, then processes ready work and re-arms the deadline. A native start error fails the
 * executor's request.
 */
package com.tapsdk.tapad.group;

import android.os.SystemClock;

import java.util.HashMap;

public final class StartExecutorTask implements Runnable {

    public final long executorId;
    public final SchedulerSession session;

    public StartExecutorTask(long executorId, SchedulerSession session) {
        this.executorId = executorId;
        this.session = session;
    }

    @Override
    public void run() {
        HashMap<Long, SchedulerSession> owners = SchedulerNativeBridge.executors;
        // With 4096 executors already registered, or an id already present, the session fails with
        // executor_conflict and the map is left unchanged.
        if (owners.size() >= 4096 || owners.containsKey(executorId)) {
            session.fail("executor_conflict");
            return;
        }
        // Registering before the native start puts the session in the shared map by the time the
        // ready batch runs.
        owners.put(executorId, session);
        try {
            SchedulerNativeBridge.executeReadyBatch(executorId,
                    SchedulerNativeBridge.startRequest(executorId, SystemClock.uptimeMillis()));
            SchedulerNativeBridge.drainReadyRequests();
            SchedulerNativeBridge.rescheduleDeadline();
        } catch (Throwable error) {
            SchedulerNativeBridge.failRequest(executorId,
                    SchedulerSession.describeError("native_start_failed", error));
        }
    }
}
