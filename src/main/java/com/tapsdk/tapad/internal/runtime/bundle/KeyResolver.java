package com.tapsdk.tapad.internal.runtime.bundle;

import org.json.JSONObject;

/**
 * Lets the registry drop a chain of per-bundle keys: each call removes one key and names the next.
 */
public final class KeyResolver {

    private KeyResolver() {
    }

    /**
     * Removes {@code removeKey} from the values and returns the key {@code bundleId + suffix}.
     */
    public static String resolve(JSONObject values, String removeKey, String bundleId, String suffix) {
        values.remove(removeKey);
        return bundleId + suffix;
    }
}
