/*
 * Load returns nothing, so the splash sessions or the failure reach the caller only through the
 * callback, which is typed to AdapterSplashSession.
 */
package com.tapsdk.tapad.group.adapter;

import android.content.Context;

/**
 * Implemented by each network adapter's Splash loader, which the mediation finds by class name. It
 * loads a splash ad and reports the sessions, or the failure, through the callback.
 */
public interface AdapterSplashLoader {
    void load(Context context, AdapterSplashLoadRequest request, AdapterLoadCallback<AdapterSplashSession> callback);
}
