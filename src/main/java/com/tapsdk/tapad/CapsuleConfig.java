/*
 * Immutable settings plus static helpers. parseExtraJson finds the settings object in an extra
 * string, and the converters turn its loosely typed values into a flag and a set of upper-case
 * network names. disabled gives the off state with variant A and no networks.
 */
package com.tapsdk.tapad;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Settings of the reward fallback capsule: whether it is on, its countdown, the variant (A or B)
 * and the ad networks it may show for. The helpers read them from loosely typed extra JSON.
 */
public final class CapsuleConfig {

    public final boolean enabled;
    public final double countdownSeconds;
    public final String variant;
    public final Set<String> adnAllowlist;

    public CapsuleConfig(boolean enabled, double countdownSeconds, String variant, Set<String> adnAllowlist) {
        this.enabled = enabled;
        this.countdownSeconds = countdownSeconds;
        this.variant = variant;
        // A null allowlist becomes an empty set, so readers need no null check; a given set is
        // kept as it is, not copied.
        this.adnAllowlist = adnAllowlist == null ? Collections.<String>emptySet() : adnAllowlist;
    }

    public static CapsuleConfig disabled() {
        return new CapsuleConfig(false, 0.0, "A", Collections.<String>emptySet());
    }

    /**
     * The capsule settings in an extra string: its "reward_fallback_capsule" object, or the extra
     * itself when it holds the settings at top level; null when it has none.
     */
    public static JSONObject parseExtraJson(String extra) {
        JSONObject json = toJsonObject(extra);
        if (json == null) {
            return null;
        }
        // opt returns the raw value, so the nested settings may be a JSON object or a string that
        // holds one.
        JSONObject nested = toJsonObject(json.opt("reward_fallback_capsule"));
        if (nested != null) {
            return nested;
        }
        // Top-level settings are recognised only by an "enable" or "reward_capsule_enable" key;
        // without either, the extra counts as having no capsule settings.
        return json.has("enable") || json.has("reward_capsule_enable") ? json : null;
    }

    /** A JSONObject as it is, a string parsed as one; null for anything else. */
    public static JSONObject toJsonObject(Object value) {
        if (value instanceof JSONObject) {
            return (JSONObject) value;
        }
        // A blank string and text that fails to parse both give null rather than an exception.
        if (value instanceof String && !((String) value).trim().isEmpty()) {
            try {
                return new JSONObject((String) value);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /** true, a non-zero number, or the text "true" / "1". */
    public static boolean toBoolean(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            // Any non-zero number counts as true, 0.5 included.
            return ((Number) value).doubleValue() != 0.0;
        }
        if (value instanceof String) {
            String text = ((String) value).trim();
            // Only "true" in any case, or exactly "1"; "yes" and "2" are false.
            return "true".equalsIgnoreCase(text) || "1".equals(text);
        }
        return false;
    }

    /** The upper-cased, trimmed names of a JSON array or a comma-separated string. */
    public static Set<String> toStringSet(Object value) {
        Set<String> set = new HashSet<>();
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.length(); i++) {
                // Example: the array ["ab", " cd ", ""] and the string "ab, cd," both give {AB,
                // CD}.
                add(set, array.optString(i, ""));
            }
        } else if (value instanceof String) {
            for (String part : ((String) value).split(",")) {
                add(set, part);
            }
        }
        return set;
    }

    private static void add(Set<String> set, String name) {
        // Locale.US keeps upper-casing stable on devices whose locale has its own case rules.
        String trimmed = name.trim().toUpperCase(Locale.US);
        if (!trimmed.isEmpty()) {
            set.add(trimmed);
        }
    }
}
