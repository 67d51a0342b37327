/*
 * Turns a raw dynamic-param string into an immutable on/off flag. parse is the only way to build
 * one, and every input, malformed JSON included, gives a result rather than an exception.
 */
package com.tapsdk.tapad;

import org.json.JSONObject;

/**
 * An on/off dynamic param. On: "true", "1", "on", "yes" or "enable(d)" (trimmed, any case), or a
 * JSON object whose "enabled" (or "enable") is one of those or true. Anything else, null
 * included, is off.
 */
public final class SwitchParam {
    public final boolean enabled;

    private SwitchParam(boolean enabled) {
        this.enabled = enabled;
    }

    public static SwitchParam parse(String raw) {
        if (raw == null) {
            return new SwitchParam(false);
        }
        String text = raw.trim();
        if (text.startsWith("{")) {
            try {
                JSONObject json = new JSONObject(text);
                // String.valueOf of a missing key gives "null", so an object with neither key
                // reads as off. A JSON true becomes "true" and a number 1 becomes "1", both on.
                text = String.valueOf(json.has("enabled") ? json.opt("enabled") : json.opt("enable")).trim();
            } catch (Exception ignored) {
                return new SwitchParam(false);
            }
        }
        // Locale.ROOT keeps the lowering independent of the device language.
        String lower = text.toLowerCase(java.util.Locale.ROOT);
        return new SwitchParam(lower.equals("true") || lower.equals("1") || lower.equals("on")
                || lower.equals("yes") || lower.equals("enable") || lower.equals("enabled"));
    }
}
