/*
 * Static helper that merges one media global setting into the stored publisher settings JSON and
 * installs the result through PublisherSettings. It is synchronized on the class, so two calls
 * cannot read the same settings and lose each other's key.
 */
package com.tapsdk.tapad;

import com.tapsdk.tapad.internal.runtime.PublisherSettings;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static settings of the ad SDK.
 */
public final class TapAdSdk {

    private TapAdSdk() {
    }

    /**
     * Sets one media global setting: it is merged into the stored publisher settings, which reach
     * the core module and go with init. Returns false if the settings could not be stored.
     */
    public static synchronized boolean putMediaGlobalSettings(String key, String value) {
        if (key == null) {
            return false;
        }
        JSONObject settings = PublisherSettings.readSettingsJson();
        try {
            // A null value is stored as "", and an existing key is overwritten.
            settings.put(key, value == null ? "" : value);
        } catch (JSONException e) {
            return false;
        }
        // The result is whatever installBundleAndSync reports; its second argument is passed
        // empty.
        return PublisherSettings.installBundleAndSync(settings.toString(), "");
    }
}
