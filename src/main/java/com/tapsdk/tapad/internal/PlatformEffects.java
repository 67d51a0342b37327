/*
 * Checks a JSON platform-effects payload and turns it into a holder of final fields.
 * parseEffectsJson rejects a null body, a body over 1 MiB of UTF-8 and any schema_version other
 * than 1. parse then checks the outcome, the batch size, the runtime-state pair, the event count
 * and the string sizes, and builds the holder. parse does not repeat the size or schema checks, so
 * those apply only to objects that came through parseEffectsJson. Both string lists pass through
 * parseStringList, so they are either the empty list or an unmodifiable list of trimmed, non-blank
 * strings.
 */
package com.tapsdk.tapad.internal;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PlatformEffects {
    public final String adnDid;
    public final String countlyServer;
    /**
     * When built by parse, this is empty or unmodifiable and holds only trimmed, non-blank
     * strings.
     */
    public final List countlyEvents;
    public final List countlyBlackEvents;
    public final int countlyBatchSize;
    /**
     * Mirrors the payload flag; when built by parse it is false whenever the payload had no state
     * object.
     */
    public final boolean runtimePlatformStatePresent;
    /**
     * Never null when built by parse: a missing object becomes an empty JSONObject.
     */
    public final JSONObject runtimePlatformState;
    public final JSONArray telemetryEvents;

    public PlatformEffects(String adnDid,
                           String countlyServer,
                           List countlyEvents,
                           List countlyBlackEvents,
                           int countlyBatchSize,
                           boolean runtimePlatformStatePresent,
                           JSONObject runtimePlatformState,
                           JSONArray telemetryEvents) {
        this.adnDid = adnDid;
        this.countlyServer = countlyServer;
        this.countlyEvents = countlyEvents;
        this.countlyBlackEvents = countlyBlackEvents;
        this.countlyBatchSize = countlyBatchSize;
        this.runtimePlatformStatePresent = runtimePlatformStatePresent;
        this.runtimePlatformState = runtimePlatformState;
        this.telemetryEvents = telemetryEvents;
    }

    public static JSONObject parseEffectsJson(String rawBody) throws JSONException {
        // The limit counts UTF-8 bytes, not chars, so 400,000 three-byte characters (1,200,000
        // bytes) are rejected even though length() is 400,000.
        if (rawBody == null
                || rawBody.getBytes(StandardCharsets.UTF_8).length > 1048576) {
            throw new JSONException("platform effects exceed bound");
        }
        JSONObject effects = new JSONObject(rawBody);
        // A missing schema_version reads as 0 and is rejected; only exactly 1 passes.
        if (effects.optInt("schema_version", 0) != 1) {
            throw new JSONException("unsupported platform effects schema");
        }
        return effects;
    }

    public static PlatformEffects parse(JSONObject effects) throws JSONException {
        // A missing outcome reads as "" and fails the same way as any other non-"ready" value.
        if (!"ready".equals(effects.optString("outcome", ""))) {
            throw new JSONException("platform effects are not ready");
        }
        // An absent countly_count defaults to 1, which is in range; 0 or 1001 throw.
        int countlyBatchSize = effects.optInt("countly_count", 1);
        if (countlyBatchSize < 1 || countlyBatchSize > 1000) {
            throw new JSONException("invalid telemetry batch size");
        }

        boolean runtimePlatformStatePresent = effects.optBoolean("runtime_platform_state_present", false);
        JSONObject runtimePlatformState = effects.optJSONObject("runtime_platform_state");
        // The flag may be false while an object is present; that object is still kept below.
        if (runtimePlatformStatePresent && runtimePlatformState == null) {
            throw new JSONException("missing runtime platform state");
        }

        // An absent key, or a value that is not an array, yields an empty array, so the field is
        // never null.
        JSONArray telemetryEvents = effects.optJSONArray("telemetry_events");
        if (telemetryEvents == null) {
            telemetryEvents = new JSONArray();
        }
        // Only the count is bounded; the event entries themselves are not inspected here.
        if (telemetryEvents.length() > 512) {
            throw new JSONException("too many telemetry events");
        }

        String adnDid = effects.optString("adn_did", "");
        if (adnDid == null) {
            adnDid = "";
        }
        // Same 16,384-byte UTF-8 bound that parseStringList applies to each list entry.
        if (adnDid.getBytes(StandardCharsets.UTF_8).length > 16384) {
            throw new JSONException("platform effect string exceeds bound");
        }
        String countlyServer = effects.optString("countly_server", "");
        if (countlyServer == null) {
            countlyServer = "";
        }
        if (countlyServer.getBytes(StandardCharsets.UTF_8).length > 16384) {
            throw new JSONException("platform effect string exceeds bound");
        }

        return new PlatformEffects(
                adnDid,
                countlyServer,
                parseStringList(effects.optJSONArray("countly_events")),
                parseStringList(effects.optJSONArray("countly_black_events")),
                countlyBatchSize,
                runtimePlatformStatePresent,
                runtimePlatformState == null ? new JSONObject() : runtimePlatformState,
                telemetryEvents);
    }

    /**
     * Turns a JSON array into a list of trimmed, non-blank strings. Duplicates are kept. A
     * non-string entry such as [1] throws, and so does a list longer than 512. For example, ["  a
     * ", "", " "] gives ["a"].
     */
    public static List parseStringList(JSONArray array) throws JSONException {
        if (array == null || array.length() == 0) {
            return Collections.emptyList();
        }
        if (array.length() > 512) {
            throw new JSONException("platform effect list exceeds bound");
        }
        ArrayList values = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            Object value = array.get(i);
            if (!(value instanceof String)) {
                throw new JSONException("platform effect list value is not a string");
            }
            String normalized = ((String) value).trim();
            if (normalized == null) {
                normalized = "";
            }
            // The bound is checked after trimming, so surrounding whitespace does not count toward
            // the 16,384 bytes.
            if (normalized.getBytes(StandardCharsets.UTF_8).length > 16384) {
                throw new JSONException("platform effect string exceeds bound");
            }
            if (!normalized.isEmpty()) {
                values.add(normalized);
            }
        }
        // An array made only of blanks, such as ["   "], returns the shared empty list rather than
        // an empty ArrayList.
        return values.isEmpty()
                ? Collections.emptyList()
                : Collections.unmodifiableList(values);
    }
}
