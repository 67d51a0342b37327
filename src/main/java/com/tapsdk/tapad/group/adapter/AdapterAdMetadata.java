/*
 * Static helper that takes a network's raw info map and returns an unmodifiable map with at most
 * two entries. It returns an empty map when there is nothing to convert.
 */
package com.tapsdk.tapad.group.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Turns a network's own extra-info map into the session metadata the mediation reads:
 * "adn_track_id" (the network's request id) and "adn_extra_info" (the whole map as JSON text).
 */
public final class AdapterAdMetadata {

    private AdapterAdMetadata() {}

    @NonNull
    public static Map<String, Object> fromProvider(@Nullable Map<String, Object> providerInfo) {
        // Empty input gives no keys at all, not even an empty adn_extra_info.
        if (providerInfo == null || providerInfo.isEmpty()) {
            return Collections.emptyMap();
        }
        Map<String, Object> metadata = new HashMap<>();
        // Example: a request_id of 12345 stored as a Long becomes adn_track_id "12345".
        Object requestId = providerInfo.get("request_id");
        if (requestId != null) {
            metadata.put("adn_track_id", String.valueOf(requestId));
        }
        JSONObject extra = new JSONObject();
        for (Map.Entry<String, Object> entry : providerInfo.entrySet()) {
            // Null keys and null values are skipped, so the JSON text never contains them.
            if (entry.getKey() == null || entry.getValue() == null) {
                continue;
            }
            try {
                // JSONObject.wrap turns collections, arrays and maps into JSON types; the
                // request_id entry is copied into the text here as well.
                extra.put(entry.getKey(), JSONObject.wrap(entry.getValue()));
            } catch (Exception ignored) {
                // A value JSON cannot hold is left out of the text.
            }
        }
        metadata.put("adn_extra_info", extra.toString());
        return Collections.unmodifiableMap(metadata);
    }
}
