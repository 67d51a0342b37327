/*
 * An eager singleton. init is synchronized and does its work only once, the first time it gets a
 * context. After that, getId returns the cached id without locking.
 */
package com.tapsdk.tapad.internal.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The local ad-network id of this device: a random UUID made once and kept in the
 * "tapad_device_info" preferences ("local_adn_id"). init loads it; getId returns "" before that.
 */
public final class AdnIdProvider {

    public static final AdnIdProvider INSTANCE = new AdnIdProvider();

    private volatile String id;

    private AdnIdProvider() {
    }

    public synchronized void init(Context context) {
        if (id != null || context == null) {
            return;
        }
        SharedPreferences prefs = context.getApplicationContext()
                .getSharedPreferences("tapad_device_info", Context.MODE_PRIVATE);
        // Missing and empty both count as absent, so an empty stored value is replaced with a
        // fresh UUID.
        String stored = prefs.getString("local_adn_id", "");
        if (stored == null || stored.isEmpty()) {
            stored = UUID.randomUUID().toString();
            // apply writes in the background, but the id is cached right away either way.
            prefs.edit().putString("local_adn_id", stored).apply();
        }
        id = stored;
    }

    public String getId() {
        String current = id;
        return current == null ? "" : current;
    }
}
