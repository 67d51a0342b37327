/*
 * Loads reward ads from the provider and delivers them as sessions through the callback. load
 * fails at once unless the provider SDK has been initialised, then uses the request's flag to
 * choose between a hosted reward video request and a self-rendered feed request. The hosted path
 * yields one TapCSJRewardSession; the self-rendered path yields one TapCSJNativeFullscreenSession
 * per non-null feed ad.
 */
package com.tapsdk.tapad.lib_csjadapter;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.tapsdk.tapad.group.adapter.AdapterLoadCallback;
import com.tapsdk.tapad.group.adapter.AdapterLoadRequest;
import com.tapsdk.tapad.group.adapter.AdapterRewardLoadRequest;
import com.tapsdk.tapad.group.adapter.AdapterRewardLoader;
import com.tapsdk.tapad.group.adapter.AdapterRewardSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TapCSJRewardedAdLoader implements AdapterRewardLoader {
    @Override
    public void load(
            Context context,
            AdapterRewardLoadRequest request,
            AdapterLoadCallback<AdapterRewardSession> callback
    ) {
        if (!TapCSJManagerHolder.initSuccess.get()) {
            callback.onFailure(-1, "请初始化sdk");
            return;
        }
        if (request.isSelfRendered()) {
            loadSelfRendered(context, request, callback);
            return;
        }
        loadHosted(context, request, callback);
    }

    private void loadHosted(
            Context context,
            AdapterRewardLoadRequest request,
            AdapterLoadCallback<AdapterRewardSession> callback
    ) {
        AdapterLoadRequest common = request.getCommon();
        // Reward amount, name, extra data and user ID are sent to the provider only on this path,
        // while image size and ad count are used only on the self-rendered path.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(common.getPlacementId())
                .setAdLoadType(common.isPreload() ? TTAdLoadType.PRELOAD : TTAdLoadType.LOAD)
                .setRewardAmount(request.getRewardAmount())
                .setRewardName(request.getRewardName())
                .setExt(request.getRewardExtra())
                .setUserID(request.getUserId())
                .build();
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(context);
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            // Set by the first non-null ad, so the callback gets a single success even though both
            // the load callback and the cached callback deliver the ad.
            private TTRewardVideoAd accepted;

            private void complete(TTRewardVideoAd ad) {
                if (accepted != null || ad == null) {
                    return;
                }
                accepted = ad;
                callback.onSuccess(Collections.singletonList(new TapCSJRewardSession(ad)));
            }

            @Override
            public void onError(int code, String message) {
                // onError is forwarded directly and does not consult accepted.
                callback.onFailure(code, message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                complete(ad);
            }

            // This variant carries no ad, so delivery is left to the other two callbacks.
            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                complete(ad);
            }
        });
    }

    private void loadSelfRendered(
        Context applicationContext,
        AdapterRewardLoadRequest request,
        AdapterLoadCallback<AdapterRewardSession> callback
    ) {
      AdapterLoadRequest common = request.getCommon();
      AdSlot adSlot = new AdSlot.Builder()
          .setCodeId(common.getPlacementId())
          .setAdCount(common.getAdCount())
          .setImageAcceptedSize(request.getAcceptedImageWidthPx(), request.getAcceptedImageHeightPx())
          .setAdLoadType(common.isPreload() ? TTAdLoadType.PRELOAD : TTAdLoadType.LOAD)
          .build();
      TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(applicationContext);
      adNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
        @Override
        public void onError(int code, String message) {
          callback.onFailure(code, message);
        }

        @Override
        public void onFeedAdLoad(List<TTFeedAd> ads) {
          // A null or empty list still ends in onSuccess with an empty session list, not in a
          // failure.
          List sessions = new ArrayList<>();
          if (ads != null) {
            for (TTFeedAd item : ads) {
              if (item != null) {
                sessions.add(new TapCSJNativeFullscreenSession(item));
              }
            }
          }
          callback.onSuccess(sessions);
        }
      });
    }
}
