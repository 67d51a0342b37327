/*
 * Parses one assignment ledger delivery entry from JSON and rejects it with an IOException unless
 * each field passes its check. The id must pass the token check, the time must be positive, the
 * status must be ready, in_flight or delivered, and the sequence must be zero or more. An event
 * object must also be present.
 */
package com.tapsdk.tapad.internal.runtime;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public final class AssignmentEvent {
    public final String eventId;
    public final long eventTimeMs;
    public final String status;
    public final long sequence;
    public final JSONObject event;

    public AssignmentEvent(JSONObject object) throws IOException, JSONException {
        eventId = AssignmentJson.requireString(object, "event_id");
        if (!AssignmentJson.isAssignmentToken(eventId)) {
            throw new IOException("invalid assignment event id");
        }
        eventTimeMs = AssignmentJson.requireLong(object, "event_time_ms");
        if (eventTimeMs <= 0L) {
            throw new IOException("invalid assignment event time");
        }
        status = AssignmentJson.requireString(object, "status");
        // Only these three statuses are accepted; AssignmentLedger ranks them when merging copies
        // of the same id.
        if (!"ready".equals(status)
            && !"in_flight".equals(status)
            && !"delivered".equals(status)) {
            throw new IOException("invalid assignment delivery status");
        }
        sequence = AssignmentJson.requireLong(object, "sequence");
        if (sequence < 0L) {
            throw new IOException("invalid assignment sequence");
        }
        Object value = object.opt("event");
        if (!(value instanceof JSONObject)) {
            throw new IOException("missing assignment event");
        }
        // The event is rebuilt from its text, so later edits to the input object don't reach this
        // entry; the copy is then checked against the entry's id and time.
        event = new JSONObject(value.toString());
        AssignmentJson.validateAssignmentEvent(event, eventId, eventTimeMs);
    }
}
