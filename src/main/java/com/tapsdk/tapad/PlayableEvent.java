/*
 * Records how an ad ended. The caller sets the builder's public endAction and endReason fields,
 * adds params one by one, and then passes the builder to the constructor.
 */
package com.tapsdk.tapad;

import java.util.HashMap;
import java.util.Map;

/**
 * How an ad ended: the end action ("skip", "abort"), its reason and the report's params
 * (playable type, reward state, close entry).
 */
public final class PlayableEvent {

    public final String endAction;
    public final String endReason;
    public final Map<String, Object> params;

    public PlayableEvent(Builder builder) {
        this.endAction = builder.endAction;
        this.endReason = builder.endReason;
        // The params are copied, so params added to the builder afterwards do not reach this
        // event.
        this.params = new HashMap<>(builder.params);
    }

    public static final class Builder {
        public String endAction;
        public String endReason;
        private final Map<String, Object> params = new HashMap<>();

        /**
         * Returns the builder so that calls chain; a repeated key replaces the earlier value.
         */
        public Builder addParam(String key, Object value) {
            params.put(key, value);
            return this;
        }
    }
}
