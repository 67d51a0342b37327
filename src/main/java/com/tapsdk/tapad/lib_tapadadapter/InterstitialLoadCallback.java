/*
 * Adapts the interstitial load listener: errors pass through with the SDK's code and message, and
 * a loaded ad becomes a one-element immutable list.
 */
package com.tapsdk.tapad.lib_tapadadapter;

import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapInterstitialAd;
import com.tapsdk.tapad.group.adapter.AdapterInterstitialSession;
import com.tapsdk.tapad.group.adapter.AdapterLoadCallback;

import java.util.Collections;

/**
 * Hands the ad SDK's interstitial load result to the mediation's callback as one hosted
 * interstitial session.
 */
final class InterstitialLoadCallback implements TapAdNative.InterstitialAdListener {
    private final AdapterLoadCallback<AdapterInterstitialSession> callback;

    InterstitialLoadCallback(AdapterLoadCallback<AdapterInterstitialSession> callback) {
        this.callback = callback;
    }

    @Override
    public void onError(int code, String message) {
        callback.onFailure(code, message);
    }

    @Override
    public void onInterstitialAdLoad(TapInterstitialAd ad) {
        // Checked here because the TapInterstitialSession constructor throws
        // IllegalArgumentException on null; without this check the exception would go to whoever
        // called this listener instead of becoming an onFailure with code -1.
        if (ad == null) {
            callback.onFailure(-1, "TapADN Interstitial ad is null");
            return;
        }
        callback.onSuccess(Collections.<AdapterInterstitialSession>singletonList(new TapInterstitialSession(ad)));
    }
}
