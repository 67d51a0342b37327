/*
 * Turns a mediation load result into a splash ad for the caller's SplashAdListener. Failures go to
 * NativeAdLoader.notifyError, and a success wraps the first tracker as a DirichletSplashAd.
 */
package com.tapsdk.tapad.group;

import com.tapsdk.tapad.exceptions.ClientException;
import com.tapsdk.tapad.group.ads.AbstractAdTracker;
import com.tapsdk.tapad.group.ads.DirichletSplashAd;
import com.tapsdk.tapad.group.ads.SplashAdImpl;
import com.tapsdk.tapad.internal.AdLoadCallback2;

import java.util.List;

/**
 * 开屏广告加载回调实现
 */
public final class SplashMediationCallback implements AdLoadCallback2 {
    public final DirichletAdNative.SplashAdListener listener;

    public SplashMediationCallback(DirichletAdNative.SplashAdListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onSuccess(List<AbstractAdTracker> candidates) {
        // Only the first tracker is used; an empty list makes get(0) throw, and a tracker that is
        // not a SplashAdImpl throws IllegalArgumentException.
        AbstractAdTracker first = candidates.get(0);
        if (!SplashAdImpl.class.isInstance(first)) {
            throw new IllegalArgumentException("unexpected mediation candidate");
        }
        DirichletSplashAd ad = new DirichletSplashAd(SplashAdImpl.class.cast(first));
        listener.onSplashAdLoad(ad);
    }

    @Override
    public final void onFailure(ClientException clientException) {
        NativeAdLoader.notifyError(listener, clientException);
    }
}
