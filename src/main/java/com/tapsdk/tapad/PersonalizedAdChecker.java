/*
 * Reads one flag from the media data map: a missing key, or any value other than exactly "0",
 * leaves personalized ads on.
 */
package com.tapsdk.tapad;

import java.util.Map;

/**
 * Personalized ads are on unless the media data sets "personal_ads_type" to "0".
 */
public final class PersonalizedAdChecker {

    private PersonalizedAdChecker() {
    }

    public static boolean isEnabled(Map<String, String> data) {
        return !"0".equals(data.get("personal_ads_type"));
    }
}
