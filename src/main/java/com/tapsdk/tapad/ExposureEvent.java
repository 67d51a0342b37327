/*
 * Records when an ad counts as seen, plus the report's params. A Builder collects the params
 * through put and the threshold fields directly; the constructor then copies them.
 */
package com.tapsdk.tapad;

import java.util.HashMap;
import java.util.Map;

/**
 * Reported once an ad has been seen: the visibility rule it met (at least minVisiblePercent of the
 * view for minDurationMillis) and the report's params.
 */
public final class ExposureEvent {

    public final int minVisiblePercent;
    public final long minDurationMillis;
    public final Map<String, Object> params;

    public ExposureEvent(Builder builder) {
        this.minVisiblePercent = builder.minVisiblePercent;
        this.minDurationMillis = builder.minDurationMillis;
        // The params are copied, so adding more to the builder after construction does not change
        // an event already built.
        this.params = new HashMap<>(builder.params);
    }

    public static final class Builder {
        public int minVisiblePercent;
        public long minDurationMillis;
        /**
         * The params map is private and starts empty; put, which chains, is the only way to add to
         * it.
         */
        private final Map<String, Object> params = new HashMap<>();

        public Builder put(String key, Object value) {
            params.put(key, value);
            return this;
        }
    }
}
