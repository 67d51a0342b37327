/*
 * A lazy singleton tied to the application context of the first getInstance call. On first use,
 * getInstallId reads the id under lock; when none is stored, it makes and stores a new UUID, and
 * then caches the id. Later calls return the cache without locking. The first-install time is
 * written only together with a new id, and only if no time is stored yet.
 */
package com.tapsdk.tapad.internal.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The id of this installation: a random UUID made on first use and kept in the
 * "tapad_device_info" preferences with the time it was made ("fInstall").
 */
public final class InstallIdProvider {

    private static volatile InstallIdProvider instance;

    public final Object lock = new Object();
    public final Context context;
    /** The first-install time once read, null before. */
    public volatile Long firstInstallTime;
    private volatile String installId;

    private InstallIdProvider(Context context) {
        this.context = context;
    }

    public static InstallIdProvider getInstance(Context context) {
        if (instance == null) {
            synchronized (InstallIdProvider.class) {
                if (instance == null) {
                    instance = new InstallIdProvider(context == null ? null : context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /** The stored install id, made and stored with the current time on first call; "" without a context. */
    public String getInstallId() {
        // Fast path: once the id is cached, the volatile read avoids the lock.
        if (installId != null) {
            return installId;
        }
        synchronized (lock) {
            if (installId == null && context != null) {
                SharedPreferences prefs = context.getSharedPreferences("tapad_device_info", Context.MODE_PRIVATE);
                String id = prefs.getString("install_id", "");
                // Missing and empty ids both count as absent.
                if (id == null || id.isEmpty()) {
                    id = UUID.randomUUID().toString();
                    SharedPreferences.Editor editor = prefs.edit().putString("install_id", id);
                    // 0 means no time is stored, so an existing first-install time survives even
                    // when the id is regenerated.
                    if (prefs.getLong("fInstall", 0L) == 0L) {
                        editor.putLong("fInstall", System.currentTimeMillis());
                    }
                    // apply writes in the background, and the new id is returned at once.
                    editor.apply();
                }
                installId = id;
            }
            // Without a context, installId stays null and "" is returned, so each later call tries
            // again.
            return installId == null ? "" : installId;
        }
    }
}
