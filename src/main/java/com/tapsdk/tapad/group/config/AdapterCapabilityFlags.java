/*
 * Immutable record that toJson turns into one entry of the adapters array, which
 * AdapterRegistryNativeBridge.register sends to native code.
 */
package com.tapsdk.tapad.group.config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What one adapter tells the native registry: its network, format bits, version gates and the
 * expected and current versions of its network SDK.
 */
public final class AdapterCapabilityFlags {
    public final int networkValue;
    public final int capabilities;
    /** 0 when the runtime version gate is skipped. */
    public final int minRuntimeVersion;
    public final int versionCode;
    public final int minVersionCode;
    public final String expectedVersion;
    public final String currentVersion;
    public final String adapterClassName;

    public AdapterCapabilityFlags(int networkValue, int capabilities, int minRuntimeVersion, int versionCode,
            int minVersionCode, String expectedVersion, String currentVersion, String adapterClassName) {
        this.networkValue = networkValue;
        this.capabilities = capabilities;
        this.minRuntimeVersion = minRuntimeVersion;
        this.versionCode = versionCode;
        this.minVersionCode = minVersionCode;
        // Null strings become empty ones. org.json drops a key whose value is null, so this keeps
        // all eight keys present in the JSON.
        this.expectedVersion = expectedVersion == null ? "" : expectedVersion;
        this.currentVersion = currentVersion == null ? "" : currentVersion;
        this.adapterClassName = adapterClassName == null ? "" : adapterClassName;
    }

    /**
     * These key names are what the native side reads, so renaming one changes the registry's
     * input.
     */
    public JSONObject toJson() throws JSONException {
        return new JSONObject()
                .put("network_id", networkValue)
                .put("capabilities", capabilities)
                .put("min_runtime_version", minRuntimeVersion)
                .put("version_code", versionCode)
                .put("min_version_code", minVersionCode)
                .put("expected_version", expectedVersion)
                .put("current_version", currentVersion)
                .put("adapter_class", adapterClassName);
    }
}
