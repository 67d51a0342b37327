/*
 * Cancels one scheduler executor and tears down everything it owns. It first asks the native
 * bridge to cancel and runs the resulting ready batch. It then empties the session's candidate
 * registry and pending list, destroying each tracker, and tells native how many candidate handles
 * were drained. Finally it reports the finish result, removes the executor from the shared
 * executors map and reschedules. The local cleanup runs even when the cancel step failed.
 */
package com.tapsdk.tapad.group;

import com.tapsdk.tapad.group.ads.AbstractAdTracker;
import com.tapsdk.tapad.internal.runtime.AssignmentEventReporter;

import java.util.ArrayList;

public final class CancelExecutorTask implements Runnable {

    public final long executorId;
    public final long timeoutMs;

    public CancelExecutorTask(long executorId, long timeoutMs) {
        this.executorId = executorId;
        this.timeoutMs = timeoutMs;
    }

    @Override
    public void run() {
        try {
            SchedulerNativeBridge.executeReadyBatch(executorId,
                    SchedulerNativeBridge.cancelRequest(executorId, timeoutMs));
            SchedulerNativeBridge.drainReadyRequests();
        } catch (Throwable error) {
            // A cancel failure is recorded against the executor but does not stop the cleanup
            // below.
            SchedulerNativeBridge.failRequest(executorId,
                    SchedulerSession.describeError("cancel_failed", error));
        }
        final ImageSize drained;
        SchedulerSession session = (SchedulerSession) SchedulerNativeBridge.executors.get(executorId);
        if (session != null) {
            CandidateBatchEncoder registry = session.registry;
            // Counts are captured before the maps are cleared. Width carries registry.count and
            // height the number of keyed trackers, so 3 registered with 2 still keyed gives (3,
            // 2).
            drained = new ImageSize(registry.count, registry.byKey.size());
            // Copying before clearing lets both maps be emptied first while the loop still reaches
            // every tracker.
            ArrayList<AbstractAdTracker> trackers =
                    new ArrayList<AbstractAdTracker>(registry.byKey.values());
            registry.byKey.clear();
            registry.keyByCandidate.clear();
            int size = trackers.size();
            for (int i = 0; i < size; i++) {
                AbstractAdTracker tracker = trackers.get(i);
                if (tracker == null) {
                    continue;
                }
                try {
                    tracker.destroy();
                } catch (Throwable ignored) {
                }
            }
            // Pending trackers are destroyed as well, and the list is then cleared so that no
            // later completion can hand them out.
            PendingSessions deferred = session.pending;
            ArrayList<AbstractAdTracker> sessions = deferred.sessions;
            int pendingSize = sessions.size();
            for (int i = 0; i < pendingSize; i++) {
                AbstractAdTracker tracker = sessions.get(i);
                if (tracker == null) {
                    continue;
                }
                try {
                    tracker.destroy();
                } catch (Throwable ignored) {
                }
            }
            deferred.sessions.clear();
        } else {
            drained = new ImageSize(0, 0);
        }
        try {
            // Errors from confirming drained handles or reporting the finish are swallowed, so the
            // removal and rescheduling below still happen.
            SchedulerNativeBridge.confirmCandidateHandles(executorId,
                    drained.width, drained.height);
        } catch (Throwable ignored) {
        }
        try {
            AssignmentEventReporter.report(
                    SchedulerNativeBridge.finishRequest(executorId, timeoutMs));
        } catch (Throwable ignored) {
        }
        // The executor leaves the shared map only after native has been told about the drained
        // handles and the finish.
        SchedulerNativeBridge.executors.remove(Long.valueOf(executorId));
        SchedulerNativeBridge.drainReadyRequests();
        SchedulerNativeBridge.rescheduleDeadline();
    }
}
