package com.tapsdk.tapad.internal;

import android.content.Context;

/**
 * Holds the application context of the ad SDK. DirichletSdk sets it once at init (under a lock on
 * this class); every other part reads it from here.
 */
public final class AppContextHolder {

    public static volatile Context appContext;

    private AppContextHolder() {
    }
}
