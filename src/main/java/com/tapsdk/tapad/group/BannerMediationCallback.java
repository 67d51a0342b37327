/*
 * Turns a mediation load result into a banner ad for the caller's BannerAdListener. Failures go to
 * NativeAdLoader.notifyError, and a success wraps the first tracker in the list as a
 * DirichletBannerAd.
 */
package com.tapsdk.tapad.group;

import com.tapsdk.tapad.exceptions.ClientException;
import com.tapsdk.tapad.group.ads.AbstractAdTracker;
import com.tapsdk.tapad.group.ads.BannerAdWrapper;
import com.tapsdk.tapad.group.ads.DirichletBannerAd;
import com.tapsdk.tapad.internal.AdLoadCallback2;

import java.util.List;

/**
 * 横幅广告加载回调处理类
 */
public final class BannerMediationCallback implements AdLoadCallback2 {
    public final DirichletAdNative.BannerAdListener listener;

    public BannerMediationCallback(DirichletAdNative.BannerAdListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onFailure(ClientException clientException) {
        NativeAdLoader.notifyError(listener, clientException);
    }

    @Override
    public final void onSuccess(List<AbstractAdTracker> list) {
        // Only the first tracker is used and any others are ignored; an empty list makes get(0)
        // throw IndexOutOfBoundsException, and a tracker that is not a BannerAdWrapper throws
        // IllegalArgumentException.
        AbstractAdTracker first = list.get(0);
        if (!BannerAdWrapper.class.isInstance(first)) {
            throw new IllegalArgumentException("unexpected mediation candidate");
        }
        DirichletBannerAd ad = new DirichletBannerAd(
                BannerAdWrapper.class.cast(first)
        );
        listener.onBannerAdLoad(ad);
    }
}
