/*
 * Loads a TapADN banner using the TapAdNative cached for the given Context, passing results to a
 * BannerLoadCallback that wraps the adapter callback.
 */
package com.tapsdk.tapad.lib_tapadadapter;

import android.content.Context;

import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.group.adapter.AdapterBannerLoader;
import com.tapsdk.tapad.group.adapter.AdapterBannerSession;
import com.tapsdk.tapad.group.adapter.AdapterLoadCallback;
import com.tapsdk.tapad.group.adapter.AdapterLoadRequest;

public final class TapTapADNBannerLoader implements AdapterBannerLoader {
    @Override
    public void load(Context context, AdapterLoadRequest request, AdapterLoadCallback<AdapterBannerSession> callback) {
        TapAdNative ad = TapTapADNManagerHolder.getOrCreateAdNative(context);
        // This is null only when the context is null, and it is reported as failure 9999 without
        // loading.
        if (ad == null) {
            callback.onFailure(9999, "tapAdNative is null");
            return;
        }
        // The placement id must parse as a long; otherwise Long.parseLong throws out of load and
        // the callback is never told.
        AdRequest req = new AdRequest.Builder()
                .withSpaceId(Long.parseLong(request.getPlacementId()))
                .withMinaId(request.getMinaId())
                .withQuery(request.getQuery())
                .build();
        ad.loadBannerAd(req, new BannerLoadCallback(callback));
    }
}
