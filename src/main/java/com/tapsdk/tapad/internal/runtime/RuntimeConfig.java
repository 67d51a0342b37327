/*
 * Holds the runtime bundle settings read from an init JSON object and writes them back as JSON.
 * parse returns a config with present false and empty collections when the object is null or has
 * no "enabled" key; otherwise bundles come from BundleDescriptor.parseList and forced ids are
 * trimmed, validated and de-duplicated in order. The constructor turns null collections into empty
 * ones, and toJson returns null for a config that is not present.
 */
package com.tapsdk.tapad.internal.runtime;

import com.tapsdk.tapad.internal.runtime.bundle.BundleDescriptor;
import com.tapsdk.tapad.internal.runtime.bundle.BundleIdValidator;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/** Runtime bundle configuration parsed from JSON. */
public final class RuntimeConfig {

    public final boolean present;
    public final boolean enabled;
    public final List<BundleDescriptor> bundles;
    public final Set<String> forceEmbeddedBundleIds;
    public final boolean bundlesPresent;

    public RuntimeConfig(boolean present, boolean enabled,
                          List<BundleDescriptor> bundles, Set<String> forceEmbeddedBundleIds,
                          boolean bundlesPresent) {
        this.present = present;
        this.enabled = enabled;
        this.bundles = bundles != null ? bundles : Collections.<BundleDescriptor>emptyList();
        this.forceEmbeddedBundleIds = forceEmbeddedBundleIds != null
                ? forceEmbeddedBundleIds : Collections.<String>emptySet();
        this.bundlesPresent = bundlesPresent;
    }

    public static RuntimeConfig parse(JSONObject init) {
        // Only the key's presence counts, so "enabled": false still yields present true with
        // enabled false.
        if (init == null || !init.has("enabled")) return new RuntimeConfig(false, false,
                Collections.<BundleDescriptor>emptyList(), Collections.<String>emptySet(), false);
        JSONArray b = init.optJSONArray("bundles");
        List<BundleDescriptor> parsed =
                BundleDescriptor.parseList(b != null ? b.toString() : "[]");
        LinkedHashSet<String> ids = new LinkedHashSet<>();
        JSONArray force = init.optJSONArray("force_embedded_bundle_ids");
        if (force != null) {
            for (int i = 0; i < force.length(); i++) {
                // Missing entries become an empty string and surrounding spaces are removed before
                // validation, so " abc " is checked and stored as "abc"; repeats collapse in the
                // LinkedHashSet.
                String id = force.optString(i, "").trim();
                if (BundleIdValidator.isValid(id)) {
                    ids.add(id);
                }
            }
        }
        // bundles_present comes from its own flag, not from whether a bundles array was supplied.
        return new RuntimeConfig(true, init.optBoolean("enabled", false),
                parsed, ids.isEmpty() ? Collections.<String>emptySet()
                : Collections.unmodifiableSet(ids), init.optBoolean("bundles_present", false));
    }

    /**
     * Writes the same top-level keys that parse reads; any exception while building yields null
     * rather than a partial object.
     */
    public final JSONObject toJson() {
        if (!present) return null;
        try {
            JSONArray b = new JSONArray();
            for (BundleDescriptor d : bundles) {
                b.put(new JSONObject()
                        .put("id", d.id)
                        .put("url", d.url)
                        .put("bundle_version_code", d.versionCode)
                        .put("sha256", d.sha256)
                        .put("size_bytes", d.sizeBytes)
                        .put("min_sdk_version_code", d.minSdkVersionCode)
                        .put("max_sdk_version_code", d.maxSdkVersionCode)
                        .put("host_compatibility_id", d.hostCompatibilityId));
            }
            JSONArray force = new JSONArray();
            for (String id : forceEmbeddedBundleIds) force.put(id);
            return new JSONObject()
                    .put("enabled", enabled)
                    .put("bundles_present", bundlesPresent)
                    .put("bundles", b)
                    .put("force_embedded_bundle_ids", force);
        } catch (Throwable t) {
            return null;
        }
    }
}
