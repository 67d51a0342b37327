/*
 * Parses the core's privacy collection switches and reuse interval from a JSON object into
 * immutable fields. Every switch defaults to allowed and the interval defaults to 0. The shared
 * defaults instance, built from null, is what PrivacySnapshot falls back to.
 */
package com.tapsdk.tapad.internal.runtime;

import org.json.JSONObject;

/**
 * Which device facts the core allows the host to collect (the "privacy_collection" object), and
 * how long collected values may be reused. A missing object or key allows collection; the host
 * controller's consent is still checked by {@link PrivacyState}.
 */
public final class PrivacyConfig {
    /**
     * Built from null, so all seven switches are true and cacheTtl is 0.
     */
    public static final PrivacyConfig defaults = new PrivacyConfig(null);

    public final boolean bssidAllowed;
    public final boolean ssidAllowed;
    public final boolean appListAllowed;
    public final boolean sensorAllowed;
    public final boolean locationAllowed;
    public final boolean androidIdAllowed;
    public final boolean oaidAllowed;
    /** Minimum interval in milliseconds between two reads of a device fact; 0 reads every time. */
    public final long cacheTtl;

    public PrivacyConfig(JSONObject json) {
        // A null object is read as an empty one, so every optBoolean returns its default.
        JSONObject source = json == null ? new JSONObject() : json;
        // optBoolean also accepts the strings "true" and "false", and any other value falls back
        // to true.
        bssidAllowed = source.optBoolean("bssid", true);
        ssidAllowed = source.optBoolean("ssid", true);
        appListAllowed = source.optBoolean("app_list", true);
        sensorAllowed = source.optBoolean("sensor", true);
        locationAllowed = source.optBoolean("location", true);
        androidIdAllowed = source.optBoolean("android_id", true);
        oaidAllowed = source.optBoolean("oaid", true);
        // Negative values are clamped: -5 becomes 0, which means a fresh read every time.
        cacheTtl = Math.max(0L, source.optLong("cache_ttl_ms", 0L));
    }
}
