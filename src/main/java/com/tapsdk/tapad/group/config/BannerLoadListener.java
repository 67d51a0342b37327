/*
 * Adapts the internal banner load callback to the public BannerAdListener. A failure passes its
 * code and message straight through, and a success wraps only the first inner ad in a
 * DirichletBannerAd.
 */
package com.tapsdk.tapad.group.config;

import com.tapsdk.tapad.group.DirichletAdNative;
import com.tapsdk.tapad.group.IAdIpc;
import com.tapsdk.tapad.group.ads.DirichletBannerAd;
import com.tapsdk.tapad.group.ads.DirichletBannerInnerAd;

import java.util.List;

public final class BannerLoadListener implements IAdIpc.IAdsLoadListener<DirichletBannerInnerAd> {

    public final DirichletAdNative.BannerAdListener bannerListener;

    public BannerLoadListener(DirichletAdNative.BannerAdListener bannerAdListener) {
        this.bannerListener = bannerAdListener;
    }


    @Override
    public final void onLoadFail(int code, String message) {
        this.bannerListener.onError(code, message);
    }

    @Override
    public final void onLoadSuccess(List<DirichletBannerInnerAd> list) {
        // Expects a non-empty list, since get(0) throws IndexOutOfBoundsException on an empty one;
        // any ads after the first are never delivered.
        this.bannerListener.onBannerAdLoad(new DirichletBannerAd(list.get(0)));
    }
}
