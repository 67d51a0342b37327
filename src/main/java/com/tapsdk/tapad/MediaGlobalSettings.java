/*
 * Keeps publisher settings as ordered string pairs under a lock. resolveData lays them over a
 * network's base data, and isPersonalizedAdEnabled checks the result of that merge.
 */
package com.tapsdk.tapad;

import org.json.JSONObject;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The media's global settings, set one key at a time by the publisher. They are laid over each
 * network's media data (a name/value pair array), so a setting such as "personal_ads_type" wins
 * over the value the data came with.
 */
public final class MediaGlobalSettings {

    /**
     * LinkedHashMap keeps insertion order, so toMap and toJson list settings in the order they
     * were first set.
     */
    private final Map<String, String> values = new LinkedHashMap<>();

    /** Stores the value; true when it changed what was stored. A null value removes the key. */
    public synchronized boolean put(String key, String value) {
        if (key == null) {
            return false;
        }
        // For example, put("a","1") twice gives true, then false; put("a",null) gives true, then
        // false once "a" is gone.
        String old = value == null ? values.remove(key) : values.put(key, value);
        return value == null ? old != null : !value.equals(old);
    }

    public synchronized Map<String, String> toMap() {
        // toMap returns a modifiable copy; asMap returns a read-only copy. Neither one follows
        // later puts.
        return new LinkedHashMap<>(values);
    }

    public synchronized Map<String, String> asMap() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }

    public synchronized JSONObject toJson() {
        return new JSONObject(values);
    }

    /** The base data with these settings laid over it; the base data itself when none are set. */
    public synchronized String resolveData(String baseData) {
        if (values.isEmpty()) {
            return baseData;
        }
        // Settings with the same key replace the base entry; other base entries are kept.
        Map<String, String> merged = StringHashes.hash(baseData);
        merged.putAll(values);
        return StringHashes.join(merged);
    }

    public boolean isPersonalizedAdEnabled(String baseData) {
        // The check runs on the merged data, so a publisher's "personal_ads_type" setting
        // overrides the base value.
        return PersonalizedAdChecker.isEnabled(StringHashes.hash(resolveData(baseData)));
    }
}
