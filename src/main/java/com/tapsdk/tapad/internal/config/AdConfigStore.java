/*
 * Opens one private SharedPreferences file, "tapad_ad_config", on the application context, once
 * per process, and keeps both in volatile fields for readers on any thread.
 */
package com.tapsdk.tapad.internal.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Process-wide store of the ad SDK's persisted config. BundleManager opens it with the app
 * context before it reads any config; later calls keep the first context.
 */
public final class AdConfigStore {
    public static final AdConfigStore instance = new AdConfigStore();

    public volatile Context appContext;
    public volatile SharedPreferences prefs;

    public synchronized void init(Context context) {
        // A null context is ignored and leaves the store unopened, so a later call can still open
        // it.
        if (appContext != null || context == null) {
            return;
        }
        // The application context is preferred so the store never keeps an activity alive; the
        // given context is used when getApplicationContext returns null.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        prefs = app.getSharedPreferences("tapad_ad_config", Context.MODE_PRIVATE);
        // appContext is written after prefs, so a thread that sees appContext as non-null also
        // sees prefs, since both are volatile.
        appContext = app;
    }
}
