/*
 * Drives one presentation on the executor's thread as a small state machine over states 1 idle, 2
 * active and 3 terminating. postNativeBytes starts the native session, and each reply batch goes
 * through applyBatch. applyBatch sets the state and runs the effects: arming a timer that later
 * reaches handlePending, showing the overlay, or finishing. The poll, frame, status and pending
 * handlers each fetch a fresh batch with their own event kind, and a dispatch failure in any of
 * them ends the session with reason 5. finish runs once: it cancels the timer, dismisses the
 * renderer, releases native state unless the reason is 6, and emits FinishedEvent.
 */
package com.tapsdk.tapad.internal.runtime.fallback;

import android.os.SystemClock;

import com.tapsdk.tapad.internal.RangeUtils;

public final class FallbackPresentationSession {
    public final int contextId;
    public final int surfaceId;
    public final FallbackOverlayRenderer renderer;
    public final EventSink sink;
    public final MainExecutor executor;
    public final DelayedScheduler scheduler;

    // 1 = idle, 2 = active, 3 = terminating
    public volatile int state = 1;
    /**
     * Set only by finish and never cleared. Handlers return early once it is set.
     */
    public boolean finished;
    /**
     * elapsedRealtime taken when the overlay was last shown. pollRuntime reports the time elapsed
     * since then.
     */
    public long startedAtMs;
    /**
     * Bumped whenever a timer is replaced or the session finishes. A pending timeout acts only if
     * its captured token still matches.
     */
    public long token;
    public ScheduledTask scheduled;
    /**
     * Guards releaseNative so the release event is sent at most once. finish(6) sets it without
     * sending anything.
     */
    public boolean releaseRequested;
    /**
     * Keeps finish and checkStatus from dismissing the renderer twice.
     */
    public boolean rendererReleased;

    public FallbackPresentationSession(int contextId, int surfaceId, FallbackOverlayRenderer renderer, EventSink sink, FallbackConfig config, MainExecutor executor, DelayedScheduler scheduler) {
        if (contextId <= 0 || surfaceId <= 0 || sink == null
                || executor == null || scheduler == null) {
            throw new IllegalArgumentException("invalid fallback dependencies");
        }
        this.contextId = contextId;
        this.surfaceId = surfaceId;
        this.renderer = renderer;
        this.sink = sink;
        this.executor = executor;
        this.scheduler = scheduler;
    }

    public final void postNativeBytes(byte[] request) {
        // The request is cloned before it crosses threads, so later caller changes cannot reach
        // the queued start. If the executor rejects the task, the start is silently dropped.
        final byte[] stableRequest = request.clone();
        final Runnable task = () -> handleNativeBytes(stableRequest);
        try {
            executor.execute(task);
        } catch (RuntimeException ignored) {
        }
    }

    public final void handleNativeBytes(byte[] request) {
        // Only an idle, unfinished session starts. A repeated request after the start is ignored.
        if (state != 1 || finished) {
            return;
        }
        FallbackEffectBatch batch;
        try {
            batch = FallbackPresentationRuntime.startPresentation(System.currentTimeMillis(), contextId, surfaceId, request);
            // A start reply that fails validation, or a dispatch error, ends the session with
            // reason 5.
            if (!FallbackPresentationRuntime.isValidBatch(batch)) {
                finish(5);
                return;
            }
        } catch (FallbackDispatchException ignored) {
            finish(5);
            return;
        }
        applyBatch(batch);
    }

    public final void pollRuntime() {
        if (state != 2 || finished) {
            return;
        }
        final long nowMs = SystemClock.elapsedRealtime();
        // Clamps to zero if the clock reads earlier than startedAtMs and caps at
        // Integer.MAX_VALUE. For example, 3000000000 ms becomes 2147483647.
        final long delta = nowMs >= startedAtMs ? nowMs - startedAtMs : 0;
        final int elapsedMs = delta > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) delta;
        final BatchSupplier fetchState = () -> fetchTimed(elapsedMs);
        try {
            applyBatch(fetchState.call());
        } catch (FallbackDispatchException error) {
            finish(5);
        }
    }

    public final void handlePending(long expectedToken) {
        // A stale timeout carries an old token and is dropped.
        if (expectedToken != token || finished) {
            return;
        }
        final BatchSupplier fetchState = this::fetchPending;
        try {
            applyBatch(fetchState.call());
        } catch (FallbackDispatchException error) {
            finish(5);
        }
    }

    public final void checkStatus() {
        // After finish, a check only completes cleanup: it sends the release event if not yet sent
        // and dismisses the overlay if not yet dismissed.
        if (finished) {
            releaseNative();
            if (!rendererReleased) {
                rendererReleased = true;
                try {
                    renderer.dismiss();
                } catch (RuntimeException ignored) {
                }
            }
            return;
        }
        // Checking an idle session that never started ends it with reason 6. That reason marks the
        // release as requested without dispatching it.
        if (state == 1) {
            finish(6);
            return;
        }
        final BatchSupplier fetchState = () -> fetchStatus();
        try {
            applyBatch(fetchState.call());
        } catch (FallbackDispatchException error) {
            finish(5);
        }
    }

    public final void pollFrame() {
        if (state != 2 || finished) {
            return;
        }
        final BatchSupplier fetchState = () -> fetchFrame();
        try {
            applyBatch(fetchState.call());
        } catch (FallbackDispatchException error) {
            finish(5);
        }
    }

    /**
     * Each schedule helper hands a handler to the executor and swallows rejection, so a dropped
     * task simply never runs.
     */
    public final void schedulePoll() {
        final Runnable task = this::pollRuntime;
        try {
            executor.execute(task);
        } catch (RuntimeException ignored) {
        }
    }

    public final void scheduleCheck() {
        final Runnable task = this::checkStatus;
        try {
            executor.execute(task);
        } catch (RuntimeException ignored) {
        }
    }

    public final void scheduleFrame() {
        final Runnable task = this::pollFrame;
        try {
            executor.execute(task);
        } catch (RuntimeException ignored) {
        }
    }

    public final void scheduleTimeout(long expectedToken) {
        final Runnable task = () -> handlePending(expectedToken);
        try {
            executor.execute(task);
        } catch (RuntimeException ignored) {
        }
    }

    public final void applyBatch(FallbackEffectBatch batch) {
        // Wire states 0..2 map to session states 1..3.
        final int wireState = batch.state;
        final int nextState;
        if (wireState == 0) {
            nextState = 1;
        } else if (wireState == 1) {
            nextState = 2;
        } else if (wireState == 2) {
            nextState = 3;
        } else {
            nextState = 0;
        }
        // An unrecognized wire state ends the session with reason 5 before the state field
        // changes.
        if (nextState == 0) {
            finish(5);
            return;
        }
        state = nextState;
        // Effects run in order. The loop stops as soon as one of them finishes the session, so
        // nothing after a type 3 effect runs.
        for (FallbackEffect effect : batch.effects) {
            if (effect.type == 1) {
                scheduleAfter(effect.value);
            } else if (effect.type == 2) {
                // Timestamped before show so pollRuntime measures from the moment the overlay
                // appeared. If show throws, a frame poll is queued instead of ending the session.
                startedAtMs = SystemClock.elapsedRealtime();
                final int closableDelayMs = effect.value;
                try {
                    renderer.show(closableDelayMs, new RendererListener(this));
                } catch (RuntimeException error) {
                    scheduleFrame();
                }
            } else if (effect.type == 3) {
                // Reason becomes the first candidate from RangeUtils.range(6) whose
                // EffectTypeMapper.map value equals the payload, or stays 0 if none matches.
                int reason = 0;
                for (int candidate : RangeUtils.range(6)) {
                    if (EffectTypeMapper.map(candidate) == effect.value) {
                        reason = candidate;
                        break;
                    }
                }
                finish(reason);
            } else {
                finish(5);
                return;
            }
            if (finished) {
                return;
            }
        }
    }

    public final void scheduleAfter(int delayMs) {
        // token is bumped here and again below. Any timeout armed earlier therefore fails its
        // token check even if cancel does not stop it.
        token++;
        if (scheduled != null) {
            try {
                scheduled.cancel();
            } catch (RuntimeException ignored) {
            }
            scheduled = null;
        }
        long expectedToken = ++token;
        try {
            final Runnable command = () -> scheduleTimeout(expectedToken);
            // The callback goes back through the executor via scheduleTimeout. If the scheduler
            // throws or returns null, a frame poll is queued instead.
            scheduled = scheduler.schedule(command, delayMs);
            if (scheduled == null) {
                throw new IllegalStateException("fallback scheduler returned null");
            }
        } catch (RuntimeException error) {
            scheduleFrame();
        }
    }

    public final void finish(int reason) {
        if (finished) {
            return;
        }
        // finished and state are set before the cleanup calls, so re-entrant callbacks already see
        // a finished session.
        finished = true;
        state = 3;
        token++;
        final ScheduledTask previousScheduled = scheduled;
        scheduled = null;
        if (previousScheduled != null) {
            try {
                previousScheduled.cancel();
            } catch (RuntimeException ignored) {
            }
        }
        if (!rendererReleased) {
            rendererReleased = true;
            try {
                renderer.dismiss();
            } catch (RuntimeException ignored) {
            }
        }
        // With reason 6 the release is only marked as requested, so a later releaseNative sends
        // nothing.
        if (reason == 6) {
            releaseRequested = true;
        } else {
            releaseNative();
        }
        try {
            // The event is emitted after all cleanup, and sink failures are swallowed.
            sink.emit(new FinishedEvent(reason));
        } catch (RuntimeException ignored) {
        }
    }

    public final void releaseNative() {
        if (releaseRequested) {
            return;
        }
        releaseRequested = true;
        try {
            // Dispatch failures are ignored. The flag is already set, so the release is not
            // retried.
            FallbackPresentationRuntime.dispatchEvent(contextId, surfaceId, 5, 0);
        } catch (FallbackDispatchException ignored) {
        }
    }

    /**
     * The fetch helpers differ only in event kind: 3 for frame, 5 for status, 2 for timed with
     * elapsed milliseconds, and 4 for pending.
     */
    public final FallbackEffectBatch fetchFrame() throws FallbackDispatchException {
        return FallbackPresentationRuntime.dispatchEvent(contextId, surfaceId, 3, 0);
    }

    public final FallbackEffectBatch fetchStatus() throws FallbackDispatchException {
        return FallbackPresentationRuntime.dispatchEvent(contextId, surfaceId, 5, 0);
    }

    public final FallbackEffectBatch fetchTimed(int elapsedMs) throws FallbackDispatchException {
        return FallbackPresentationRuntime.dispatchEvent(contextId, surfaceId, 2, elapsedMs);
    }

    public final FallbackEffectBatch fetchPending() throws FallbackDispatchException {
        return FallbackPresentationRuntime.dispatchEvent(contextId, surfaceId, 4, 0);
    }

}
