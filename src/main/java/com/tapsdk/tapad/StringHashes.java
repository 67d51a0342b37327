/*
 * Converts between a JSON pair array and an insertion-ordered map. hash parses text into the map
 * and join writes a map back, so join(hash(s)) gives the pairs of s in order, without the nameless
 * ones. Both methods are static and keep no state.
 */
package com.tapsdk.tapad;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads a media data string, a JSON array of {"name": ..., "value": ...} pairs (the form the ad
 * networks take their extra settings in), into a name to value hash map.
 */
public final class StringHashes {

    private StringHashes() {
    }

    /** The pairs in order; entries without a name and text that is no such array are skipped. */
    public static Map<String, String> hash(String data) {
        // LinkedHashMap keeps the array order. A name seen twice keeps its first position but
        // takes the later value, e.g. [{"name":"a","value":"1"},{"name":"a","value":"2"}] gives
        // {a=2}.
        Map<String, String> map = new LinkedHashMap<>();
        if (data == null || data.trim().isEmpty()) {
            return map;
        }
        try {
            // The whole text is parsed before any entry is read, so malformed input throws here
            // and the map stays empty.
            JSONArray array = new JSONArray(data);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                // Elements that are not objects and objects with no name both give "" and are
                // skipped below; a missing value is stored as "".
                String name = item == null ? "" : item.optString("name", "");
                if (!name.isEmpty()) {
                    map.put(name, item.optString("value", ""));
                }
            }
        } catch (Exception ignored) {
            // Not a pair array: nothing to read.
        }
        return map;
    }

    /** The map written back as a pair array. */
    public static String join(Map<String, String> map) {
        JSONArray array = new JSONArray();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            try {
                array.put(new JSONObject().put("name", entry.getKey()).put("value", entry.getValue()));
            } catch (Exception ignored) {
                // put with a string name cannot fail
            }
        }
        return array.toString();
    }
}
