/*
 * Loads a TapADN native feed ad through the Context's cached TapAdNative. Results go to a
 * NativeFeedLoadCallback that also receives the Context.
 */
package com.tapsdk.tapad.lib_tapadadapter;

import android.content.Context;

import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.group.adapter.AdapterLoadCallback;
import com.tapsdk.tapad.group.adapter.AdapterLoadRequest;
import com.tapsdk.tapad.group.adapter.AdapterNativeFeedLoader;
import com.tapsdk.tapad.group.adapter.AdapterNativeFeedSession;

public final  class TapTapADNNativeFeedAdLoader implements AdapterNativeFeedLoader {
    @Override
    public void load(Context context, AdapterLoadRequest request, AdapterLoadCallback<AdapterNativeFeedSession> callback) {
        TapAdNative ad = TapTapADNManagerHolder.getOrCreateAdNative(context);
        // A null context yields no TapAdNative, which is reported as failure 9999.
        if (ad == null) {
            callback.onFailure(9999, "tapAdNative is null");
            return;
        }
        // A non-numeric placement id makes Long.parseLong throw from load before any callback
        // runs.
        AdRequest req = new AdRequest.Builder()
                .withSpaceId(Long.parseLong(request.getPlacementId()))
                .withMinaId(request.getMinaId())
                .withQuery(request.getQuery())
                .build();
        ad.loadNativeFeedAd(req, new NativeFeedLoadCallback(context, callback));
    }
}
