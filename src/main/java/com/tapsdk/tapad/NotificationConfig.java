/*
 * Parses the reward screens' notification-bar placement and timing from JSON into mutable fields.
 */
package com.tapsdk.tapad;

import org.json.JSONObject;

/**
 * Settings of the top notification bar of the reward screens: how far below the top it sits, when
 * it slides in and how long it stays. Times are in milliseconds; a duration of 0 keeps it shown.
 */
public final class NotificationConfig {
    public float topMarginDp;
    public long showDelayMs;
    public long durationMs;

    /** Reads "top_margin" (dp), "show_delay" and "duration" (ms); missing keys give 0. */
    public static NotificationConfig parse(JSONObject json) {
        // json must not be null, because the opt* calls would throw.
        NotificationConfig config = new NotificationConfig();
        config.topMarginDp = (float) json.optDouble("top_margin", 0d);
        // Negative times are clamped to 0. For example, "show_delay": -500 gives no delay, and
        // "duration": -1 keeps the bar shown.
        config.showDelayMs = Math.max(0L, json.optLong("show_delay", 0L));
        config.durationMs = Math.max(0L, json.optLong("duration", 0L));
        return config;
    }
}
