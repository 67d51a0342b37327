/*
 * Loads native feed ads from the provider SDK and hands each returned ad to the adapter layer as
 * its own session. The shared init flag is checked first. An ad slot is then built from the
 * request, and the outcome reaches the callback as either the provider's error or the list of
 * sessions.
 */
package com.tapsdk.tapad.lib_csjadapter;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.tapsdk.tapad.group.adapter.AdapterLoadCallback;
import com.tapsdk.tapad.group.adapter.AdapterLoadRequest;
import com.tapsdk.tapad.group.adapter.AdapterNativeFeedLoader;
import com.tapsdk.tapad.group.adapter.AdapterNativeFeedSession;

import java.util.ArrayList;
import java.util.List;

public final class TapCSJNativeFeedAdLoader implements AdapterNativeFeedLoader {
    @Override
    public void load(final Context context, final AdapterLoadRequest request, final AdapterLoadCallback<AdapterNativeFeedSession> callback) {
        // Fail fast while the shared init flag is false, so no slot is built and the provider SDK
        // is never asked to load.
        if (!TapCSJManagerHolder.initSuccess.get()) {
            callback.onFailure(9999, "请初始化SDK");
            return;
        }

        final AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(request.getPlacementId())
                .setAdCount(request.getAdCount())
                .setImageAcceptedSize(request.getAcceptedWidthPx(), request.getAcceptedHeightPx())
                .setAdLoadType(request.isPreload() ? TTAdLoadType.PRELOAD : TTAdLoadType.LOAD)
                .build();

        final TTAdNative adManager = TTAdSdk.getAdManager().createAdNative(context);
        adManager.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                // Provider errors pass through with their own code and message.
                callback.onFailure(code, message);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                // Sessions keep the order the provider returned the ads in, and an empty ad list
                // still reaches onSuccess as an empty list.
                final List<AdapterNativeFeedSession> sessions = new ArrayList<>();
                for (final TTFeedAd ad : ads) {
                    sessions.add(new TapCSJNativeFeedSession(ad));
                }
                callback.onSuccess(sessions);
            }
        });
    }
}
