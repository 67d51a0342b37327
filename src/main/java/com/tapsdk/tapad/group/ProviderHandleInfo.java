/*
 * Holds a provider object under its native handle and key, and renders them as JSON with handle,
 * provider_key and a valid flag from the shell's validity check, computed when toJson is called.
 */
package com.tapsdk.tapad.group;

import org.json.JSONObject;

/** Provider stored under a native handle, with its JSON description. */
public final class ProviderHandleInfo {
    public final long handle;
    public final Object provider;
    public final String providerKey;

    public ProviderHandleInfo(long handle, Object provider, String providerKey) {
        this.handle = handle;
        this.provider = provider;
        this.providerKey = providerKey;
    }

    public final JSONObject toJson() {
        final JSONObject object = new JSONObject();
        // Each put has its own try, so one failing field still leaves the others in the object.
        try {
            object.put("handle", handle);
        } catch (Throwable ignored) {
        }
        try {
            object.put("provider_key", providerKey);
        } catch (Throwable ignored) {
        }
        try {
            object.put("valid", MediationAutoPoolShell.isAdValid(provider));
        } catch (Throwable ignored) {
        }
        return object;
    }
}
