/*
 * Turns a mediation load result into an interstitial ad for the caller's InterstitialAdListener.
 * Failures go to NativeAdLoader.notifyError, and a success wraps the first tracker as a
 * DirichletInterstitialAd.
 */
package com.tapsdk.tapad.group;

import com.tapsdk.tapad.exceptions.ClientException;
import com.tapsdk.tapad.group.ads.AbstractAdTracker;
import com.tapsdk.tapad.group.ads.DirichletInterstitialAd;
import com.tapsdk.tapad.group.ads.InterstitialAdWrapper;
import com.tapsdk.tapad.internal.AdLoadCallback2;

import java.util.List;

/**
 * 插屏广告加载回调处理类
 */
public final class InterstitialMediationCallback implements AdLoadCallback2 {
    public final DirichletAdNative.InterstitialAdListener listener;

    public InterstitialMediationCallback(DirichletAdNative.InterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onFailure(ClientException clientException) {
        NativeAdLoader.notifyError(listener, clientException);
    }

    @Override
    public final void onSuccess(List<AbstractAdTracker> list) {
        // Only the first tracker is used; an empty list makes get(0) throw, and a tracker that is
        // not an InterstitialAdWrapper throws IllegalArgumentException.
        AbstractAdTracker first = list.get(0);
        if (!InterstitialAdWrapper.class.isInstance(first)) {
            throw new IllegalArgumentException("unexpected mediation candidate");
        }
        DirichletInterstitialAd ad = new DirichletInterstitialAd(
                InterstitialAdWrapper.class.cast(first)
        );
        listener.onInterstitialAdLoad(ad);
    }
}
