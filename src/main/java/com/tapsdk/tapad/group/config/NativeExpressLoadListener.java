/*
 * Adapts the internal express feed load callback to the public NativeExpressAdListener. A failure
 * passes its code and message through, and a success wraps every inner ad in a
 * DirichletExpressFeedAd and delivers them together.
 */
package com.tapsdk.tapad.group.config;

import com.tapsdk.tapad.group.DirichletAdNative;
import com.tapsdk.tapad.group.IAdIpc;
import com.tapsdk.tapad.group.ads.DirichletExpressFeedAd;
import com.tapsdk.tapad.group.ads.DirichletExpressFeedInnerAd;

import java.util.ArrayList;
import java.util.List;

public final class NativeExpressLoadListener implements IAdIpc.IAdsLoadListener<DirichletExpressFeedInnerAd> {

    public final DirichletAdNative.NativeExpressAdListener nativeExpressListener;

    public NativeExpressLoadListener(DirichletAdNative.NativeExpressAdListener nativeExpressAdListener) {
        this.nativeExpressListener = nativeExpressAdListener;
    }


    @Override
    public final void onLoadFail(int code, String message) {
        this.nativeExpressListener.onError(code, message);
    }

    @Override
    public final void onLoadSuccess(List<DirichletExpressFeedInnerAd> list) {
        // Every inner ad is wrapped in order, so three loaded ads reach the listener as three
        // wrappers, and an empty list reaches it as an empty list, not as an error.
        ArrayList<DirichletExpressFeedAd> expressFeedAds = new ArrayList<>();

        for (DirichletExpressFeedInnerAd ad : list) {
            expressFeedAds.add(new DirichletExpressFeedAd(ad));
        }
        this.nativeExpressListener.onExpressFeedAdLoad(expressFeedAds);
    }
}
