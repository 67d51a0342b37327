/*
 * Stores the last runtime delivery as a JSON string in private preferences and reads it back. It
 * also answers the core's storage requests for the one key "runtime_delivery". That key is
 * answered as exists or read only, and any other key is reported back with Integer.MIN_VALUE so
 * LocalStorage handles it.
 */
package com.tapsdk.tapad.internal.runtime;

import android.content.Context;
import android.content.SharedPreferences;

import com.tapsdk.tapad.internal.runtime.storage.LocalStorage;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Keeps the last runtime delivery (which bundles the mediation runs on) in the
 * "dirichlet_runtime_delivery" preferences, so BundleManager finds it on the next start. The core
 * may read it through storage under the key "runtime_delivery" (LocalStorage's read op); the key
 * is read-only there. Every other key is left to LocalStorage (Integer.MIN_VALUE).
 */
public final class RuntimeDeliveryStore {

    public static final String KEY = "runtime_delivery";

    private RuntimeDeliveryStore() {
    }

    /**
     * The application context is used, so the same preferences file is reached from any caller's
     * context.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext()
                .getSharedPreferences("dirichlet_runtime_delivery", Context.MODE_PRIVATE);
    }

    /** The stored delivery, or null when none is stored or it no longer parses. */
    public static JSONObject getMediationDelivery(Context context) {
        if (context == null) {
            return null;
        }
        String stored = prefs(context).getString(KEY, null);
        if (stored == null) {
            return null;
        }
        try {
            return new JSONObject(stored);
        } catch (Exception e) {
            return null;
        }
    }

    public static void saveMediationDelivery(Context context, JSONObject delivery) {
        if (context == null || delivery == null) {
            return;
        }
        // apply writes asynchronously. A read in the same process right after still sees the new
        // value, because apply first updates the in-memory preferences.
        prefs(context).edit().putString(KEY, delivery.toString()).apply();
    }

    public static int handle(Context context, int op, String key, byte[] bytes) {
        if (!KEY.equals(key)) {
            // Integer.MIN_VALUE means not this store's key, so the caller falls through to
            // LocalStorage.
            return Integer.MIN_VALUE;
        }
        if (op == LocalStorage.OP_EXISTS) {
            // Exists answers 1 or 0. A stored value that fails to parse counts as absent.
            return getMediationDelivery(context) != null ? 1 : 0;
        }
        if (op != LocalStorage.OP_READ) {
            // Every op other than exists and read, such as a write or a delete, is refused with
            // -1.
            return -1;
        }
        JSONObject delivery = getMediationDelivery(context);
        if (delivery == null) {
            return -1;
        }
        // The result of LocalStorage.copyOut is returned as is.
        return LocalStorage.copyOut(delivery.toString().getBytes(StandardCharsets.UTF_8), bytes);
    }
}
