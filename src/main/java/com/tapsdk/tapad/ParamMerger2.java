/*
 * Merges source entries into target in place, skipping null keys and values.
 */
package com.tapsdk.tapad;

import java.util.Map;

/**
 * Lays telemetry fields over a segment map: each entry of source with a key and a value replaces
 * the one in target; null entries leave target's value in place.
 */
public final class ParamMerger2 {
    private ParamMerger2() {
    }

    public static void merge(Map<String, Object> target, Map<String, ?> source) {
        // A null map on either side leaves target as it was.
        if (target == null || source == null) {
            return;
        }
        for (Map.Entry<String, ?> entry : source.entrySet()) {
            // A null value never removes or blanks a field already in target.
            if (entry.getKey() != null && entry.getValue() != null) {
                target.put(entry.getKey(), entry.getValue());
            }
        }
    }
}
