/*
 * Keeps device-id values in static volatile fields so every thread sees the latest write. It also
 * wraps the TapCache used to persist them.
 */
package com.tapsdk.tapad.oaid.impl;

import android.content.Context;

import com.tapsdk.tapad.internal.storage.TapCache;

/**
 * Process-wide device-id state shared by the readers: whether GAID collection is on, the last
 * GAID and its limit-tracking flag, and the last vendor OAID. An instance hands the readers the
 * storage their results are kept in.
 */
public final class GaidSwitch {
    public static volatile boolean enabled = true;
    public static volatile String gaid = "";
    public static volatile boolean limitTracking;
    public static volatile String cachedOaid = "";

    public final TapCache storage;

    private GaidSwitch(TapCache storage) {
        this.storage = storage;
    }

    /**
     * Opens the storage for this app and, while no vendor OAID is held in memory, loads the one
     * stored under "td_c7a1". Null when there is no storage to record results in.
     */
    public static GaidSwitch load(Context context) {
        // init must run before getInstance. getInstance can still return null, and then no
        // GaidSwitch is made.
        TapCache.init(context);
        TapCache cache = TapCache.getInstance();
        if (cache == null) {
            return null;
        }
        String current = cachedOaid;
        // A value already in memory wins over the stored one; storage is read only to fill an
        // empty cache.
        if (current == null || current.isEmpty()) {
            cachedOaid = cache.prefs.getString("td_c7a1", "");
        }
        return new GaidSwitch(cache);
    }
}
