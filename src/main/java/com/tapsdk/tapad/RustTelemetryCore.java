/*
 * Wraps a TelemetryDispatcher. The constructor builds it with shared common fields (app key and
 * product) and configures it once. record queues events only when that configuration succeeded.
 * requestFlush flushes and then queues flushCallback on the dispatcher's executor. flushPending
 * marks that a refused event is waiting for room, and the volatile fields may be read and written
 * from any thread.
 */
package com.tapsdk.tapad;

import android.content.Context;

import com.tapsdk.tapad.internal.telemetry.TelemetryDispatcher;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The mediation's telemetry client: a TelemetryDispatcher (the queue in the native telemetry core)
 * configured with the mediation's server, app key and batch size.
 */
public final class RustTelemetryCore {
    private final TelemetryDispatcher dispatcher;
    private final String deviceId;
    /**
     * The same map goes to the dispatcher and to configure, so both see the same app key and
     * product.
     */
    private final HashMap<String, Object> commonFields = new HashMap<>();

    /** Whether the native core took the configuration; nothing is recorded otherwise. */
    public volatile boolean configured;
    /** Set when the core refused an event, so that a flush would make room; cleared by requestFlush. */
    public volatile boolean flushPending;
    /** Run after each requested flush, to hand on events that waited for room. */
    public volatile Runnable flushCallback;

    public RustTelemetryCore(Context context, String clientId, String serverUrl, String appKey, String deviceId,
                             String product, int batchSize, List<String> allowedEvents, boolean debug) {
        // Null ids and keys become "", so the common fields never hold null.
        this.deviceId = deviceId != null ? deviceId : "";
        commonFields.put("app_key", appKey != null ? appKey : "");
        commonFields.put("product", product != null ? product : "");
        dispatcher = new TelemetryDispatcher(context, clientId, this.deviceId, commonFields, debug);
        // configure is skipped when the dispatcher is not enabled, which leaves configured false
        // and makes every record a no-op.
        configured = dispatcher.enabled && configure(batchSize, serverUrl, allowedEvents);
    }

    /** Sends the batch size, server and allowed events to the core; false when it refuses them. */
    public boolean configure(int batchSize, String serverUrl, List<String> allowedEvents) {
        return dispatcher.configure(serverUrl, deviceId, batchSize, allowedEvents,
                Collections.<String>emptyList(), commonFields, true);
    }

    /** Queues one event (raw: through the core's raw track). */
    public boolean record(String eventName, Map<String, Object> fields, boolean raw) {
        if (!configured) {
            return false;
        }
        // A refused event is not retried here. The caller gets false, and flushPending stays set
        // until the next requestFlush.
        boolean queued = dispatcher.track(eventName, fields, raw);
        if (!queued) {
            flushPending = true;
        }
        return queued;
    }

    public void requestFlush(boolean force, boolean bypassPause) {
        // The flag is cleared before flushing, so a refusal during or after the flush sets it
        // again.
        flushPending = false;
        dispatcher.flush(force, bypassPause);
        Runnable callback = flushCallback;
        // With no executor, the callback is not run.
        if (callback != null && dispatcher.executor != null) {
            // The executor has one thread, so the callback runs after the flush it follows.
            dispatcher.executor.execute(callback);
        }
    }
}
