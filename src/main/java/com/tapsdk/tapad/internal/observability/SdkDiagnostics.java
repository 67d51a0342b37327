/*
 * Writes one-line diagnostic records for SDK lifecycle events to a replaceable sink, which by
 * default prints at Android DEBUG level. Output stays off until setEnabled(true). emit checks the
 * flag and the event, builds the line with format, and ignores any sink exception.
 */
package com.tapsdk.tapad.internal.observability;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SdkDiagnostics {
    /**
     * Volatile, so a value set on one thread is seen by emit on any other thread.
     */
    private static volatile boolean enabled;
    @NonNull
    static DiagnosticsSink sink = s -> Log.println(Log.DEBUG, "DirichletDiag", s);

    private SdkDiagnostics() {
    }

    public enum Event {
        INIT_START, INIT_IO_START, INIT_SUCCESS, INIT_FAILURE, INIT_TIMEOUT, INIT_LATE_RESULT,
        UNITY_INIT_START, UNITY_INIT_SUCCESS, UNITY_INIT_FAILURE, UNITY_INIT_TIMEOUT,
        UNITY_INIT_LATE_RESULT, RUNTIME_START, RUNTIME_READY, RUNTIME_FAILURE, MODULE_READY,
        CORE_DISPATCH, CONFIG_START, CONFIG_SUCCESS, CONFIG_FAILURE, CONFIG_TIMEOUT,
        CONFIG_LATE_RESULT, ADAPTER_INIT_QUEUED, ADAPTER_INIT_START, ADAPTER_INIT_SUCCESS,
        ADAPTER_INIT_FAILURE, ADAPTER_INIT_APPLIED, ADAPTER_INIT_LATE_RESULT,
        ADAPTER_VERSION_MISMATCH, LOAD_QUEUED, LOAD_START, LOAD_SUCCESS, LOAD_FAILURE,
        LOAD_TIMEOUT, LOAD_CANCELLED, LOAD_LATE_RESULT, SCHEDULER_TERMINAL
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public static void emit(@Nullable Event event,
                            long requestId,
                            int thread,
                            long elapsedMs,
                            long timeoutMs,
                            int code) {
        // A null event returns silently, as does any call while disabled.
        if (!enabled || event == null) {
            return;
        }
        try {
            sink.write(format(event, requestId, thread, elapsedMs, timeoutMs, code));
        } catch (Throwable ignored) {
            // Sink failures are ignored.
        }
    }

    @NonNull
    public static String format(@NonNull Event event,
                                long requestId,
                                int thread,
                                long elapsedMs,
                                long timeoutMs,
                                int code) {
        // Negative durations are clamped, so an elapsedMs of -5 prints elapsed_ms=0. requestId is
        // written under op and thread under network.
        return "event=" + event.name()
                + " op=" + requestId
                + " network=" + thread
                + " elapsed_ms=" + Math.max(0, elapsedMs)
                + " timeout_ms=" + Math.max(0, timeoutMs)
                + " code=" + code;
    }
}
