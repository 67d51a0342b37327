/*
 * Turns a mediation load result into native feed ads for the caller's NativeFeedAdListener.
 * Failures go to NativeAdLoader.notifyError, and on success every tracker is wrapped as a
 * DirichletNativeFeedAd and the whole list is delivered in one call.
 */
package com.tapsdk.tapad.group;

import com.tapsdk.tapad.exceptions.ClientException;
import com.tapsdk.tapad.group.ads.AbstractAdTracker;
import com.tapsdk.tapad.group.ads.DirichletNativeFeedAd;
import com.tapsdk.tapad.group.ads.NativeFeedAdWrapper;
import com.tapsdk.tapad.internal.AdLoadCallback2;

import java.util.ArrayList;
import java.util.List;

/**
 * 自渲染信息流广告加载回调
 */
public final class NativeFeedMediationCallback implements AdLoadCallback2 {
    public final DirichletAdNative.NativeFeedAdListener listener;

    public NativeFeedMediationCallback(DirichletAdNative.NativeFeedAdListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onFailure(ClientException clientException) {
        NativeAdLoader.notifyError(listener, clientException);
    }

    @Override
    public final void onSuccess(List<AbstractAdTracker> list) {
        ArrayList<DirichletNativeFeedAd> ads = new ArrayList<>();
        // Every element must be a NativeFeedAdWrapper. A single mismatch throws before the
        // listener is called, so no partial list is delivered, while an empty input delivers an
        // empty list.
        for (AbstractAdTracker ad : list) {
            if (!NativeFeedAdWrapper.class.isInstance(ad)) {
                throw new IllegalArgumentException("unexpected mediation candidate");
            }
            ads.add(new DirichletNativeFeedAd(NativeFeedAdWrapper.class.cast(ad)));
        }
        listener.onNativeFeedAdLoad(ads);
    }
}
