/*
 * Loads a TapADN express feed ad through the Context's cached TapAdNative. Results go to an
 * ExpressFeedLoadCallback that also receives the original request.
 */
package com.tapsdk.tapad.lib_tapadadapter;

import android.content.Context;

import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.group.adapter.AdapterExpressFeedLoader;
import com.tapsdk.tapad.group.adapter.AdapterExpressFeedSession;
import com.tapsdk.tapad.group.adapter.AdapterLoadCallback;
import com.tapsdk.tapad.group.adapter.AdapterLoadRequest;

public final class TapTapADNExpressFeedAdLoader implements AdapterExpressFeedLoader {
    @Override
    public void load(Context context, AdapterLoadRequest request, AdapterLoadCallback<AdapterExpressFeedSession> callback) {
        TapAdNative ad = TapTapADNManagerHolder.getOrCreateAdNative(context);
        // A null context yields no TapAdNative, which is reported as failure 9999.
        if (ad == null) {
            callback.onFailure(9999, "tapAdNative is null");
            return;
        }
        // A non-numeric placement id makes Long.parseLong throw from load before any request is
        // sent or any callback runs.
        AdRequest req = new AdRequest.Builder()
                .withSpaceId(Long.parseLong(request.getPlacementId()))
                .withQuery(request.getQuery())
                .withMinaId(request.getMinaId())
                .build();
        ad.loadExpressFeedAd(req, new ExpressFeedLoadCallback(request, callback));
    }
}
