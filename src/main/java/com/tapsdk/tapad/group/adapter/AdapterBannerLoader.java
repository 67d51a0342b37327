/*
 * Load returns nothing, so the banner sessions or the failure reach the caller only through the
 * callback, which is typed to AdapterBannerSession.
 */
package com.tapsdk.tapad.group.adapter;

import android.content.Context;

/**
 * Implemented by each network adapter's Banner loader, which the mediation finds by class name. It
 * loads a banner and reports the sessions, or the failure, through the callback.
 */
public interface AdapterBannerLoader {
    void load(Context context, AdapterLoadRequest request, AdapterLoadCallback<AdapterBannerSession> callback);
}
