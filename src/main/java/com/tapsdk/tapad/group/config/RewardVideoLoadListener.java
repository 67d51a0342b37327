/*
 * Adapts the internal reward video load callback to the public RewardVideoAdListener. A failure
 * passes its code and message through, and a success wraps only the first inner ad in a
 * DirichletRewardVideoAd.
 */
package com.tapsdk.tapad.group.config;

import com.tapsdk.tapad.group.DirichletAdNative;
import com.tapsdk.tapad.group.IAdIpc;
import com.tapsdk.tapad.group.ads.DirichletRewardVideoAd;
import com.tapsdk.tapad.group.ads.DirichletRewardVideoInnerAd;

import java.util.List;

public final class RewardVideoLoadListener implements IAdIpc.IAdsLoadListener<DirichletRewardVideoInnerAd> {

    public final DirichletAdNative.RewardVideoAdListener rewardVideoListener;

    public RewardVideoLoadListener(DirichletAdNative.RewardVideoAdListener rewardVideoAdListener) {
        this.rewardVideoListener = rewardVideoAdListener;
    }


    @Override
    public final void onLoadFail(int code, String message) {
        this.rewardVideoListener.onError(code, message);
    }

    @Override
    public final void onLoadSuccess(List<DirichletRewardVideoInnerAd> list) {
        // Expects a non-empty list, since get(0) throws IndexOutOfBoundsException on an empty one;
        // any ads after the first are never delivered.
        this.rewardVideoListener.onRewardVideoAdLoad(new DirichletRewardVideoAd(list.get(0)));
    }
}
