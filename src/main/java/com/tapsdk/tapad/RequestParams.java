/*
 * Pairs a presence flag with an unmodifiable copy of the resolved parameter values.
 */
package com.tapsdk.tapad;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The request parameters an experiment context serves, already resolved to plain values.
 * present is false for a context that carries no parameters at all.
 */
public final class RequestParams {
    /**
     * EMPTY has present set to false and holds no values.
     */
    public static final RequestParams EMPTY = new RequestParams(false, Collections.<String, String>emptyMap());

    public final boolean present;
    public final Map<String, String> values;

    public RequestParams(boolean present, Map<String, String> values) {
        this.present = present;
        // The map is copied, so later changes to the caller's map do not show here. Null gives an
        // empty map, yet present keeps whatever the caller passed.
        this.values = values == null
                ? Collections.<String, String>emptyMap()
                : Collections.unmodifiableMap(new HashMap<>(values));
    }
}
