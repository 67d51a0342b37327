/*
 * Load returns nothing, so native feed sessions or the failure reach the caller only through the
 * callback, which is typed to AdapterNativeFeedSession.
 */
package com.tapsdk.tapad.group.adapter;

import android.content.Context;

/**
 * Implemented by each network adapter's NativeFeed loader, which the mediation finds by class name. It
 * loads native feed ads and reports the sessions, or the failure, through the callback.
 */
public interface AdapterNativeFeedLoader {
    void load(Context context, AdapterLoadRequest request, AdapterLoadCallback<AdapterNativeFeedSession> callback);
}
