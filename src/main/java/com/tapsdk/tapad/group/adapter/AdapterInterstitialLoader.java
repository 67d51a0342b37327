/*
 * The request carries the shared parameters plus the presentation style. Load returns nothing, so
 * sessions or the failure arrive only through the callback.
 */
package com.tapsdk.tapad.group.adapter;

import android.content.Context;

/**
 * Implemented by each network adapter's Interstitial loader, which the mediation finds by class name. It
 * loads an interstitial and reports the sessions, or the failure, through the callback.
 */
public interface AdapterInterstitialLoader {
    void load(Context context, AdapterInterstitialLoadRequest request, AdapterLoadCallback<AdapterInterstitialSession> callback);
}
