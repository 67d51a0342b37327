package com.tapsdk.tapad.internal;

import android.content.Context;

import com.tapsdk.tapad.TapAdConfig;
import com.tapsdk.tapad.TapAdManager;

/**
 * Starts the ad SDK for the mediation's own network: records the application context and the
 * start-up config that the SDK's ads read. The runtime behind it is the one the mediation started.
 */
public final class e_2 {

    private e_2() {
    }

    /** Refuses a missing context or config and a media id that is not positive. */
    public static boolean a(Context context, TapAdConfig config) {
        if (context == null || config == null || config.mMediaId <= 0) {
            return false;
        }
        Context appContext = context.getApplicationContext();
        if (appContext == null) {
            return false;
        }
        synchronized (com.tapsdk.tapad.AppContextHolder.class) {
            if (com.tapsdk.tapad.AppContextHolder.appContext == null) {
                com.tapsdk.tapad.AppContextHolder.appContext = appContext;
            }
            if (com.tapsdk.tapad.AppContextHolder.context == null) {
                com.tapsdk.tapad.AppContextHolder.context = com.tapsdk.tapad.AppContextHolder.appContext;
            }
        }
        TapAdManager.get().tapAdConfig = config;
        return true;
    }
}
