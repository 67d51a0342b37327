/*
 * Adapts one banner load listener to the mediation callback: errors pass through with the SDK's
 * own code and message, and a loaded ad becomes a one-element list.
 */
package com.tapsdk.tapad.lib_tapadadapter;

import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapBannerAd;
import com.tapsdk.tapad.group.adapter.AdapterBannerSession;
import com.tapsdk.tapad.group.adapter.AdapterLoadCallback;

import java.util.Collections;

/**
 * Hands the ad SDK's banner load result to the mediation's callback as one banner session.
 */
final class BannerLoadCallback implements TapAdNative.BannerAdListener {
    private final AdapterLoadCallback<AdapterBannerSession> callback;

    BannerLoadCallback(AdapterLoadCallback<AdapterBannerSession> callback) {
        this.callback = callback;
    }

    @Override
    public void onError(int code, String message) {
        callback.onFailure(code, message);
    }

    @Override
    public void onBannerAdLoad(TapBannerAd ad) {
        // A null ad is reported as failure code -1, so the callback never receives an empty
        // success.
        if (ad == null) {
            callback.onFailure(-1, "TapADN Banner ad is null");
            return;
        }
        // singletonList gives an immutable one-element list.
        callback.onSuccess(Collections.<AdapterBannerSession>singletonList(new TapBannerSession(ad)));
    }
}
