/*
 * Loads ads for a reward video slot and hands them to the load listener as
 * DirichletRewardVideoInnerAd items. It fails at once with -1 when TapCSJManagerHolder.initSuccess
 * is false. Otherwise the ad type from the inherited config picks the path. NativeFeedAd loads
 * feed ads, each wrapped in TapCSJRewardNativeInnerAd. Every other type loads one reward video,
 * built from the request's reward fields and wrapped in TapCSJRewardVideoInnerAd. Success and
 * failure both go only through the supplied listener.
 */
package com.tapsdk.tapad.lib_csjadapter;

import android.content.Context;
import android.support.annotation.Keep;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.tapsdk.tapad.group.AdType;
import com.tapsdk.tapad.group.DirichletAdRequest;
import com.tapsdk.tapad.group.IAdIpc;
import com.tapsdk.tapad.group.ads.DirichletRewardVideoInnerAd;
import com.tapsdk.tapad.group.model.RewardVideoAdLoadRunnable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Keep
public class TapCSJRewardedAdLoadRunnable extends RewardVideoAdLoadRunnable {
    @Override
    protected void loadAd(
            Context context,
            DirichletAdRequest rewardAdRequest,
            IAdIpc.IAdLoadListener<DirichletRewardVideoInnerAd> listener
    ) {
        // Checked before any SDK call. When init has not succeeded, the listener gets -1 and
        // nothing is requested.
        if (!TapCSJManagerHolder.initSuccess.get()) {
            listener.onLoadFail(-1, "请初始化sdk");
            return;
        }

        if (config.getAdType() == AdType.NativeFeedAd) {
            // The feed slot takes its ad count and preload mode from the space config, and its
            // image size from the request's express image width and height.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(config.getNetworkSpaceId())
                    .setAdCount(config.getSpaceConfig().getAdsCount())
                    .setImageAcceptedSize(rewardAdRequest.expressImageAcceptedWidth, rewardAdRequest.expressImageAcceptedHeight)
                    .setAdLoadType(config.getSpaceConfig().isPreLoad() ? TTAdLoadType.PRELOAD : TTAdLoadType.LOAD)
                    .build();
            TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(context);

            ttAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
                @Override
                public void onError(int code, String message) {
                    listener.onLoadFail(code, message);
                }

                @Override
                public void onFeedAdLoad(List<TTFeedAd> list) {
                    List<DirichletRewardVideoInnerAd> result = new ArrayList<>();
                    // Null entries are skipped, so the result can be shorter than the list or
                    // empty. An empty result is still reported through onLoadSuccess.
                    for (TTFeedAd feedAd : list) {
                        if (null == feedAd) continue;

                        result.add(new TapCSJRewardNativeInnerAd(feedAd));
                    }

                    listener.onLoadSuccess(result);
                }
            });
        } else {
            TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(context);
            // The reward slot carries the request's reward amount, reward name, extra1 as the ext
            // value, and userId. Preload mode comes from the space config.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(config.getNetworkSpaceId())
                    .setAdLoadType(config.getSpaceConfig().isPreLoad() ? TTAdLoadType.PRELOAD : TTAdLoadType.LOAD)
                    .setRewardAmount(rewardAdRequest.rewardAmount)
                    .setRewardName(rewardAdRequest.rewardName)
                    .setExt(rewardAdRequest.extra1)
                    .setUserID(rewardAdRequest.userId)
                    .build();

            // ADN方式的激励视频
            TTAdNative.RewardVideoAdListener adListener = new TTAdNative.RewardVideoAdListener() {

                // 防御性质，避免SDK回调二次
                volatile TapCSJRewardVideoInnerAd ad = null;

                @Override
                public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                    // Whichever of onRewardVideoAdLoad or the one-argument onRewardVideoCached
                    // arrives first wraps and reports the ad. Later calls see ad set and report
                    // nothing more.
                    if (ad == null) {
                        ad = new TapCSJRewardVideoInnerAd(ttRewardVideoAd);

                        listener.onLoadSuccess(Collections.singletonList(ad));
                    }
                }

                @Override
                public void onRewardVideoCached() {
                }

                @Override
                public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                    if (ad == null) {
                        ad = new TapCSJRewardVideoInnerAd(ttRewardVideoAd);

                        listener.onLoadSuccess(Collections.singletonList(ad));
                    }
                }

                @Override
                public void onError(int code, String message) {
                    // SDK error codes and messages are passed to the listener unchanged.
                    listener.onLoadFail(code, message);
                }
            };

            ttAdNative.loadRewardVideoAd(adSlot, adListener);
        }
    }

}
