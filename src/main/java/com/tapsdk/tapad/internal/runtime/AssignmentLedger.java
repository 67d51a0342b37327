/*
 * Holds assignment delivery entries keyed by event id and round-trips them through a version 1
 * JSON document. The string constructor checks the optional revision fields and reads up to 256
 * new_event_ids and up to 256 deliveries. It merges each delivery through mergeEntry, so repeated
 * ids collapse to one entry, and at the end it requires every new id to match a merged entry.
 * serialize sorts entries by sequence, then by id, and writes version, revision and deliveries.
 */
package com.tapsdk.tapad.internal.runtime;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AssignmentLedger {
    /**
     * Keeps the order in which each id first appeared; serialize re-sorts, so this order does not
     * reach the output.
     */
    public final LinkedHashMap<String, AssignmentEvent> entriesById =
        new LinkedHashMap<>();
    /**
     * Ids from new_event_ids in input order, free of duplicates; each one must name an entry in
     * entriesById once parsing ends.
     */
    public final ArrayList<String> newEventIds = new ArrayList<>();
    public long revision;
    /**
     * The has flags tell an absent key apart from an explicit 0, since both leave the long at 0.
     */
    public boolean hasRevision;
    public long baseRevision;
    public boolean hasBaseRevision;

    public AssignmentLedger() {
    }

    /**
     * A repeated id must carry the same event time and an equal event body, or the whole parse
     * fails. Among equal copies, the higher status rank wins, and on an equal rank the higher
     * sequence wins. Example: a stored in_flight entry with sequence 9 meets an incoming delivered
     * entry with sequence 2, and delivered is kept (rank 3 beats 2). A stored ready entry with
     * sequence 4 meets an incoming ready entry with sequence 4, and the stored one stays.
     */
    public final void mergeEntry(AssignmentEvent incoming) throws IOException {
        AssignmentEvent current = entriesById.get(incoming.eventId);
        if (current != null) {
            if (current.eventTimeMs != incoming.eventTimeMs
                || !AssignmentJson.jsonEquals(current.event, incoming.event)) {
                throw new IOException("conflicting assignment event id");
            }
            int currentRank = AssignmentLedger.assignmentStatusRank(current.status);
            int incomingRank = AssignmentLedger.assignmentStatusRank(incoming.status);
            if (incomingRank > currentRank
                || (incomingRank == currentRank
                && incoming.sequence > current.sequence)) {
                current = incoming;
            }
        } else {
            current = incoming;
        }
        // Putting under an existing key keeps that id's original position in the LinkedHashMap.
        entriesById.put(incoming.eventId, current);
    }

    public AssignmentLedger(String json) throws IOException, JSONException {
        JSONObject root = new JSONObject(json);
        if (AssignmentJson.requireLong(root, "version") != 1L) {
            throw new IOException("unsupported assignment ledger version");
        }
        Object deliveriesValue = root.opt("deliveries");
        if (!(deliveriesValue instanceof JSONArray)) {
            throw new IOException("missing assignment deliveries");
        }
        // A revision or base_revision key is validated only when present; hasRevision becomes true
        // even when the stored value is 0.
        if (root.has("revision")) {
            revision = AssignmentJson.requireLong(root, "revision");
            if (revision < 0L) {
                throw new IOException("invalid assignment revision");
            }
            hasRevision = true;
        }
        if (root.has("base_revision")) {
            baseRevision = AssignmentJson.requireLong(root, "base_revision");
            if (baseRevision < 0L) {
                throw new IOException("invalid assignment base revision");
            }
            hasBaseRevision = true;
        }
        if (root.has("new_event_ids")) {
            Object value = root.opt("new_event_ids");
            if (!(value instanceof JSONArray)) {
                throw new IOException("invalid assignment new event ids");
            }
            JSONArray ids = (JSONArray) value;
            // The size limit is checked before any item is read, so an oversized array fails
            // without partial filling.
            if (ids.length() > 256) {
                throw new IOException("too many assignment new event ids");
            }
            HashSet<String> seen = new HashSet<>();
            for (int index = 0; index < ids.length(); index++) {
                Object item = ids.opt(index);
                // seen.add returns false for an id already listed, so duplicates fail the same way
                // as non-string or non-token items.
                if (!(item instanceof String) || !AssignmentJson.isAssignmentToken((String) item)
                    || !seen.add((String) item)) {
                    throw new IOException("invalid assignment new event id");
                }
                newEventIds.add((String) item);
            }
        }
        JSONArray deliveries = (JSONArray) deliveriesValue;
        if (deliveries.length() > 256) {
            throw new IOException("assignment ledger has too many entries");
        }
        for (int index = 0; index < deliveries.length(); index++) {
            Object item = deliveries.opt(index);
            if (!(item instanceof JSONObject)) {
                throw new IOException("invalid assignment ledger entry");
            }
            AssignmentEvent entry = new AssignmentEvent((JSONObject) item);
            // Entries with the same id are merged rather than rejected, so two identical
            // deliveries count as one entry.
            mergeEntry(entry);
        }
        // This check runs after every delivery is merged, so a new id may refer to an entry at any
        // position in the array.
        for (String eventId : newEventIds) {
            if (!entriesById.containsKey(eventId)) {
                throw new IOException("new assignment event is not in ledger");
            }
        }
    }

    public final String serialize() throws IOException, JSONException {
        // The same 256 limit as parsing keeps the written document readable by the constructor.
        if (entriesById.size() > 256) {
            throw new IOException("assignment ledger has too many entries");
        }
        ArrayList<AssignmentEvent> values = new ArrayList<>(entriesById.values());
        // Sequence ties fall back to id order; for example, two entries with sequence 1 and ids
        // "b" and "a" are written "a" first.
        Collections.sort(values, (left, right) -> {
            int bySequence = Long.compare(left.sequence, right.sequence);
            return bySequence != 0
                ? bySequence
                : left.eventId.compareTo(right.eventId);
        });
        JSONArray deliveries = new JSONArray();
        for (AssignmentEvent event : values) {
            deliveries.put(new JSONObject()
                .put("event_id", event.eventId)
                .put("event_time_ms", event.eventTimeMs)
                .put("status", event.status)
                .put("sequence", event.sequence)
                .put("event", new JSONObject(event.event.toString())));
        }
        JSONObject root = new JSONObject().put("version", 1);
        // The revision is written when it was read or has since been set positive; with neither,
        // the key is left out.
        if (hasRevision || revision > 0L) {
            root.put("revision", revision);
        }
        root.put("deliveries", deliveries);
        return root.toString();
    }

    /**
     * delivered ranks 3, in_flight ranks 2 and any other value ranks 1, so ready and unknown
     * strings share the lowest rank.
     */
    private static int assignmentStatusRank(String value) {
        if ("delivered".equals(value)) {
            return 3;
        }
        if ("in_flight".equals(value)) {
            return 2;
        }
        return 1;
    }
}
