/*
 * Delivers one adapter load result into the native scheduler. It checks that the result still
 * belongs to the bound attempt and registers any returned candidates with the executor's registry
 * to build the payload. It then sends an adapter-load fact to native and runs the ready work. When
 * the candidates are not handed to native they are destroyed, and an error fails the executor's
 * request.
 */
package com.tapsdk.tapad.group;

public final class LoadResultTask implements Runnable {

    public final ResultBinding identity;
    public final long executorId;
    public final long token;
    public final int resultCode;
    public final LoadResult result;
    public final int flags;
    public final long elapsedMs;

    public LoadResultTask(ResultBinding identity, long executorId, long token,
                   int resultCode, LoadResult result, int flags, long elapsedMs) {
        this.identity = identity;
        this.executorId = executorId;
        this.token = token;
        this.resultCode = resultCode;
        this.result = result;
        this.flags = flags;
        this.elapsedMs = elapsedMs;
    }

    @Override
    public void run() {
        try {
            try {
                ResultBinding entry = identity;
                long candidateExecutor = executorId;
                long candidateToken = token;
                int candidateResult = resultCode;
                LoadResult candidatePayload = result;
                Runnable destroyCandidates = () -> SchedulerNativeBridge.destroyCandidates(
                        candidatePayload.items);
                // The executor id, route key and a positive token must all match the binding. A
                // token of 0, or a token from an earlier attempt, is rejected.
                if (candidateExecutor != entry.identity || candidateResult != entry.routeKey
                    || candidateToken <= 0 || candidateToken != entry.boundAttemptId) {
                    throw new IllegalStateException("invalid result identity");
                }
                // A binding that is already resolved or gated drops this late result quietly,
                // destroying its candidates without failing the request.
                if (entry.resolved || entry.gate.get()) {
                    destroyCandidates.run();
                    return;
                }
            } catch (RuntimeException error) {
                // Identity errors destroy the candidates here and are rethrown to the outer catch,
                // which fails the request.
                SchedulerNativeBridge.destroyCandidates(result.items);
                throw error;
            }
            byte[] payload = result.payload;
            // With no candidates, the original payload is sent as is and no executor lookup is
            // needed.
            if (!result.items.isEmpty()) {
                SchedulerSession session =
                        (SchedulerSession) SchedulerNativeBridge.executors.get(executorId);
                // A missing executor fails the request as missing_executor after the candidates
                // are destroyed.
                if (session == null) {
                    SchedulerNativeBridge.destroyCandidates(result.items);
                    SchedulerNativeBridge.failRequest(executorId, "missing_executor");
                    return;
                }
                // An invalid session or a failed encode both yield a null payload, which is
                // treated as a registration failure.
                payload = !session.valid ? null : session.registry
                        .encode(resultCode, result.items, payload);
                if (payload == null) {
                    SchedulerNativeBridge.destroyCandidates(result.items);
                    SchedulerNativeBridge.failRequest(executorId,
                            "candidate_registration_failed");
                    return;
                }
            }
            // The fact carries the token, flags, item count and elapsed time along with the
            // encoded payload.
            SchedulerNativeBridge.executeReadyBatch(executorId, SchedulerNativeBridge.adapterLoadFact(executorId,
                    token, flags, result.items.size(), elapsedMs, payload));
            SchedulerNativeBridge.drainReadyRequests();
            SchedulerNativeBridge.rescheduleDeadline();
        } catch (Throwable error) {
            // Errors from the native calls fail the request with a reason of at most 256
            // characters, prefixed load_fact_failed.
            SchedulerNativeBridge.failRequest(executorId,
                    SchedulerSession.describeError("load_fact_failed", error));
        }
    }
}
