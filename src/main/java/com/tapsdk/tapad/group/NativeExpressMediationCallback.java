/*
 * Turns a mediation load result into express feed ads for the caller's NativeExpressAdListener.
 * Failures go to NativeAdLoader.notifyError, and on success every tracker is wrapped as a
 * DirichletExpressFeedAd and the whole list is delivered in one call.
 */
package com.tapsdk.tapad.group;

import com.tapsdk.tapad.exceptions.ClientException;
import com.tapsdk.tapad.group.ads.AbstractAdTracker;
import com.tapsdk.tapad.group.ads.DirichletExpressFeedAd;
import com.tapsdk.tapad.group.ads.ExpressFeedAdWrapper;
import com.tapsdk.tapad.internal.AdLoadCallback2;

import java.util.ArrayList;
import java.util.List;

/**
 * 模板信息流广告加载回调
 */
public final class NativeExpressMediationCallback implements AdLoadCallback2 {
    public final DirichletAdNative.NativeExpressAdListener listener;

    public NativeExpressMediationCallback(DirichletAdNative.NativeExpressAdListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onFailure(ClientException clientException) {
        NativeAdLoader.notifyError(listener, clientException);
    }

    @Override
    public final void onSuccess(List<AbstractAdTracker> list) {
        ArrayList<DirichletExpressFeedAd> ads = new ArrayList<>();
        // Every element must be an ExpressFeedAdWrapper. A single mismatch throws before the
        // listener is called, so no partial list is delivered, while an empty input delivers an
        // empty list.
        for (AbstractAdTracker ad : list) {
            if (!ExpressFeedAdWrapper.class.isInstance(ad)) {
                throw new IllegalArgumentException("unexpected mediation candidate");
            }
            ads.add(new DirichletExpressFeedAd(ExpressFeedAdWrapper.class.cast(ad)));
        }
        listener.onExpressFeedAdLoad(ads);
    }
}
