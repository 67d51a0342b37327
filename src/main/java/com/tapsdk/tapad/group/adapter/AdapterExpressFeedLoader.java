/*
 * Load returns nothing, so express feed sessions or the failure reach the caller only through the
 * callback, which is typed to AdapterExpressFeedSession.
 */
package com.tapsdk.tapad.group.adapter;

import android.content.Context;

/**
 * Implemented by each network adapter's ExpressFeed loader, which the mediation finds by class name. It
 * loads express feed ads and reports the sessions, or the failure, through the callback.
 */
public interface AdapterExpressFeedLoader {
    void load(Context context, AdapterLoadRequest request, AdapterLoadCallback<AdapterExpressFeedSession> callback);
}
