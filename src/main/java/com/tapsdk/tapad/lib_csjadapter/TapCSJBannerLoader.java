/*
 * Adapts a TapAd banner load request into a TTAdSdk express banner request and wraps each returned
 * ad in a TapCSJBannerSession. TapCSJBannerSizeResolver turns the requested pixel size into dp for
 * the ad slot and pixels for the sessions, so both use one resolved size. Results and errors
 * arrive asynchronously through the AdapterLoadCallback.
 */
package com.tapsdk.tapad.lib_csjadapter;

import android.content.Context;
import android.util.DisplayMetrics;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.tapsdk.tapad.group.adapter.AdapterBannerLoader;
import com.tapsdk.tapad.group.adapter.AdapterBannerSession;
import com.tapsdk.tapad.group.adapter.AdapterLoadCallback;
import com.tapsdk.tapad.group.adapter.AdapterLoadRequest;

import java.util.ArrayList;
import java.util.List;

public final class TapCSJBannerLoader implements AdapterBannerLoader {
    @Override
    public void load(Context context, AdapterLoadRequest request, final AdapterLoadCallback<AdapterBannerSession> callback) {
        // Refuses to load until TapCSJManagerHolder reports successful initialisation, failing
        // with code 9999.
        if (!TapCSJManagerHolder.initSuccess.get()) {
            callback.onFailure(9999, "请初始化SDK");
            return;
        }
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Missing sides are filled by the resolver: with width and height both 0 on a 1080 px wide
        // screen at density 3, the result is 360 x 180 dp and 1080 x 540 px.
        final TapCSJBannerSizeResolver.Size bannerSize = TapCSJBannerSizeResolver.resolve(
                request.getAcceptedWidthPx(),
                request.getAcceptedHeightPx(),
                displayMetrics.density,
                displayMetrics.widthPixels);
        // The slot carries the resolved dp size; preload requests use the PRELOAD load type and
        // all others use LOAD.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(request.getPlacementId())
                .setExpressViewAcceptedSize(bannerSize.widthDp, bannerSize.heightDp)
                .setSupportDeepLink(true)
                .setAdCount(request.getAdCount())
                .setAdLoadType(request.isPreload() ? TTAdLoadType.PRELOAD : TTAdLoadType.LOAD)
                .build();
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(context);
        ttAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                callback.onFailure(code, message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty list fails with 9999, as does a list holding only null ads, so
                // onSuccess always receives at least one session.
                if (list == null || list.isEmpty()) {
                    callback.onFailure(9999, "Banner广告返回为空");
                    return;
                }
                List<AdapterBannerSession> sessions = new ArrayList<>(list.size());
                for (TTNativeExpressAd ad : list) {
                    if (ad != null) {
                        // Each session gets the context, used to register the dislike callback
                        // when it is an Activity, plus the resolved pixel size for its layout.
                        sessions.add(new TapCSJBannerSession(ad, context,
                                bannerSize.widthPx,
                                bannerSize.heightPx));
                    }
                }
                if (sessions.isEmpty()) {
                    callback.onFailure(9999, "Banner广告返回为空");
                    return;
                }
                callback.onSuccess(sessions);
            }
        });
    }
}
