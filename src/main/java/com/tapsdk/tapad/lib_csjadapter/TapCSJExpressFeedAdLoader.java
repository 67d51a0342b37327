/*
 * Adapts a TapAd express feed load request into a TTAdSdk native express request and wraps each
 * returned ad in a TapCSJExpressFeedSession. The requested pixel size is converted to dp for both
 * the express view size and the image size. A load result is always delivered as onSuccess, even
 * when it is empty, and only SDK errors reach onFailure.
 */
package com.tapsdk.tapad.lib_csjadapter;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.tapsdk.tapad.group.adapter.AdapterExpressFeedLoader;
import com.tapsdk.tapad.group.adapter.AdapterExpressFeedSession;
import com.tapsdk.tapad.group.adapter.AdapterLoadCallback;
import com.tapsdk.tapad.group.adapter.AdapterLoadRequest;

import java.util.ArrayList;
import java.util.List;

public final class TapCSJExpressFeedAdLoader implements AdapterExpressFeedLoader {
    @Override
    public void load(Context context, final AdapterLoadRequest loadRequest, final AdapterLoadCallback<AdapterExpressFeedSession> callback) {
        // Refuses to load until TapCSJManagerHolder reports successful initialisation, failing
        // with code 9999.
        if (!TapCSJManagerHolder.initSuccess.get()) {
            callback.onFailure(9999, "请初始化SDK");
            return;
        }
        // The int cast truncates the dp value; a width of 0 is replaced by the screen width in dp,
        // while a height of 0 is passed on as is.
        int expressWidth = (int) com.tapsdk.tapad.group.adapter.AdapterViewSupport.pxToDp(context, loadRequest.getAcceptedWidthPx());
        int expressHeight = (int) com.tapsdk.tapad.group.adapter.AdapterViewSupport.pxToDp(context, loadRequest.getAcceptedHeightPx());
        if (expressWidth == 0) {
            expressWidth = (int) com.tapsdk.tapad.group.adapter.AdapterViewSupport.screenWidthDp(context);
        }
        // The same dp size is used for the express view and for images; preload requests use the
        // PRELOAD load type.
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(loadRequest.getPlacementId())
                .setAdCount(loadRequest.getAdCount())
                .setExpressViewAcceptedSize(expressWidth, expressHeight)
                .setImageAcceptedSize(expressWidth, expressHeight)
                .setAdLoadType(loadRequest.isPreload() ? TTAdLoadType.PRELOAD : TTAdLoadType.LOAD)
                .build();
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(context);
        ttAdNative.loadNativeExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String msg) {
                callback.onFailure(code, msg);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // Null lists and null ads are skipped rather than failed, so the callback may
                // receive an empty list.
                List<AdapterExpressFeedSession> sessions = new ArrayList<>();
                if (list != null) {
                    for (TTNativeExpressAd ad : list) {
                        if (ad != null) {
                            sessions.add(new TapCSJExpressFeedSession(ad, context));
                        }
                    }
                }
                callback.onSuccess(sessions);
            }
        });
    }
}
