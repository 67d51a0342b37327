/*
 * Immutable holder whose three references are set once in the constructor; the map and array are
 * kept as passed, not copied, so later changes by their owner show through.
 */
package com.tapsdk.tapad.internal.observability;

import org.json.JSONArray;

import java.util.Map;

/** A fact as the core shaped it: the event hash to track, its fields, and extra telemetry events to pass on. */
public final class FactRequest {
    public final String eventHash;
    public final Map<String, Object> fields;
    public final JSONArray telemetryEvents;

    public FactRequest(String eventHash, Map<String, Object> fields, JSONArray telemetryEvents) {
        this.eventHash = eventHash;
        this.fields = fields;
        this.telemetryEvents = telemetryEvents;
    }
}
