/*
 * Loads a splash ad through the CSJ SDK and hands the result back to the adapter layer as
 * sessions. load checks the shared init flag in TapCSJManagerHolder, then picks one of two paths.
 * A self-rendered request becomes a feed-ad load, with each ad wrapped in a
 * TapCSJNativeSplashSession. Any other request becomes a hosted splash load, wrapped in a
 * TapCSJSplashSession. Both paths size the slot from the request's accepted pixel sizes and fall
 * back to screen dimensions arranged by the requested orientation.
 */
package com.tapsdk.tapad.lib_csjadapter;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.tapsdk.tapad.group.adapter.AdapterLoadCallback;
import com.tapsdk.tapad.group.adapter.AdapterSplashLoadRequest;
import com.tapsdk.tapad.group.adapter.AdapterSplashLoader;
import com.tapsdk.tapad.group.adapter.AdapterSplashSession;
import com.tapsdk.tapad.group.adapter.AdapterViewSupport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TapCSJSplashAdLoader implements AdapterSplashLoader {

    @Override
    public void load(Context context, AdapterSplashLoadRequest request, AdapterLoadCallback<AdapterSplashSession> callback) {
        // Nothing is requested until SDK init has succeeded; the caller gets failure code -1 with
        // a message asking it to initialize the SDK.
        if (!TapCSJManagerHolder.initSuccess.get()) {
            callback.onFailure(-1, "请初始化sdk");
        } else {
            // Self-rendered requests fetch feed ads that the host draws itself; all others use the
            // SDK's own splash view.
            if (request.isSelfRendered()) {
                loadNative(context, request, callback);
            } else {
                loadHosted(context, request, callback);
            }
        }
    }

    private void loadHosted(Context context, AdapterSplashLoadRequest request, AdapterLoadCallback<AdapterSplashSession> callback) {
        // The express view size is taken in dp, so the pixel sizes from
        // resolveViewWidth/resolveViewHeight are converted with pxToDp first.
        final AdSlot adslot = new AdSlot.Builder()
                .setCodeId(request.getCommon().getPlacementId())
                .setAdLoadType(request.isProviderPreload() ? TTAdLoadType.PRELOAD : TTAdLoadType.LOAD)
                .setExpressViewAcceptedSize(AdapterViewSupport.pxToDp(context, resolveViewWidth(context, request)), AdapterViewSupport.pxToDp(context, resolveViewHeight(context, request)))
                .build();
        TTAdNative adNativeloader = TTAdSdk.getAdManager().createAdNative(context);
        // timeout
        int timeoutMillis = (int) Math.min(Integer.MAX_VALUE, request.getTimeoutMillis());
        // The SDK can report more than one outcome for one load, for instance a load failure and
        // then a render failure; the first compareAndSet wins, so the callback fires exactly once.
        final AtomicBoolean callbackSent = new AtomicBoolean(false);
        adNativeloader.loadSplashAd(adslot, new TTAdNative.CSJSplashAdListener() {
            // Nothing is reported here; success is reported only once rendering has succeeded,
            // because a loaded but unrendered splash cannot yet be shown.
            @Override
            public void onSplashLoadSuccess(final CSJSplashAd ad) {

            }

            @Override
            public void onSplashLoadFail(final CSJAdError error) {
                if (callbackSent.compareAndSet(false, true)) {
                    callback.onFailure(error.getCode(), error.getMsg());
                }
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                if (callbackSent.compareAndSet(false, true)) {
                    callback.onSuccess(Collections.<AdapterSplashSession>singletonList(new TapCSJSplashSession(ad)));
                }
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                if (callbackSent.compareAndSet(false, true)) {
                    callback.onFailure(error.getCode(), error.getMsg());
                }
            }

        }, timeoutMillis);
    }

    private void loadNative(Context context, AdapterSplashLoadRequest request, AdapterLoadCallback<AdapterSplashSession> callback) {
        // Unlike the hosted path, this path requests getAdCount ads and passes the image size in
        // raw pixels with no dp conversion.
        final AdSlot adslot = new AdSlot.Builder()
                .setCodeId(request.getCommon().getPlacementId())
                .setAdCount(request.getCommon().getAdCount())
                .setImageAcceptedSize(resolveImageWidth(context, request), resolveImageHeight(context, request))
                .setAdLoadType(request.isProviderPreload() ? TTAdLoadType.PRELOAD : TTAdLoadType.LOAD)
                .build();
        TTAdNative adNativeloader = TTAdSdk.getAdManager().createAdNative(context);

        // This listener has no once-guard; each SDK callback is forwarded directly to the adapter
        // callback.
        adNativeloader.loadFeedAd(adslot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                callback.onFailure(code, message);
            }

            @Override
            public void onFeedAdLoad(final List<TTFeedAd> ads) {
                // A null list or null entries are skipped, so success can be reported with an
                // empty list. isDoubleWindow is passed on to each session.
                List<AdapterSplashSession> list = new ArrayList<>();
                if (ads != null) {
                    for (TTFeedAd ad : ads) {
                        if (ad != null) {
                            list.add(new TapCSJNativeSplashSession(ad, request.isDoubleWindow()));
                        }
                    }
                }
                callback.onSuccess(list);
            }
        });
    }

    private static int resolveImageHeight(Context context, AdapterSplashLoadRequest request) {
        // A positive accepted image height wins. Zero or a negative value falls back to the view
        // height, which in turn falls back to the screen.
        return request.getAcceptedImageHeightPx() > 0 ? request.getAcceptedImageHeightPx() : resolveViewHeight(context, request);
    }

    private static int resolveImageWidth(Context context, AdapterSplashLoadRequest request) {
        return request.getAcceptedImageWidthPx() > 0 ? request.getAcceptedImageWidthPx() : resolveViewWidth(context, request);
    }

    /**
     * Orientation 1 makes the width the longer screen side and 2 makes it the shorter side; any
     * other value uses the raw screen size. Example: on a 1080x2340 screen, orientation 1 gives
     * 2340 wide and 1080 high, and orientation 2 gives 1080 wide and 2340 high.
     */
    private static int resolveScreenDimension(Context context, AdapterSplashLoadRequest request, boolean width) {
        int screenW = AdapterViewSupport.screenWidthPx(context);
        int screenH = AdapterViewSupport.screenHeightPx(context);
        if (request.getScreenOrientation() == 1) {
            return width ? Math.max(screenW, screenH) : Math.min(screenW, screenH);
        } else if (request.getScreenOrientation() == 2) {
            return width ? Math.min(screenW, screenH) : Math.max(screenW, screenH);
        } else {
            return width ? screenW : screenH;
        }
    }

    private static int resolveViewHeight(Context context, AdapterSplashLoadRequest request) {
        // Zero or a negative value in the common request means no size was given, so the
        // orientation-aware screen height is used.
        if (request.getCommon().getAcceptedHeightPx() > 0) {
            return request.getCommon().getAcceptedHeightPx();
        } else {
            return resolveScreenDimension(context, request, false);
        }
    }

    private static int resolveViewWidth(Context context, AdapterSplashLoadRequest request) {
        if (request.getCommon().getAcceptedWidthPx() > 0) {
            return request.getCommon().getAcceptedWidthPx();
        } else {
            return resolveScreenDimension(context, request, true);
        }
    }
}
