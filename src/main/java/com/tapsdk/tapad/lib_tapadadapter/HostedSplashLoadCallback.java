/*
 * Adapts the splash load listener: errors pass through unchanged, and a loaded ad becomes a single
 * TapHostedSplashSession in an immutable one-element list.
 */
package com.tapsdk.tapad.lib_tapadadapter;

import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapSplashAd;
import com.tapsdk.tapad.group.adapter.AdapterLoadCallback;
import com.tapsdk.tapad.group.adapter.AdapterSplashSession;

import java.util.Collections;

/**
 * Hands the ad SDK's splash load result to the mediation's callback as one hosted splash session.
 */
final class HostedSplashLoadCallback implements TapAdNative.SplashAdListener {
    private final AdapterLoadCallback<AdapterSplashSession> callback;

    HostedSplashLoadCallback(AdapterLoadCallback<AdapterSplashSession> callback) {
        this.callback = callback;
    }

    @Override
    public void onError(int code, String message) {
        callback.onFailure(code, message);
    }

    @Override
    public void onSplashAdLoad(TapSplashAd ad) {
        // A null ad is a failure with code -1 rather than an empty success list.
        if (ad == null) {
            callback.onFailure(-1, "TapADN Splash ad is null");
            return;
        }
        callback.onSuccess(Collections.<AdapterSplashSession>singletonList(new TapHostedSplashSession(ad)));
    }
}
