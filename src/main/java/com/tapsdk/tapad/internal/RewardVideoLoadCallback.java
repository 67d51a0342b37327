/*
 * Adapts load results for a reward video listener. On success it wraps the loaded controller in a
 * RewardVideoAd, stores it on the requesting controller and reports load and cache. On failure it
 * reports an error code and message. With no listener, it does nothing.
 */
package com.tapsdk.tapad.internal;

import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.constants.ErrorCodeEnum;

public final class RewardVideoLoadCallback implements AdLoadCallback {
    public final RewardAdController loader;
    public final TapAdNative.RewardVideoAdListener listener;

    public RewardVideoLoadCallback(RewardAdController controller, TapAdNative.RewardVideoAdListener rewardVideoAdListener) {
        this.loader = controller;
        this.listener = rewardVideoAdListener;
    }

    @Override
    public final void onLoaded(RewardAdController controller) {
        if (this.listener == null) {
            return;
        }
        RewardVideoAd rewardVideoAd = new RewardVideoAd(controller);
        // Stored on the requesting controller before the listener callbacks run, so it is already
        // set when they fire.
        this.loader.rewardAd = rewardVideoAd;
        this.listener.onRewardVideoAdLoad(rewardVideoAd);
        this.listener.onRewardVideoCached(rewardVideoAd);
    }

    @Override
    public final void onFailed(Exception e) {
        CommonListener rewardVideoAdListener = this.listener;
        if (rewardVideoAdListener == null) {
            return;
        }
        // INTERNAL_ERROR is the default code passed to codeOf.
        rewardVideoAdListener.onError(RewardAdController.codeOf(e, ErrorCodeEnum.INTERNAL_ERROR.getCode()), RewardAdController.messageOf(e));
    }
}
