/*
 * Callers fill the builder's maps directly. The constructor copies both, so later changes to the
 * builder do not reach a built event, though the map values themselves are shared.
 */
package com.tapsdk.tapad;

import java.util.HashMap;
import java.util.Map;

/**
 * Reported once an ad screen shows its ad: the report's params (render type, orientation) and
 * its extra params (the same plus the material type, or what a playable page hands back).
 */
public final class AdShownEvent {

    public final Map<String, Object> params;
    public final Map<String, Object> extraParams;

    public AdShownEvent(Builder builder) {
        this.params = new HashMap<>(builder.params);
        this.extraParams = new HashMap<>(builder.extraParams);
    }

    public static final class Builder {
        public final Map<String, Object> params = new HashMap<>();
        public final Map<String, Object> extraParams = new HashMap<>();
    }
}
