/*
 * Loads a TapADN interstitial ad through the Context's cached TapAdNative and passes results to an
 * InterstitialLoadCallback that wraps the adapter callback.
 */
package com.tapsdk.tapad.lib_tapadadapter;

import android.content.Context;

import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.group.adapter.AdapterInterstitialLoadRequest;
import com.tapsdk.tapad.group.adapter.AdapterInterstitialLoader;
import com.tapsdk.tapad.group.adapter.AdapterInterstitialSession;
import com.tapsdk.tapad.group.adapter.AdapterLoadCallback;
import com.tapsdk.tapad.group.adapter.AdapterLoadRequest;

public final class TapTapADNInterstitialAdLoader implements AdapterInterstitialLoader {
    @Override
    public void load(Context context, AdapterInterstitialLoadRequest request, AdapterLoadCallback<AdapterInterstitialSession> callback) {
        TapAdNative ad = TapTapADNManagerHolder.getOrCreateAdNative(context);
        // A null context yields no TapAdNative, which is reported as failure 9999.
        if (ad == null) {
            callback.onFailure(9999, "tapAdNative is null");
            return;
        }
        // Only the common part of the interstitial request feeds the ad request: placement id,
        // mina id and query.
        AdapterLoadRequest common = request.getCommon();
        // A non-numeric placement id throws from Long.parseLong before the ad load starts, and the
        // callback is not called.
        AdRequest req = new AdRequest.Builder()
                .withSpaceId(Long.parseLong(common.getPlacementId()))
                .withMinaId(common.getMinaId())
                .withQuery(common.getQuery())
                .build();
        ad.loadInterstitialAd(req, new InterstitialLoadCallback(callback));
    }
}
