/*
 * Parses the optional extra reward offer out of an ad's extra-info JSON string. Every failure path
 * returns the shared DEFAULT, so callers never get null.
 */
package com.tapsdk.tapad;

import org.json.JSONObject;

/**
 * The extra reward offer of an ad, read from "extra_config" in its extra-info string: whether it is
 * enabled and the icon it shows. DEFAULT (disabled, no icon) stands for an ad without one.
 */
public final class ExtraConfig {

    /**
     * A single shared disabled instance; its fields are final, so sharing it is harmless.
     */
    public static final ExtraConfig DEFAULT = new ExtraConfig(false, "");

    public final boolean enabled;
    public final String iconUrl;

    private ExtraConfig(boolean enabled, String iconUrl) {
        this.enabled = enabled;
        this.iconUrl = iconUrl;
    }

    /** DEFAULT when the extra info is missing, unreadable or has no "extra_config". */
    public static ExtraConfig parse(String extraInfo) {
        // A blank string returns DEFAULT without any parsing.
        if (extraInfo == null || extraInfo.trim().isEmpty()) {
            return DEFAULT;
        }
        try {
            JSONObject config = new JSONObject(extraInfo).optJSONObject("extra_config");
            if (config == null) {
                return DEFAULT;
            }
            // Missing keys inside "extra_config" give disabled and an empty icon URL, just as
            // DEFAULT does.
            return new ExtraConfig(config.optBoolean("enabled", false), config.optString("icon_url", ""));
        } catch (Exception e) {
            return DEFAULT;
        }
    }
}
