/*
 * Loads CSJ feed ads for a Dirichlet native-feed request and reports them to the caller's load
 * listener. It fails at once unless TapCSJManagerHolder.initSuccess is set. Otherwise it builds a
 * CSJ AdSlot from the inherited config and the request's image size, and asks the CSJ ad manager
 * for feed ads. Each returned TTFeedAd is wrapped in a TapCSJNativeFeedInnerAd before success is
 * reported.
 */
package com.tapsdk.tapad.lib_csjadapter;

import android.content.Context;
import android.support.annotation.Keep;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.tapsdk.tapad.group.DirichletAdRequest;
import com.tapsdk.tapad.group.IAdIpc;
import com.tapsdk.tapad.group.ads.DirichletNativeFeedInnerAd;
import com.tapsdk.tapad.group.model.NativeFeedAdLoadRunnable;

import java.util.ArrayList;
import java.util.List;

@Keep
public class TapCSJNativeFeedAdLoadRunnable extends NativeFeedAdLoadRunnable {

    @Override
    protected void loadAd(Context context, DirichletAdRequest adRequest, IAdIpc.IAdLoadListener<DirichletNativeFeedInnerAd> listener) {
        // Without a successful CSJ init the listener gets code 9999 with a fixed message, and no
        // slot is built or requested.
        if (!TapCSJManagerHolder.initSuccess.get()) {
            listener.onLoadFail(9999, "请初始化SDK");
            return;
        }

        // The number of ads comes from the space config, and its preload flag chooses PRELOAD over
        // LOAD.
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(config.getNetworkSpaceId())
                .setAdCount(config.getSpaceConfig().getAdsCount())
                .setImageAcceptedSize(adRequest.expressImageAcceptedWidth,
                        adRequest.expressImageAcceptedHeight)
                .setAdLoadType(config.getSpaceConfig().isPreLoad() ? TTAdLoadType.PRELOAD : TTAdLoadType.LOAD)
                .build();

        TTAdSdk.getAdManager().createAdNative(context).loadFeedAd(slot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                // CSJ error codes and messages are forwarded unchanged.
                listener.onLoadFail(code, message);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                // Ads are wrapped in the order CSJ returns them. An empty list still reports
                // success, with an empty result.
                List<DirichletNativeFeedInnerAd> result = new ArrayList<>();
                for (TTFeedAd ad : list) {
                    result.add(new TapCSJNativeFeedInnerAd(ad));
                }

                listener.onLoadSuccess(result);
            }
        });
    }
}
