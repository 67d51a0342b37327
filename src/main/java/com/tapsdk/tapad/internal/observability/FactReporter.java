/*
 * Sends numeric facts and named events to a shared TelemetryDispatcher after the native core has
 * shaped their fields. The static block points three AssignmentEventReporter hooks at reportEvent,
 * reportFact and handleRemoteEvent, so those hooks work once this class is loaded. Each entry
 * point copies its input and re-runs itself on the main thread when
 * TelemetryDispatcher.tryPostOnMain accepts the task. Otherwise it calls the core through
 * NativeRequestBridge, fills media_id from defaultMediaId when the core left it empty, and hands
 * the result to the dispatcher. The ready, inProgress and completed flags gate flush so that its
 * fact is accepted at most once.
 */
package com.tapsdk.tapad.internal.observability;

import androidx.annotation.Nullable;

import com.tapsdk.tapad.internal.runtime.ApiResult;
import com.tapsdk.tapad.internal.runtime.AssignmentEventReporter;
import com.tapsdk.tapad.internal.runtime.NativeRequestBridge;
import com.tapsdk.tapad.internal.telemetry.TelemetryDispatcher;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class FactReporter {

    public static final AtomicBoolean started = new AtomicBoolean(false);
    /**
     * Set by flush for the length of one attempt, so a concurrent flush returns at once instead of
     * sending a second time.
     */
    public static final AtomicBoolean inProgress = new AtomicBoolean(false);
    /**
     * Becomes true once flush's fact has been accepted, and flush does nothing after that.
     */
    public static final AtomicBoolean completed = new AtomicBoolean(false);

    /**
     * Each method reads this once into a local, so one call works with a single dispatcher
     * throughout. A null or disabled dispatcher means facts and events are dropped.
     */
    public static volatile TelemetryDispatcher telemetry;
    public static volatile boolean ready;
    /**
     * Used as media_id when the core's fields lack one or hold an empty value. Only values above
     * zero are applied.
     */
    public static volatile long defaultMediaId;
    /** Held while one caller builds the telemetry core, so a concurrent init skips instead of building a second. */
    public static final AtomicBoolean initializing = new AtomicBoolean(false);

    static {
        // These assignments run on class load. Until then, AssignmentEventReporter's hooks do not
        // reach this class.
        AssignmentEventReporter.eventSink = FactReporter::reportEvent;
        AssignmentEventReporter.reportHook = FactReporter::reportFact;
        AssignmentEventReporter.envelopeValidator = FactReporter::handleRemoteEvent;
    }

    /**
     * Codes of zero or below are ignored. Fields are copied before the possible hop to the main
     * thread, so later changes by the caller do not reach the posted task, and a null map becomes
     * the shared empty map.
     */
    public static void reportFact(int factCode, @Nullable Map fields) {
        if (factCode <= 0) return;
        final Map captured = fields == null
                ? Collections.EMPTY_MAP
                : new HashMap(fields);
        // When the task was posted, the re-entered call on the main thread does the send, and
        // returning here keeps the fact from being sent twice.
        if (TelemetryDispatcher.tryPostOnMain(() -> reportFact(factCode, captured))) return;
        sendFact(factCode, captured);
    }

    /**
     * Returns true only when the dispatcher accepted the tracked fact. A null or disabled
     * dispatcher, a null request from buildFactRequest, or any exception gives false. Telemetry
     * events returned by the core are handled before the fact itself is tracked.
     */
    public static boolean sendFact(int factCode, @Nullable Map fields) {
        TelemetryDispatcher dispatcher = telemetry;
        if (dispatcher == null || !dispatcher.enabled) {
            return false;
        }
        try {
            FactRequest request = buildFactRequest(factCode, fields);
            if (request == null) {
                return false;
            }
            JSONArray events = request.telemetryEvents;
            if (events != null && events.length() != 0) {
                for (int index = 0; index < events.length(); index++) {
                    // optJSONObject yields null for entries that are not objects, and
                    // handleRemoteEvent returns false on null, so those entries are skipped.
                    handleRemoteEvent(events.optJSONObject(index));
                }
            }
            boolean accepted = dispatcher.track(request.eventHash, request.fields, false);
            if (!accepted) {
                // When track refuses the fact, flush(true, false) is called on the dispatcher and
                // false is still returned.
                dispatcher.flush(true, false);
            }
            return accepted;
        } catch (Throwable ignored) {
            return false;
        }
    }

    /**
     * The event is deep-copied through its JSON text before being posted, so the caller's object
     * can change afterwards without effect. An event that cannot be serialized returns false.
     */
    public static boolean handleRemoteEvent(@Nullable JSONObject remoteEvent) {
        if (remoteEvent == null) return false;
        JSONObject captured;
        try {
            captured = new JSONObject(remoteEvent.toString());
        } catch (Throwable ignored) {
            return false;
        }
        // Returns true as soon as the task is posted, before the event has actually been accepted.
        if (TelemetryDispatcher.tryPostOnMain(() -> handleRemoteEvent(captured))) {
            return true;
        }
        // Events carrying this hash are dispatched without field enrichment.
        return TelemetryDispatcher.acceptEventPayload(
                telemetry,
                remoteEvent,
                "bff5f677".equals(remoteEvent.optString("event_hash", "")) ? null : FactReporter::enrichFields,
                NativeRequestBridge::reportEventAccepted);
    }

    /**
     * Unlike reportFact, this does not check the name. If enrichFields returns null, the event is
     * silently dropped.
     */
    public static void reportEvent(String eventName, @Nullable Map params) {
        final Map captured = params == null
                ? Collections.EMPTY_MAP
                : new HashMap(params);
        if (TelemetryDispatcher.tryPostOnMain(() -> reportEvent(eventName, captured))) return;
        TelemetryDispatcher dispatcher = telemetry;
        if (dispatcher != null && dispatcher.enabled) {
            Map fields = enrichFields(captured);
            if (fields != null) dispatcher.track(eventName, fields, false);
        }
    }

    /**
     * Sends fact_code, the current time, os_type and the fields to the core as call 103. It
     * returns null unless the call succeeds with both a fields object and a non-empty event_hash.
     * Any exception also gives null.
     */
    @Nullable
    public static FactRequest buildFactRequest(int factCode, @Nullable Map fields) {
        try {
            JSONObject request = new JSONObject()
                    .put("fact_code", factCode)
                    .put("event_time_ms", System.currentTimeMillis())
                    .put("os_type", "android")
                    .put("fields", new JSONObject(fields));
            ApiResult response = NativeRequestBridge.callCore(
                    NativeRequestBridge.getCoreModule(), request, 103);
            JSONObject payloadFields = response.isSuccess() ? response.body.optJSONObject("fields") : null;
            String eventHash = response.isSuccess() ? response.body.optString("event_hash", "") : "";
            if (payloadFields == null || eventHash.isEmpty()) {
                return null;
            }
            HashMap bodyFields = TelemetryDispatcher.jsonToMap(payloadFields);
            long sessionMediaId = defaultMediaId;
            Object bodyMediaId = bodyFields.get("media_id");
            // For example, a reply with media_id "" and defaultMediaId 42 ends with media_id "42".
            // A non-empty media_id from the core is kept.
            if ((bodyMediaId == null || String.valueOf(bodyMediaId).isEmpty()) && sessionMediaId > 0) {
                bodyFields.put("media_id", String.valueOf(sessionMediaId));
            }
            // This may be null when the reply has no such array. sendFact checks for that.
            JSONArray telemetryEvents = response.body.optJSONArray("telemetry_events");
            return new FactRequest(eventHash, bodyFields, telemetryEvents);
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * Runs only after ready is set, while not yet completed, with an enabled dispatcher, and when
     * it wins the inProgress compare-and-set. The finally block clears inProgress, so a refused
     * send can be retried by a later flush.
     */
    public static void flush() {
        TelemetryDispatcher dispatcher = telemetry;
        if (!ready || completed.get() || dispatcher == null || !dispatcher.enabled
                || !inProgress.compareAndSet(false, true)) {
            return;
        }
        try {
            if (sendFact(60, Collections.EMPTY_MAP)) {
                completed.set(true);
            }
        } finally {
            inProgress.set(false);
        }
    }

    /**
     * Passes the fields to the core as call 117 and returns its fields object as a map, with the
     * same media_id fallback as buildFactRequest. It returns null when the reply is not a success,
     * has no fields object, or anything throws.
     */
    @Nullable
    public static Map enrichFields(@Nullable Map fields) {
        try {
            JSONObject fieldsJson = new JSONObject(fields == null ? Collections.EMPTY_MAP : fields);
            com.tapsdk.tapad.internal.runtime.ApiResult response;
            try {
                response = NativeRequestBridge.callCore(
                        NativeRequestBridge.getCoreModule(),
                        new JSONObject().put("fields", fieldsJson),
                        117);
            } catch (Throwable ignored) {
                // A throwing core call becomes a failed ApiResult, so it goes through the same
                // isSuccess check as any other failure.
                response = new com.tapsdk.tapad.internal.runtime.ApiResult(-9617);
            }
            JSONObject payloadFields = response.isSuccess() ? response.body.optJSONObject("fields") : null;
            if (payloadFields == null) return null;
            HashMap enriched = TelemetryDispatcher.jsonToMap(payloadFields);
            long sessionMediaId = defaultMediaId;
            Object mediaId = enriched.get("media_id");
            if ((mediaId == null || String.valueOf(mediaId).isEmpty()) && sessionMediaId > 0) {
                enriched.put("media_id", String.valueOf(sessionMediaId));
            }
            return enriched;
        } catch (Throwable ignored) {
            return null;
        }
    }

}
