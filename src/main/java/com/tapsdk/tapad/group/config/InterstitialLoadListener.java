/*
 * Adapts the internal interstitial load callback to the public InterstitialAdListener. A failure
 * passes its code and message through, and a success wraps only the first inner ad in a
 * DirichletInterstitialAd.
 */
package com.tapsdk.tapad.group.config;

import com.tapsdk.tapad.group.DirichletAdNative;
import com.tapsdk.tapad.group.IAdIpc;
import com.tapsdk.tapad.group.ads.DirichletInterstitialAd;
import com.tapsdk.tapad.group.ads.DirichletInterstitialInnerAd;

import java.util.List;

public final class InterstitialLoadListener implements IAdIpc.IAdsLoadListener<DirichletInterstitialInnerAd> {

    public final DirichletAdNative.InterstitialAdListener interstitialListener;

    public InterstitialLoadListener(DirichletAdNative.InterstitialAdListener interstitialAdListener) {
        this.interstitialListener = interstitialAdListener;
    }


    @Override
    public final void onLoadFail(int code, String message) {
        this.interstitialListener.onError(code, message);
    }

    @Override
    public final void onLoadSuccess(List<DirichletInterstitialInnerAd> list) {
        // Expects a non-empty list, since get(0) throws IndexOutOfBoundsException on an empty one;
        // any ads after the first are never passed to the listener.
        this.interstitialListener.onInterstitialAdLoad(new DirichletInterstitialAd(list.get(0)));
    }
}
