/*
 * Connects the native mediation scheduler to Java. Native calls begin, start, cancel and finish a
 * request and return command batches. executeReadyBatch decodes each batch into records, claims it
 * with native, applies it to the session's candidates and settles the outcome back. Sessions are
 * found by executor id in the static executors map. Deadlines, ready-batch drains, releases and
 * load results run through SchedulerHandler.handler, and each posting failure is handled where it
 * occurs. The nextDeadline and draining fields carry state between calls.
 */
package com.tapsdk.tapad.group;

import android.os.SystemClock;

import com.tapsdk.tapad.group.ads.AbstractAdTracker;
import com.tapsdk.tapad.group.ads.MediationShowAdmissionBridge;
import com.tapsdk.tapad.internal.observability.SdkDiagnostics;
import com.tapsdk.tapad.internal.runtime.mediation.WireEnvelope;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/** Bridges the native mediation scheduler to the scheduler handler. */
abstract class SchedulerNativeBridge {

    /**
     * Size limit of 65536 bytes, used only for the spec in beginRequest.
     */
    private static final int MAX_READY_BATCH_BYTES = 64 * 1024;
    /** Requests handled in one drain before the drain is posted again. */
    private static final int MAX_DRAINED_REQUESTS = 4096;
    /**
     * Caps how many admission failures a single drainAdmissionFailures call takes from native.
     */
    private static final int MAX_ADMISSION_FAILURES = 64;

    /**
     * Maps a boxed executor id to its SchedulerSession; an unknown id yields null.
     */
    public static final HashMap executors = new HashMap();
    /**
     * The one deadline runnable, reused by rescheduleDeadline so only one deadline callback is
     * pending at a time.
     */
    public static final InitBridgeTask deadlineTask = new InitBridgeTask();
    /**
     * Reposted by drainReadyRequests when a drain stops at its bound with work left.
     */
    public static final FlushBridgeTask drainTask = new FlushBridgeTask();
    /**
     * Deadline currently armed, as an uptime-millis time passed to postAtTime; 0 when none is
     * armed.
     */
    public static long nextDeadline;
    /**
     * Re-entry guard for drainReadyRequests.
     */
    public static boolean draining;

    /** Returns 0 for an empty or oversized spec or when native rejects it. */
    public static long beginRequest(byte[] normalizedSpec) {
        // Specs of 0 bytes or more than 65536 are refused before native sees them, and a native
        // exception also maps to 0, so 0 is the only failure signal.
        if (normalizedSpec.length == 0 || normalizedSpec.length > MAX_READY_BATCH_BYTES) return 0L;
        try {
            return nativeBegin(normalizedSpec);
        } catch (Throwable ignored) {
            return 0L;
        }
    }

    public static byte[] startRequest(long requestId, long nowNanos) {
        return nativeStart(requestId, nowNanos);
    }

    /** Runs the command batch that a native start, cancel or load fact returned; empty output does nothing. */
    public static void applyOutput(long executorId, byte[] output) {
        if (output != null && output.length > 0) executeReadyBatch(executorId, output);
    }

    /** Decodes one ready command batch, applies it and settles the execution with native. */
    public static boolean executeReadyBatch(long executorId, byte[] payload) {
        SchedulerSession session = (SchedulerSession) executors.get(executorId);
        if (session == null) {
            failRequest(executorId, "missing_executor");
            return false;
        }
        // A session already marked invalid refuses later batches without being failed again.
        if (!session.valid) return false;
        MediationResult result = null;
        // Labelled block: any malformed envelope breaks out with result still null, and that is
        // reported once below as decode_failed.
        decode:
        {
            final List envelopes;
            try {
                envelopes = WireEnvelope.decodeAll(payload);
            } catch (Throwable ignored) {
                break decode;
            }
            final ArrayList records = new ArrayList(envelopes.size());
            Boolean success = null;
            for (Object item : envelopes) {
                final WireEnvelope envelope = (WireEnvelope) item;
                final int opcode = envelope.opcode;
                final byte[] body = envelope.getPayload();
                if (opcode == 9) {
                    // Terminal command: its result flag sits at offset 6.
                    if (body.length != 24) break decode;
                    // Only the value 1 counts as success, and if several terminal envelopes
                    // appear, the last one decides.
                    success = (ByteBuffer.wrap(body).order(ByteOrder.LITTLE_ENDIAN).getShort(6) & 0xffff) == 1;
                    records.add(new MediationRequestRecord(envelope, 0L, 0L, null));
                } else if (opcode != 6 && opcode != 7) {
                    // Opcodes 2, 3, 5 and 8 share a 24-byte body whose long at offset 16 becomes
                    // the record's deadline. Any other opcode, or a body of another length, ends
                    // decoding.
                    if (opcode != 2 && opcode != 3 && opcode != 8 && opcode != 5 || body.length != 24) break decode;
                    final ByteBuffer buffer = ByteBuffer.wrap(body).order(ByteOrder.LITTLE_ENDIAN);
                    // Masking reads the int as unsigned: bytes ff ff ff ff give 4294967295 rather
                    // than -1.
                    final long routeKey = buffer.getInt(8) & 0xffffffffL;
                    final long value = buffer.getLong(16);
                    records.add(new MediationRequestRecord(envelope, routeKey, value, null));
                } else {
                    // Opcodes 6 and 7 carry a 52-byte body that is turned into settlement facts;
                    // opcode 6 sets the first flag.
                    if (body.length != 52) break decode;
                    final ByteBuffer buffer = ByteBuffer.wrap(body).order(ByteOrder.LITTLE_ENDIAN);
                    final long routeKey = buffer.getInt(8) & 0xffffffffL;
                    final boolean first = opcode == 6;
                    final long count = buffer.getInt(16) & 0xffffffffL;
                    final long firstValue = buffer.getLong(20);
                    final long secondValue = buffer.getLong(28);
                    final long thirdValue = buffer.getLong(36);
                    final int code = buffer.getShort(44) & 0xffff;
                    final SettlementFacts facts = new SettlementFacts(first, count, firstValue, secondValue, thirdValue, code);
                    records.add(new MediationRequestRecord(envelope, routeKey, 0L, facts));
                }
            }
            result = new MediationResult(records, success);
        }
        if (result == null) {
            session.fail("decode_failed");
            return false;
        }
        // A batch with no envelopes succeeds without being claimed or settled and without
        // reporting a result.
        if (result.commands.isEmpty()) return true;

        final int completed;
        try {
            // Native decides how this batch is executed; an exception fails the session with the
            // cause described.
            completed = nativeClaimExecution(session.executorId, payload);
        } catch (Throwable failure) {
            session.fail(SchedulerSession.describeError("claim_failed", failure));
            return false;
        }
        // 1: execute the commands here; 2: only deliver the terminal result.
        if (completed != 1) {
            if (completed == 2) {
                // With 2, the terminal result is delivered without running commands, and the
                // return value shows whether the session is still valid.
                session.onResult(result.success);
                return session.valid;
            }
            session.fail("claim_rejected:" + completed);
            return false;
        }
        // Counts the commands applied before any failure, so a failed settlement tells native how
        // far execution got.
        int applied = 0;
        try {
            for (Object item : result.commands) {
                final MediationRequestRecord command = (MediationRequestRecord) item;
                final int opcode = command.envelope.opcode;
                if (opcode == 9) {
                    // Terminal commands only emit a diagnostic, and their status is read at offset
                    // 8, not at the success flag's offset 6.
                    final int status = ByteBuffer.wrap(command.envelope.getPayload()).order(ByteOrder.LITTLE_ENDIAN).getShort(8) & 0xffff;
                    SdkDiagnostics.emit(SdkDiagnostics.Event.SCHEDULER_TERMINAL, session.executorId, 0, 0L, 0L, status);
                } else if (opcode == 2) {
                    // The attempt is looked up by route key. A missing route throws, which aborts
                    // all remaining commands.
                    final MediationMarker attempt = (MediationMarker) session.candidates.get(command.routeKey);
                    if (attempt == null) throw new IllegalStateException("missing scheduler route");
                    attempt.queue(command.envelope.attemptId, command.deadline);
                } else if (opcode == 3) {
                    final MediationMarker attempt = (MediationMarker) session.candidates.get(command.routeKey);
                    if (attempt == null) throw new IllegalStateException("missing scheduler route");
                    attempt.cancelAttempt(command.envelope.attemptId);
                } else if (opcode == 6 || opcode == 7) {
                    final String handle = command.envelope.adHandle;
                    // The candidate is found by the envelope's ad handle in the session registry;
                    // a null handle counts as missing.
                    final AbstractAdTracker candidate = handle == null ? null : session.registry.byKey.get(handle);
                    if (candidate == null || command.settlement == null) throw new IllegalStateException("missing scheduler candidate");
                    SchedulerSession.settle(candidate, command.settlement);
                } else if (opcode == 8) {
                    final String handle = command.envelope.adHandle;
                    final AbstractAdTracker candidate = handle == null ? null : session.registry.byKey.get(handle);
                    if (candidate == null) throw new IllegalStateException("missing transfer candidate");
                    // Stages a show lease for the transfer; 0 means staging failed.
                    final long lease = MediationShowAdmissionBridge.stageTransfer(session.executorId, payload, command.envelope.timestampNanos, command.envelope.adFormat);
                    if (lease == 0L) throw new IllegalStateException("show lease stage failed");
                    // The lease binds only if the candidate's admission handle is still 0, so a
                    // candidate that already holds one rejects the new lease, which is then
                    // released.
                    if (lease == 0L || command.envelope.adFormat <= 0 || !candidate.admissionHandle.compareAndSet(0L, lease)) {
                        MediationShowAdmissionBridge.releaseHandle(lease);
                        throw new IllegalStateException("mediation show lease bind failed");
                    }
                    // The handle is checked again after staging, and the candidate is unregistered
                    // only if it is still the one mapped to that handle.
                    if (handle == null || session.registry.byKey.get(handle) != candidate) {
                        throw new IllegalStateException("candidate handle changed");
                    }
                    // Removes the candidate from both registry maps so it can no longer be reached
                    // by handle, then hands it to the pending list.
                    session.registry.byKey.remove(handle);
                    session.registry.keyByCandidate.remove(candidate);
                    session.pending.sessions.add(candidate);
                } else if (opcode == 5) {
                    final String handle = command.envelope.adHandle;
                    final AbstractAdTracker candidate = handle == null ? null : session.registry.byKey.get(handle);
                    if (candidate == null) throw new IllegalStateException("missing destroy candidate");
                    // onAttach runs before unregistering, so if it throws the candidate stays
                    // registered and the batch fails.
                    candidate.onAttach();
                    if (handle == null || session.registry.byKey.get(handle) != candidate) {
                        throw new IllegalStateException("candidate handle changed");
                    }
                    session.registry.byKey.remove(handle);
                    session.registry.keyByCandidate.remove(candidate);
                } else {
                    throw new IllegalStateException("unknown scheduler command");
                }
                applied++;
            }
            // Settlement reports success with the full count. A false result or an exception from
            // native fails the session as settlement_rejected and withholds the result.
            boolean settled = false;
            try {
                settled = settleExecution(session.executorId, applied, true, payload);
            } catch (Throwable ignored) {
            }
            if (!settled) {
                session.fail("settlement_rejected");
                return false;
            }
            session.onResult(result.success);
            return true;
        } catch (Throwable failure) {
            try {
                settleExecution(session.executorId, applied, false, payload);
            } catch (Throwable ignored) {
            }
            session.fail(SchedulerSession.describeError("command_failed", failure));
            return false;
        }
    }

    public static void drainAdmissionFailures() {
        // Stops early when native returns 0 or throws; each id taken is failed with
        // admission_failed.
        for (int count = 0; count < MAX_ADMISSION_FAILURES; count++) {
            final long requestId;
            try {
                requestId = nativeTakeAdmissionFailure();
                if (requestId == 0L) return;
            } catch (Throwable ignored) {
                return;
            }
            failRequest(requestId, "admission_failed");
        }
    }

    public static void failRequest(long requestId, String reason) {
        // The request id serves as the executor key, and an unknown id does nothing.
        SchedulerSession session = (SchedulerSession) executors.get(requestId);
        if (session != null) session.fail(reason);
    }

    public static boolean settleExecution(long executorId, int completedCommands, boolean success, byte[] payload) {
        // The native call takes the payload second, so the arguments are reordered here.
        return nativeSettleExecution(executorId, payload, completedCommands, success);
    }

    public static void tickAdmission(long nowNanos) {
        nativeAdmissionTick(nowNanos);
    }

    /** Re-arms the single deadline task whenever native reports a different next deadline. */
    public static void rescheduleDeadline() {
        // A native failure leaves deadline at 0, which cancels any armed deadline.
        long deadline = 0L;
        try {
            deadline = nativeNextAdmissionDeadline();
        } catch (Throwable ignored) {
        }
        // An unchanged deadline is not reposted: native reporting 5000 twice arms the task only
        // once.
        if (deadline == nextDeadline) return;
        try {
            SchedulerHandler.handler.removeCallbacks(deadlineTask);
            nextDeadline = 0L;
            if (deadline > 0L) {
                nextDeadline = deadline;
                // A deadline already in the past is clamped to now, so the task runs as soon as
                // the handler gets to it.
                SchedulerHandler.handler.postAtTime(deadlineTask, Math.max(deadline, SystemClock.uptimeMillis()));
            }
        } catch (Throwable ignored) {
            // If posting throws, the deadline is forgotten, so the next call posts again even when
            // native reports the same value.
            nextDeadline = 0L;
        }
    }

    /** Runs ready batches until none is left or one fails; posts itself again when the bound is reached. */
    public static void drainReadyRequests() {
        // Re-entrant calls return at once, and the finally block clears the flag on every exit.
        if (draining) return;
        draining = true;
        int drained = 0;
        boolean hasMore = true;
        try {
            while (drained < MAX_DRAINED_REQUESTS) {
                final long requestId = nativeNextReadyRequest();
                if (requestId == 0L) {
                    hasMore = false;
                    break;
                }
                // A ready id with no session stops the drain without taking its batch, and no
                // repost follows.
                if (executors.get(requestId) == null) {
                    hasMore = false;
                    break;
                }
                final byte[] payload = nativeTakeReadyBatch(requestId);
                // A null batch or a failed execution also ends the drain with no repost, leaving
                // any remaining ready requests for a later call.
                if (payload != null && executeReadyBatch(requestId, payload)) {
                    drained++;
                    continue;
                }
                hasMore = false;
                break;
            }
            // After exactly 4096 successes the loop cannot tell whether work remains, so native is
            // asked once more. With 4100 ready, the drain reposts itself for the last 4.
            if (drained == MAX_DRAINED_REQUESTS) hasMore = nativeNextReadyRequest() != 0L;
        } catch (Throwable ignored) {
            hasMore = false;
        } finally {
            draining = false;
        }
        if (hasMore) postRunnable(drainTask);
    }

    public static void confirmCandidateHandles(
            long requestId,
            int interruptorHandle,
            int adapterHandle
    ) {
        nativeConfirmCandidateHandles(requestId, interruptorHandle, adapterHandle);
    }

    /** Releases on the scheduler handler, or directly when posting fails. */
    public static void releaseHandle(long generation) {
        if (generation != 0L) {
            final long delivery = SystemClock.uptimeMillis();
            // Release normally runs as a CancelExecutorTask on the scheduler handler, stamped with
            // the post time. If posting fails, it calls native directly on this thread and ignores
            // native errors.
            if (!postRunnable(new CancelExecutorTask(generation, delivery))) {
                try {
                    nativeRelease(generation);
                } catch (Throwable ignored) {
                }
            }
        }
    }

    /** Validates and copies a load result, then delivers it on the scheduler handler; invalid input posts an invalid-fact task. */
    public static void submitBatch(
            long executorId,
            long mediationRunId,
            int delivery,
            int authority,
            List items,
            byte[] wireBatch,
            ResultBinding returner
    ) {
        // A zero executor, a run id that is not positive or a delivery that is not positive drops
        // the result. An invalid-fact task is posted only when there is an executor to report to.
        if (executorId == 0L || mediationRunId <= 0L || delivery <= 0) {
            if (executorId != 0L) postRunnable(new InvalidLoadFactTask(executorId));
            return;
        }
        LoadResult result = null;
        try {
            final int itemCount = items == null ? 0 : items.size();
            // Authority must be 1 to 4, with at most 1024 items and a wire batch of at most
            // 1056000 bytes.
            if (authority < 1
                    || authority > 4
                    || itemCount < 0
                    || itemCount > 1024
                    || (wireBatch != null && wireBatch.length > 1056000)) {
                if (executorId != 0L) postRunnable(new InvalidLoadFactTask(executorId));
                return;
            }
            // Items and bytes are copied before posting, and the size is checked again against the
            // copy.
            final List owned = items == null ? Collections.emptyList() : Collections.unmodifiableList(new ArrayList(items));
            final byte[] requestBatch = wireBatch == null ? new byte[0] : wireBatch.clone();
            if (owned.size() != itemCount || owned.size() > 1024) {
                if (executorId != 0L) postRunnable(new InvalidLoadFactTask(executorId));
                return;
            }
            result = new LoadResult(owned, requestBatch);
        } catch (Throwable ignored) {
            if (executorId != 0L) postRunnable(new InvalidLoadFactTask(executorId));
            return;
        }
        final long sentAt = SystemClock.uptimeMillis();
        // If the handler refuses the task, the copied candidates go to destroyCandidates instead
        // of being delivered.
        if (!postRunnable(new LoadResultTask(returner, executorId, mediationRunId, delivery, result, authority, sentAt))) {
            destroyCandidates(result.items);
        }
    }

    public static byte[] adapterLoadFact(
            long executorId,
            long mediationRunId,
            int receiptCode,
            int candidateCount,
            long createdNanos,
            byte[] request
    ) {
        return nativeAdapterLoadFact(
                executorId,
                mediationRunId,
                receiptCode,
                candidateCount,
                createdNanos,
                request
        );
    }

    public static byte[] cancelRequest(long executorId, long cancelledAtNanos) {
        // Cancel and finish both pass reason code 1 to native and return the command batch it
        // produces.
        return nativeCancel(executorId, 1, cancelledAtNanos);
    }

    public static byte[] finishRequest(long executorId, long finishedAtNanos) {
        return nativeFinish(executorId, 1, finishedAtNanos);
    }

    /** Destroys candidates whose delivery could not be posted. */
    public static void destroyCandidates(List items) {
        // Null entries are skipped and each onAttach failure is swallowed, so one bad candidate
        // does not stop the rest.
        final int count = items.size();
        for (int i = 0; i < count; i++) {
            final AbstractAdTracker item = (AbstractAdTracker) items.get(i);
            if (item == null) continue;
            try {
                item.onAttach();
            } catch (Throwable ignored) {
            }
        }
    }

    public static boolean postRunnable(Runnable runnable) {
        try {
            // An exception from posting becomes false, the same as a refused post.
            return SchedulerHandler.handler.post(runnable);
        } catch (Throwable ignored) {
            return false;
        }
    }

    /** Returns the runnable when it was scheduled, otherwise null. */
    public static Runnable postDelayed(Runnable runnable, long uptimeMillis) {
        try {
            // A time of 0 or less is never scheduled; past times are clamped to now.
            return uptimeMillis > 0L
                    && SchedulerHandler.handler.postAtTime(runnable, Math.max(uptimeMillis, SystemClock.uptimeMillis()))
                    ? runnable
                    : null;
        } catch (Throwable ignored) {
            return null;
        }
    }

    public static void cancelPosted(Runnable runnable) {
        // Null is ignored, so a null result from postDelayed can be passed straight back here.
        if (runnable == null) return;
        try {
            SchedulerHandler.handler.removeCallbacks(runnable);
        } catch (Throwable ignored) {
        }
    }

    private static native long nativeBegin(byte[] normalizedSpec);

    private static native byte[] nativeStart(long executorId, long now);

    private static native byte[] nativeAdapterLoadFact(
            long executorId,
            long mediationRunId,
            int receiptCode,
            int candidateCount,
            long createdNanos,
            byte[] request
    );

    private static native byte[] nativeFinish(long executorId, int reasonCode, long finishedAtNanos);

    private static native byte[] nativeCancel(long executorId, int reasonCode, long cancelledAtNanos);

    private static native boolean nativeConfirmCandidateHandles(
            long executorId,
            int interruptorHandle,
            int adapterHandle
    );

    private static native int nativeClaimExecution(long executorId, byte[] payload);

    private static native boolean nativeSettleExecution(
            long executorId,
            byte[] payload,
            int completedCommands,
            boolean success
    );

    private static native boolean nativeAdmissionTick(long now);

    private static native long nativeNextAdmissionDeadline();

    private static native long nativeNextReadyRequest();

    private static native byte[] nativeTakeReadyBatch(long executorId);

    private static native long nativeTakeAdmissionFailure();

    private static native boolean nativeRelease(long executorId);
}
