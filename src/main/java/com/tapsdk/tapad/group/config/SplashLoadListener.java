/*
 * Adapts the internal splash load callback to the public SplashAdListener. A failure passes its
 * code and message through, and a success wraps only the first inner ad in a DirichletSplashAd.
 */
package com.tapsdk.tapad.group.config;

import com.tapsdk.tapad.group.DirichletAdNative;
import com.tapsdk.tapad.group.IAdIpc;
import com.tapsdk.tapad.group.ads.DirichletSplashAd;
import com.tapsdk.tapad.group.ads.DirichletSplashInnerAd;

import java.util.List;

public final class SplashLoadListener implements IAdIpc.IAdsLoadListener<DirichletSplashInnerAd> {

    public final DirichletAdNative.SplashAdListener splashListener;

    public SplashLoadListener(DirichletAdNative.SplashAdListener splashAdListener) {
        this.splashListener = splashAdListener;
    }


    @Override
    public final void onLoadFail(int code, String message) {
        this.splashListener.onError(code, message);
    }

    @Override
    public final void onLoadSuccess(List<DirichletSplashInnerAd> list) {
        // Expects a non-empty list, since get(0) throws IndexOutOfBoundsException on an empty one;
        // later ads are dropped.
        this.splashListener.onSplashAdLoad(new DirichletSplashAd(list.get(0)));
    }
}
