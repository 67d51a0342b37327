/*
 * Shows a pooled reward-video ad on an activity for the shell and passes errors to an optional
 * RewardVideoAutoAdListener; the forwarder it installs ties later events to the ticket given to
 * showAd.
 */
package com.tapsdk.tapad.group;

import android.app.Activity;

import com.tapsdk.tapad.group.ads.DirichletRewardVideoAd;

import java.lang.ref.WeakReference;

/**
 * 激励视频加载结果回调实现
 */
public final class RewardVideoLoadCallback implements AutoConsumer {
    public final MediationAutoPoolShell shell;
    /**
     * Held weakly so this callback does not keep the activity reachable; once the activity is
     * collected, showAd throws.
     */
    public final WeakReference<Activity> activityRef;
    public final DirichletAdNative.RewardVideoAutoAdListener listener;

    public RewardVideoLoadCallback(MediationAutoPoolShell shell, Activity activity, DirichletAdNative.RewardVideoAutoAdListener listener) {
        this.shell = shell;
        this.activityRef = new WeakReference<>(activity);
        this.listener = listener;
    }

    @Override
    public final void showAd(Object ad, AdTicket ticket) {
        Activity activity = activityRef.get();
        if (!(ad instanceof DirichletRewardVideoAd) || activity == null) {
            throw new IllegalStateException("reward provider unavailable");
        }
        DirichletRewardVideoAd rewardVideoAd = (DirichletRewardVideoAd) ad;
        // The forwarder is set before showing, so events raised while the ad is displayed already
        // carry this ticket.
        rewardVideoAd.setRewardAdInteractionListener(new RewardVideoInteractionForwarder(this, ticket));
        rewardVideoAd.showRewardVideoAd(activity);
    }

    @Override
    public final void onError(int code, String msg) {
        if (listener != null) listener.onError(code, msg);
    }
}
