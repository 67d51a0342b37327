/*
 * Builds request addresses with query parameters.
 */
package com.tapsdk.tapad.group.utils;

import android.net.Uri;

import java.util.Map;

/** Request addresses of the older config, event and verify requests. */
public final class HttpUtil {

    private HttpUtil() {
    }

    /** The address with each parameter appended to its query, encoded; null values are left out. */
    public static String buildUrl(String baseUrl, Map<String, ?> params) {
        if (params == null || params.isEmpty()) {
            return baseUrl;
        }
        // Parameters are appended in the map's iteration order after any existing query. For base
        // "cfg?a=1" and {b=2, c=null}, the result is "cfg?a=1&b=2".
        Uri.Builder builder = Uri.parse(baseUrl).buildUpon();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                builder.appendQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return builder.build().toString();
    }
}
