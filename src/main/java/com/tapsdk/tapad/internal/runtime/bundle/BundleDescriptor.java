/*
 * Turns a server response, a JSON array of bundle entries, into a list of immutable descriptors.
 * parseList walks the array and hands each object to parseEntry, which returns null for any entry
 * that fails a field check. When an id appears more than once, only the first accepted entry for
 * it is kept. Any failure while parsing yields an empty list instead of an exception.
 */
package com.tapsdk.tapad.internal.runtime.bundle;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BundleDescriptor {
    /**
     * Matches exactly 64 lowercase hex characters. The sha256 value is lowercased before this
     * check, but the host compatibility id is not, so uppercase hex passes only for the first.
     */
    public static final Pattern SHA256_PATTERN = Pattern.compile("[0-9a-f]{64}");

    public final String id;
    public final String url;
    public final long versionCode;
    public final String sha256;
    public final long sizeBytes;
    public final int minSdkVersionCode;
    public final int maxSdkVersionCode;
    public final String hostCompatibilityId;

    public BundleDescriptor(
            String id,
            String url,
            long versionCode,
            String sha256,
            long sizeBytes,
            int minSdkVersionCode,
            int maxSdkVersionCode,
            String hostCompatibilityId
    ) {
        this.id = id;
        this.url = url;
        this.versionCode = versionCode;
        this.sha256 = sha256;
        this.sizeBytes = sizeBytes;
        this.minSdkVersionCode = minSdkVersionCode;
        this.maxSdkVersionCode = maxSdkVersionCode;
        this.hostCompatibilityId = hostCompatibilityId;
    }

    public static List parseList(String response) {
        // A null or empty response gives the shared immutable empty list, so callers must not add
        // to the result.
        if (response == null || response.isEmpty()) {
            return Collections.emptyList();
        }
        ArrayList descriptors = new ArrayList();
        HashSet ids = new HashSet();
        try {
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                // Array elements that are not JSON objects, such as numbers or nulls, are skipped
                // rather than failing the whole list.
                JSONObject item = array.optJSONObject(i);
                if (item == null) {
                    continue;
                }
                BundleDescriptor descriptor = parseEntry(item);
                // Only the first entry for each id is kept.
                if (descriptor != null && ids.add(descriptor.id)) {
                    descriptors.add(descriptor);
                }
            }
            return descriptors;
        } catch (Throwable error) {
            error.toString();
            return Collections.emptyList();
        }
    }

    public static BundleDescriptor parseEntry(JSONObject item) {
        boolean containsInvalidValue = false;
        String id = item.optString("id", "");
        if (!BundleIdValidator.isValid(id)) {
            return null;
        }
        // A missing, zero or negative bundle_version_code rejects the entry. Later version
        // comparisons in the registry rely on codes being positive.
        long versionCode = item.optLong("bundle_version_code", 0L);
        if (versionCode <= 0L) {
            return null;
        }
        String url = item.optString("url", "");
        String sha256 = item.optString("sha256", "").toLowerCase();
        if (url == null || url.isEmpty()) {
            containsInvalidValue = true;
        } else {
            try {
                URI uri = URI.create(url);
                if (!"https".equalsIgnoreCase(uri.getScheme())
                        || uri.getHost() == null
                        || uri.getHost().isEmpty()) {
                    containsInvalidValue = true;
                }
            } catch (Throwable error) {
                containsInvalidValue = true;
            }
        }
        if (containsInvalidValue || !SHA256_PATTERN.matcher(sha256).matches()) {
            return null;
        }
        long sizeBytes = item.optLong("size_bytes", 0L);
        // The size must be positive and at most 16 MiB: 16777216 bytes is accepted and 16777217 is
        // rejected.
        if (sizeBytes <= 0L || sizeBytes > 16L * 1024L * 1024L) {
            return null;
        }
        // SDK bounds must be positive integral JSON numbers that fit in an int.
        Object minValue = item.opt("min_sdk_version_code");
        Integer minSdk = null;
        // Only values parsed as Integer or Long are accepted. A quoted "21" or a fractional value
        // such as 21.5 leaves the bound null, and the entry is then rejected.
        if (minValue instanceof Integer || minValue instanceof Long) {
            long number = ((Number) minValue).longValue();
            if (number > 0L && number <= Integer.MAX_VALUE) {
                minSdk = (int) number;
            }
        }
        Object maxValue = item.opt("max_sdk_version_code");
        Integer maxSdk = null;
        if (maxValue instanceof Integer || maxValue instanceof Long) {
            long number = ((Number) maxValue).longValue();
            if (number > 0L && number <= Integer.MAX_VALUE) {
                maxSdk = (int) number;
            }
        }
        // Equal bounds are allowed, so min 21 with max 21 passes, while min 22 with max 21 is
        // rejected.
        if (minSdk == null || maxSdk == null || minSdk > maxSdk) {
            return null;
        }
        String hostCompatibilityId = item.optString("host_compatibility_id", "");
        if (!SHA256_PATTERN.matcher(hostCompatibilityId).matches()) {
            return null;
        }
        return new BundleDescriptor(
                id,
                url,
                versionCode,
                sha256,
                sizeBytes,
                minSdk,
                maxSdk,
                hostCompatibilityId
        );
    }
}
