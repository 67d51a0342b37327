/*
 * Static helpers that trim ids and turn ids made only of '0' and '-' into "", so callers test one
 * empty value.
 */
package com.tapsdk.tapad.internal.oaid;

/**
 * Cleaning and checking of device ids. A valid id has at least one character other than '0' and
 * '-': an all-zero id is what a device reports when the user has limited ad tracking.
 */
public final class OaidUtils {

    private OaidUtils() {
    }

    /** The id trimmed, "" for null. */
    public static String clean(String id) {
        return id == null ? "" : id.trim();
    }

    public static boolean isValid(String id) {
        String cleaned = clean(id);
        // Example: " 0000-0000 " trims to "0000-0000", which holds only zeros and dashes, so it is
        // invalid. "00a0" reaches 'a' and is valid; null or "" never enters the loop.
        for (int i = 0; i < cleaned.length(); i++) {
            char c = cleaned.charAt(i);
            if (c != '0' && c != '-') {
                return true;
            }
        }
        return false;
    }

    /** The cleaned id when it is valid, else "". */
    public static String normalize(String id) {
        return isValid(id) ? clean(id) : "";
    }
}
