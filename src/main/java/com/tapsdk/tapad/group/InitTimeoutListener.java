/*
 * Wraps an SDK init listener so that its outcome is delivered at most once, with an optional
 * timeout. The constructor emits an INIT_START diagnostic and, for a positive timeout, posts a
 * timeout task on the main-thread handler. Success, failure and timeout all go through finish,
 * whose compare-and-set lets only the first result through. Later real results are logged as late
 * and dropped.
 */
package com.tapsdk.tapad.group;

import android.os.SystemClock;

import com.tapsdk.tapad.internal.observability.SdkDiagnostics;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public final class InitTimeoutListener implements DirichletSdk.InitListener {

    /**
     * The counter is shared across instances so that each init attempt gets a distinct id in
     * diagnostics.
     */
    public static final AtomicLong counter = new AtomicLong();

    public final DirichletSdk.InitListener listener;
    public final long timeoutMs;
    public final MainThreadHandler host;
    public final AtomicBoolean finished = new AtomicBoolean();
    public final long initId = counter.incrementAndGet();
    public final long startTime;
    public final Runnable timeoutTask = this::onTimeout;

    public InitTimeoutListener(DirichletSdk.InitListener delegate, long timeoutMs,
                        MainThreadHandler host) {
        listener = delegate;
        this.timeoutMs = timeoutMs;
        this.host = host;
        startTime = SystemClock.elapsedRealtime();
        SdkDiagnostics.emit(SdkDiagnostics.Event.INIT_START,
                initId, 0,
                SystemClock.elapsedRealtime() - startTime, timeoutMs, 0);
        // A zero or negative timeout posts no timer, so only a real result can finish this
        // listener.
        if (timeoutMs > 0) {
            host.handler.postDelayed(timeoutTask, timeoutMs);
        }
    }

    public void onTimeout() {
        finish(false, -9670,
                "initialize timed out", SdkDiagnostics.Event.INIT_TIMEOUT);
    }

    @Override
    public void onInitFail(int code, String message) {
        finish(false, code, message, SdkDiagnostics.Event.INIT_FAILURE);
    }

    @Override
    public void onInitSuccess() {
        finish(true, 0, "", SdkDiagnostics.Event.INIT_SUCCESS);
    }

    public void finish(boolean success, int code, String message,
                        SdkDiagnostics.Event event) {
        if (!finished.compareAndSet(false, true)) {
            // A timeout that loses the race stays silent. Only a real result arriving after
            // completion, such as a success after the timeout fired, is reported as
            // INIT_LATE_RESULT.
            if (event != SdkDiagnostics.Event.INIT_TIMEOUT) {
                SdkDiagnostics.emit(
                        SdkDiagnostics.Event.INIT_LATE_RESULT,
                        initId, 0,
                        SystemClock.elapsedRealtime() - startTime,
                        timeoutMs, code);
            }
            return;
        }
        // Removing the pending timeout keeps it from firing after a real result. If it already
        // ran, the flag check above ends it anyway.
        host.handler.removeCallbacks(timeoutTask);
        SdkDiagnostics.emit(event, initId, 0,
                SystemClock.elapsedRealtime() - startTime, timeoutMs, code);
        DirichletSdk.InitListener callback = listener;
        // With a null delegate the timer is still cancelled and the diagnostic still sent.
        if (callback == null) {
            return;
        }
        if (success) {
            callback.onInitSuccess();
        } else {
            callback.onInitFail(code, message);
        }
    }
}
