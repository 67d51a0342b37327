/*
 * Looks a dynamic param up once and converts its raw string to the requested boxed type, falling
 * back to the given default.
 */
package com.tapsdk.tapad;

import com.tapsdk.tapad.group.config.MediationDynamicParamManager;

/**
 * Typed reads of the remote (dynamic) params the mediation config delivers. A missing param, or
 * one that does not read as the asked type, gives the default.
 */
public final class RemoteConfig {

    private RemoteConfig() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(String key, Class<T> type, T defaultValue) {
        String raw = MediationDynamicParamManager.getInstance().getParam(key, null);
        if (raw == null) {
            return defaultValue;
        }
        // Numbers are parsed from the trimmed text, so " 42 " asked as Integer gives 42. String
        // returns the raw, untrimmed value.
        String text = raw.trim();
        try {
            if (type == Integer.class) {
                return (T) Integer.valueOf(text);
            } else if (type == Long.class) {
                return (T) Long.valueOf(text);
            } else if (type == Double.class) {
                return (T) Double.valueOf(text);
            } else if (type == Boolean.class) {
                // Booleans go through SwitchParam.parse rather than Boolean.parseBoolean.
                return (T) Boolean.valueOf(SwitchParam.parse(text).enabled);
            } else if (type == String.class) {
                return (T) raw;
            }
        } catch (NumberFormatException ignored) {
            // falls through to the default
        }
        // Any other requested class, or a number that fails to parse, gives defaultValue; only
        // NumberFormatException is caught.
        return defaultValue;
    }
}
