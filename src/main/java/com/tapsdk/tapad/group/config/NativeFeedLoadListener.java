/*
 * Adapts the internal native feed load callback to the public NativeFeedAdListener. A failure
 * passes its code and message through, and a success wraps every inner ad in a
 * DirichletNativeFeedAd and delivers them all at once.
 */
package com.tapsdk.tapad.group.config;

import com.tapsdk.tapad.group.DirichletAdNative;
import com.tapsdk.tapad.group.IAdIpc;
import com.tapsdk.tapad.group.ads.DirichletNativeFeedAd;
import com.tapsdk.tapad.group.ads.DirichletNativeFeedInnerAd;

import java.util.ArrayList;
import java.util.List;

public final class NativeFeedLoadListener implements IAdIpc.IAdsLoadListener<DirichletNativeFeedInnerAd> {

    public final DirichletAdNative.NativeFeedAdListener nativeFeedListener;

    public NativeFeedLoadListener(DirichletAdNative.NativeFeedAdListener nativeFeedAdListener) {
        this.nativeFeedListener = nativeFeedAdListener;
    }


    @Override
    public final void onLoadFail(int code, String message) {
        this.nativeFeedListener.onError(code, message);
    }

    @Override
    public final void onLoadSuccess(List<DirichletNativeFeedInnerAd> list) {
        // Keeps the order of the inner ads; an empty input list is delivered as an empty list, not
        // reported through onError.
        ArrayList<DirichletNativeFeedAd> feedAds = new ArrayList<>();

        for (DirichletNativeFeedInnerAd ad : list) {
            feedAds.add(new DirichletNativeFeedAd(ad));
        }
        this.nativeFeedListener.onNativeFeedAdLoad(feedAds);
    }
}
