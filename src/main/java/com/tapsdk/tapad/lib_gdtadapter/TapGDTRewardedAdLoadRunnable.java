/*
 * Loads one rewarded ad for this network and reports the result to the load listener. It first
 * checks the shared init flag. A NativeFeedAd config loads native unified data. Any other type
 * loads a RewardVideoAD, with server-side verification options set before the request. After a
 * video loads, its listener callbacks are forwarded to the wrapped ad's listener. The `ad` field
 * is what separates before-load events from after-load events.
 */
package com.tapsdk.tapad.lib_gdtadapter;

import android.content.Context;
import android.support.annotation.Keep;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.util.AdError;
import com.tapsdk.tapad.group.AdNetworkType;
import com.tapsdk.tapad.group.AdType;
import com.tapsdk.tapad.group.DirichletAdRequest;
import com.tapsdk.tapad.group.IAdIpc;
import com.tapsdk.tapad.group.ads.DirichletRewardVideoInnerAd;
import com.tapsdk.tapad.group.model.RewardVideoAdLoadRunnable;

import java.util.Collections;
import java.util.List;
import java.util.Map;

@Keep
public class TapGDTRewardedAdLoadRunnable extends RewardVideoAdLoadRunnable {
    /**
     * Assigned only in onADLoad. The null checks in the other callbacks drop any event that
     * arrives before the ad has been wrapped.
     */
    TapGDTRewardVideoInnerAd ad;
    RewardVideoAD rewardVideoAD;

    @Override
    public AdNetworkType getAdNetworkType() {
        return AdNetworkType.AD_GDT;
    }

    @Override
    protected void loadAd(Context context, final DirichletAdRequest adRequest, final IAdIpc.IAdLoadListener<DirichletRewardVideoInnerAd> listener) {
        // When the SDK is not initialised, failure is reported at once and nothing is requested.
        if (!TapGDTManagerHolder.initSuccess.get()) {
            listener.onLoadFail(9999, "gdt sdk not init");
            return;
        }
        if (config.getAdType() == AdType.NativeFeedAd) {
            // Asks for as many items as the space config's ads count.
            new NativeUnifiedAD(context, config.getNetworkSpaceId(), new NativeADUnifiedListener() {
                @Override
                public void onADLoaded(List<NativeUnifiedADData> list) {
                    // A null or empty list is a failure with the same code used for an
                    // uninitialised SDK. Only the first item is wrapped, so with an ads count of
                    // 3, two loaded items are discarded.
                    if (list != null && !list.isEmpty()) {
                        listener.onLoadSuccess(Collections.<DirichletRewardVideoInnerAd>singletonList(new TapGDTRewardNativeInnerAd(list.get(0))));
                    } else {
                        listener.onLoadFail(9999, "广告拉取为空");
                    }
                }

                @Override
                public void onNoAD(AdError adError) {
                    listener.onLoadFail(adError.getErrorCode(), adError.getErrorMsg());
                }


            }).loadData(config.getSpaceConfig().getAdsCount());
        } else {
            rewardVideoAD = new RewardVideoAD(context, config.getNetworkSpaceId(), new RewardVideoADListener() {
                @Override
                public void onADLoad() {
                    ad = new TapGDTRewardVideoInnerAd(rewardVideoAD);
                    listener.onLoadSuccess(Collections.<DirichletRewardVideoInnerAd>singletonList(ad));
                }

                @Override
                public void onVideoCached() {

                }

                @Override
                public void onADShow() {

                }

                @Override
                public void onADExpose() {
                    if (ad != null)
                        ad.getListener().onShow(ad, null);

                }

                @Override
                public void onReward(Map<String, Object> map) {
                    // The reward amount and name come from the original request, not from the
                    // callback's map. Verification is always reported as true, with code 0 and an
                    // empty message.
                    if (ad != null)
                        ad.getListener().onRewardVerify(ad, true, adRequest.rewardAmount, adRequest.rewardName, 0, "");
                }

                @Override
                public void onADClick() {
                    if (ad != null)
                        ad.getListener().onClick(ad, null, null);
                }

                @Override
                public void onADClose() {
                    if (ad != null)
                        ad.getListener().onClose(ad);
                }

                @Override
                public void onVideoComplete() {
                    if (ad != null)
                        ad.getListener().onVideoComplete(ad, 0);
                }

                @Override
                public void onError(AdError adError) {
                    // The same callback means different things depending on load state. Before
                    // onADLoad it ends the load as a failure. After it, the error goes to the
                    // shown ad as a render failure.
                    if (ad != null) {
                        ad.getListener().onRenderFail(ad, null, adError.getErrorCode(), adError.getErrorMsg());
                    } else listener.onLoadFail(adError.getErrorCode(), adError.getErrorMsg());
                }
            });
            // The request's extra1 becomes the custom data and its userId the user id. These must
            // be attached before loadAD so they travel with this request.
            ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder().setCustomData(adRequest.extra1).setUserId(adRequest.userId).build();
            rewardVideoAD.setServerSideVerificationOptions(options);
            rewardVideoAD.loadAD();
        }
    }
}
