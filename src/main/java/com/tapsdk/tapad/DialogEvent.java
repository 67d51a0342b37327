/*
 * Describes one interaction on an ad screen. A Builder is filled field by field and passed to the
 * constructor, which copies its values. The type is the only value a Builder needs when it is
 * made.
 */
package com.tapsdk.tapad;

import java.util.HashMap;
import java.util.Map;

/**
 * An interaction on an ad screen (a banner, a popup, a dialog): its click type, where it came
 * from, where it sits, the action and any extra action params.
 */
public final class DialogEvent {

    public final int type;
    public final String source;
    public final String position;
    public final String action;
    public final Map<String, Object> actionParams;

    public DialogEvent(Builder builder) {
        this.type = builder.type;
        this.source = builder.source;
        this.position = builder.position;
        this.action = builder.action;
        // The params are copied, so a later change to the builder's map leaves the event as it
        // was. A null map gives an empty, modifiable map.
        this.actionParams = builder.actionParams == null
                ? new HashMap<String, Object>() : new HashMap<>(builder.actionParams);
    }

    public static final class Builder {
        /**
         * type is final and set only in the Builder's constructor; the other fields may stay null.
         */
        public final int type;
        public String source;
        public String position;
        public String action;
        public Map<String, Object> actionParams;

        public Builder(int type) {
            this.type = type;
        }
    }
}
