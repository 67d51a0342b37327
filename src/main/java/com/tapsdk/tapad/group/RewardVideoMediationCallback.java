/*
 * Turns a mediation result into a DirichletRewardVideoAd for the caller's listener. Unlike the
 * other load callbacks it catches projection failures, calls onAttach on each non-null candidate,
 * and reports the failure as ClientException 3006 instead of throwing.
 */
package com.tapsdk.tapad.group;

import com.tapsdk.tapad.exceptions.ClientException;
import com.tapsdk.tapad.group.ads.DirichletRewardVideoAd;
import com.tapsdk.tapad.group.ads.AbstractAdTracker;
import com.tapsdk.tapad.group.ads.RewardSessionBridge;
import com.tapsdk.tapad.internal.AdLoadCallback2;

import java.util.List;

/**
 * 激励视频加载回调实现
 */
public final class RewardVideoMediationCallback implements AdLoadCallback2 {
    public final DirichletAdNative.RewardVideoAdListener listener;

    public RewardVideoMediationCallback(DirichletAdNative.RewardVideoAdListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onSuccess(List<AbstractAdTracker> candidates) {
        DirichletRewardVideoAd ad;
        if (candidates != null) {
            candidates.size();
        }
        // A null or empty list, a first element that is not a RewardSessionBridge, or a failing
        // constructor all reach the catch; for example, an empty list gives a message ending in
        // IllegalArgumentException.
        try {
            if (candidates == null || candidates.isEmpty()) {
                throw new IllegalArgumentException("empty mediation candidates");
            }
            AbstractAdTracker first = candidates.get(0);
            if (!RewardSessionBridge.class.isInstance(first)) {
                throw new IllegalArgumentException("unexpected mediation candidate");
            }
            ad = new DirichletRewardVideoAd(RewardSessionBridge.class.cast(first));
        } catch (Throwable throwable) {
            if (candidates != null) {
                for (AbstractAdTracker candidate : candidates) {
                    if (candidate == null) {
                        continue;
                    }
                    try {
                        // Each candidate's exception is swallowed, so one failing candidate stops
                        // neither the others nor the error report.
                        candidate.onAttach();
                    } catch (Throwable ignored) {
                    }
                }
            }
            NativeAdLoader.notifyError(listener, new ClientException(3006, "reward result projection failed: " + throwable.getClass().getSimpleName()));
            return;
        }
        // Called outside the try, so an exception thrown by the listener propagates instead of
        // becoming error 3006.
        listener.onRewardVideoAdLoad(ad);
    }

    @Override
    public final void onFailure(ClientException clientException) {
        NativeAdLoader.notifyError(listener, clientException);
    }
}
