/*
 * Abstracts per-format loader dispatch: the caller passes a route and a request, and the adapter's
 * result comes back only through the callback.
 */
package com.tapsdk.tapad.group;

import android.content.Context;

import com.tapsdk.tapad.group.adapter.AdapterLoadCallback;

/**
 * Calls an adapter loader of one format with the request built from the route and the ad request.
 */
public interface SpiLoader {
    void load(Context context, AdapterRoute route, DirichletAdRequest request, AdapterLoadCallback callback);
}
