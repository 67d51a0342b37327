/*
 * Wraps a JSONObject as a typed key-value store holding longs and sets of strings, used by the
 * registry helpers. Missing or non-numeric long values read as 0, and encoding failures are
 * rethrown unchecked.
 */
package com.tapsdk.tapad.internal.runtime.bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RegistryStore {

    public final JSONObject data;

    public RegistryStore() {
        this.data = new JSONObject();
    }

    /**
     * Uses the given object itself rather than a copy, so every write shows up in it.
     */
    public RegistryStore(JSONObject existing) {
        this.data = existing;
    }

    public final long getLong(String key) {
        Object value = this.data.opt(key);
        // Non-numeric values, such as the string "5", read as 0, and fractional numbers are
        // truncated by longValue.
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }

    public final void putLong(long value, String key) {
        try {
            this.data.put(key, value);
        } catch (Throwable error) {
            // Any failure from put surfaces as an unchecked IllegalStateException, which ends the
            // caller's lambda.
            throw new IllegalStateException("cannot encode registry long", error);
        }
    }

    /**
     * Returns a new set each time, so changes persist only after putStringSet. Empty strings are
     * dropped on read.
     */
    public final HashSet getStringSet(String key) {
        JSONArray array = this.data.optJSONArray(key);
        if (array == null) {
            return new HashSet();
        }
        HashSet result = new HashSet();
        for (int i = 0; i < array.length(); i++) {
            String value = array.optString(i, "");
            if (!value.isEmpty()) {
                result.add(value);
            }
        }
        return result;
    }

    public final void putStringSet(String key, HashSet values) {
        // Stored sorted so the encoded array is stable.
        ArrayList sorted = new ArrayList(values);
        // The sort uses string order, so the versions "10" and "9" are stored as ["10","9"].
        Collections.sort(sorted);
        JSONArray array = new JSONArray();
        for (Object value : sorted) {
            array.put((String) value);
        }
        try {
            this.data.put(key, array);
        } catch (Throwable error) {
            throw new IllegalStateException("cannot encode registry set", error);
        }
    }
}
