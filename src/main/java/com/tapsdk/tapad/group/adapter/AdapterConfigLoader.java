/*
 * Validates rather than loads. It only reads two keys, throws on the first bad one, and returns
 * normally when both have the right type.
 */
package com.tapsdk.tapad.group.adapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checks the global settings the core module returns before the adapters' configs are built or
 * refreshed from them: effective_data must be a string and is_personalized_ad_enabled a boolean.
 */
public final class AdapterConfigLoader {

    private AdapterConfigLoader() {
    }

    public static void load(JSONObject settings) throws JSONException {
        if (settings == null) {
            throw new JSONException("missing adapter settings");
        }
        // opt returns null for a missing key, and null is not a String, so an absent key fails the
        // same way a wrong type does.
        if (!(settings.opt("effective_data") instanceof String)) {
            throw new JSONException("effective_data is not a string");
        }
        if (!(settings.opt("is_personalized_ad_enabled") instanceof Boolean)) {
            throw new JSONException("is_personalized_ad_enabled is not a boolean");
        }
    }
}
