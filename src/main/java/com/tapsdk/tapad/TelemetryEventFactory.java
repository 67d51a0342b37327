/*
 * Static builders and checks for experiment telemetry maps. buildAssignmentFields and
 * exposureFields fill an assignment's or an exposure's fields from decisions, and
 * buildOutcomeFields copies the variants and ids of a source map into an outcome. isValidExposure
 * and isValidOutcome check that a map carries what its event needs. fillSegmentation adds the
 * product, media and device ids a map lacks, never overwriting values already there. Every result
 * is a new HashMap, and nothing is kept between calls.
 */
package com.tapsdk.tapad;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Builds the fields of the experiment events: assignments (which variants a unit got), exposures
 * (a decided param was used) and outcomes (request, shown, click under a set of variants).
 */
public final class TelemetryEventFactory {
    private TelemetryEventFactory() {
    }

    /**
     * The same decider, unit type, unit and media always give the same id, so one assignment
     * event stands for all variants a decider gave that unit.
     */
    public static String assignmentKey(Decision decision, String mediaId, String unitId) {
        // The fields are joined with '|' in a fixed order and hashed into a name-based (MD5,
        // version 3) UUID, so the id is the same on every device and run. Changing the order or
        // the separator changes every id.
        String seed = decision.product + '|' + decision.deciderId + '|' + decision.name + '|'
                + unitId + '|' + mediaId;
        return UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString();
    }

    /** One assignment event for a group of decisions that share an assignment key. */
    public static HashMap<String, Object> buildAssignmentFields(List<Decision> decisions, String mediaId,
            String adnDid, String requestId, String product, long timestampMs) {
        HashMap<String, Object> fields = new HashMap<>();
        // Null or empty input gives an empty map, which isValidExposure rejects because it has no
        // event_id.
        if (decisions == null || decisions.isEmpty()) {
            return fields;
        }
        // The first decision stands for the whole group because all of them share one key; its
        // deciderId and name go into the event.
        Decision first = decisions.get(0);
        // The unit type picks the unit: a decision named "request_id" is assigned per request, any
        // other per device id (adnDid).
        String unitId = "request_id".equals(first.name) ? requestId : adnDid;
        fields.put("event_id", assignmentKey(first, mediaId, unitId));
        fields.put("product", product);
        fields.put("decider_id", first.deciderId);
        fields.put("unit_type", first.name);
        fields.put("unit_id", unitId);
        // An absent or empty request id is left out rather than stored blank.
        if (requestId != null && !requestId.isEmpty()) {
            fields.put("request_id", requestId);
        }
        // E.g. decisions with vids "v1", "v2", "v1" and experiments "e1", "e1", "e1" give vids
        // "v1,v2" and experiment_ids "e1".
        fields.put("vids", join(decisions, false));
        fields.put("experiment_ids", join(decisions, true));
        fields.put("event_time", timestampMs);
        return fields;
    }

    public static HashMap<String, Object> exposureFields(Decision decision, String product, long deciderId,
            String unitId) {
        HashMap<String, Object> fields = new HashMap<>();
        // Each exposure gets a random id and the current wall-clock time, so two calls never give
        // the same event. Unlike an assignment, its decider id comes from the argument, not the
        // decision.
        fields.put("event_id", UUID.randomUUID().toString());
        fields.put("product", product);
        fields.put("decider_id", deciderId);
        fields.put("unit_type", decision.name);
        fields.put("unit_id", unitId);
        fields.put("experiment_id", decision.experimentId);
        fields.put("vids", decision.vid);
        fields.put("event_time", System.currentTimeMillis());
        return fields;
    }

    /** Fills product, media id and device id where the fields lack them. */
    public static void fillSegmentation(String product, String mediaId, String adnDid, Map<String, Object> fields) {
        if (fields == null) {
            return;
        }
        // putIfBlank keeps a present non-blank value and ignores a null argument, so a null
        // product neither overwrites nor adds anything.
        putIfBlank(fields, "product", product);
        putIfBlank(fields, "media_id", mediaId);
        putIfBlank(fields, "adn_did", adnDid);
    }

    /**
     * Assignments and exposures need an event id, a product, a variant and a unit: unit_id, or
     * else the field the unit type names (adn_did or request_id).
     */
    public static boolean isValidExposure(Map<String, Object> fields) {
        return hasText(fields, "event_id") && hasText(fields, "product") && hasText(fields, "vids")
                && (hasText(fields, "unit_id") || hasText(fields, String.valueOf(fields.get("unit_type"))));
    }

    /** Outcomes need an event id, a product, an outcome type and the variants they happened under. */
    public static boolean isValidOutcome(Map<String, Object> fields) {
        return hasText(fields, "event_id") && hasText(fields, "product") && hasText(fields, "outcome_type")
                && hasText(fields, "vids");
    }

    /**
     * An outcome happened under the variants in the fields ("vids"); without variants there is
     * nothing to attribute it to, and the result is empty.
     */
    public static HashMap<String, Object> buildOutcomeFields(Map<String, Object> source, String product,
            String outcomeType, long timestampMs) {
        HashMap<String, Object> fields = new HashMap<>();
        // A missing outcome type, or a source without vids, gives an empty map, which
        // isValidOutcome rejects.
        if (source == null || !hasText(source, "vids") || outcomeType == null) {
            return fields;
        }
        fields.put("event_id", UUID.randomUUID().toString());
        fields.put("product", product);
        fields.put("outcome_type", outcomeType);
        // The vids value is copied as it is, whatever its type.
        fields.put("vids", source.get("vids"));
        // Only these context keys are carried over, and only when non-blank; other source fields,
        // such as unit ids, are dropped.
        for (String key : new String[]{"request_id", "ad_track_id", "ad_space_id", "media_id", "adn_did"}) {
            if (hasText(source, key)) {
                fields.put(key, source.get(key));
            }
        }
        fields.put("event_time", timestampMs);
        return fields;
    }

    private static String join(List<Decision> decisions, boolean experiments) {
        // LinkedHashSet drops repeated ids but keeps the order in which they first appear; a null
        // id is appended as "null".
        Set<String> parts = new LinkedHashSet<>();
        for (Decision decision : decisions) {
            parts.add(experiments ? decision.experimentId : decision.vid);
        }
        StringBuilder joined = new StringBuilder();
        for (String part : parts) {
            if (joined.length() > 0) {
                joined.append(',');
            }
            joined.append(part);
        }
        return joined.toString();
    }

    private static void putIfBlank(Map<String, Object> fields, String key, String value) {
        if (!hasText(fields, key) && value != null) {
            fields.put(key, value);
        }
    }

    private static boolean hasText(Map<String, Object> fields, String key) {
        Object value = fields == null ? null : fields.get(key);
        // A null value and a whitespace-only string both count as absent. Other values are judged
        // by their String.valueOf form, so the number 0 counts as present.
        return value != null && String.valueOf(value).trim().length() > 0;
    }
}
