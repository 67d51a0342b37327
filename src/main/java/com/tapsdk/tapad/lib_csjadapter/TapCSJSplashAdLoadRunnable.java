/*
 * Loads a splash ad for the configured slot and reports it to the load listener as
 * DirichletSplashInnerAd items. After the same init check used by the other loaders, a
 * NativeFeedAd type goes to loadNativeSplashAd, which wraps feed ads in TapCSJNativeSplashInnerAd.
 * Any other type uses the SDK's own splash load, and success is reported only once rendering
 * finishes. Sizes are resolved through a fallback chain: request image size, then request view
 * size, then a screen dimension oriented by config.getScreenType().
 */
package com.tapsdk.tapad.lib_csjadapter;

import android.content.Context;
import android.support.annotation.Keep;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.tapsdk.tapad.group.AdType;
import com.tapsdk.tapad.group.DirichletAdRequest;
import com.tapsdk.tapad.group.IAdIpc;
import com.tapsdk.tapad.group.ads.DirichletSplashInnerAd;
import com.tapsdk.tapad.group.model.SplashAdLoadRunnable;
import com.tapsdk.tapad.group.utils.DirichletADLogger;
import com.tapsdk.tapad.group.utils.UIUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@Keep
public class TapCSJSplashAdLoadRunnable extends SplashAdLoadRunnable {

    @Override
    protected void loadAd(
            Context context,
            final DirichletAdRequest adRequest,
            final IAdIpc.IAdLoadListener<DirichletSplashInnerAd> listener
    ) {
        if (!TapCSJManagerHolder.initSuccess.get()) {
            listener.onLoadFail(-1, "请初始化sdk");
            return;
        }

        if (config.getAdType() == AdType.NativeFeedAd) {
            DirichletADLogger.d("CSJ Splash 使用 NativeFeed 自渲染开屏: " + config.getNetworkSpaceId());
            loadNativeSplashAd(context, adRequest, listener);
            return;
        }

        DirichletADLogger.d("CSJ Splash 使用 ADN 开屏渲染: " + config.getNetworkSpaceId()
                + ", adType=" + config.getAdType() + ", adSpaceType=" + config.getAdSpaceType());

        // Unlike the reward loader, preload mode here comes from config.isAllowCached(). The view
        // size is resolved in pixels and converted to dp, because setExpressViewAcceptedSize
        // receives the pxToDp results.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(config.getNetworkSpaceId())
                .setAdLoadType(config.isAllowCached() ? TTAdLoadType.PRELOAD : TTAdLoadType.LOAD)
                .setExpressViewAcceptedSize(
                        UIUtils.pxToDp(context, resolveViewWidth(context, adRequest)),
                        UIUtils.pxToDp(context, resolveViewHeight(context, adRequest)))
                .build();

        // A single flag covers load failure, render success and render failure, so the listener
        // hears at most one outcome per load.
        final AtomicBoolean callbackSent = new AtomicBoolean(false);

        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(context);
        // config.getTimeout() is narrowed to int and passed as the SDK load timeout.
        ttAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
                // 不在此处回调 listener，等待 onSplashRenderSuccess、onSplashRenderFail 或 onSplashLoadFail
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                if (callbackSent.compareAndSet(false, true)) {
                    listener.onLoadFail(csjAdError.getCode(), csjAdError.getMsg());
                }
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                // The ad is wrapped only after rendering succeeds, and the request goes with it
                // for later use by TapCSJSplashInnerAd.
                if (callbackSent.compareAndSet(false, true)) {
                    listener.onLoadSuccess(Collections.singletonList(
                            new TapCSJSplashInnerAd(csjSplashAd, adRequest)));
                }
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                if (callbackSent.compareAndSet(false, true)) {
                    listener.onLoadFail(csjAdError.getCode(), csjAdError.getMsg());
                }
            }
        }, (int) config.getTimeout());
    }

    private void loadNativeSplashAd(
            Context context,
            final DirichletAdRequest adRequest,
            final IAdIpc.IAdLoadListener<DirichletSplashInnerAd> listener
    ) {
        // Image size falls back from the request's image size, to its view size, to the screen
        // dimension. Unlike the express path, these pixel values are passed without dp conversion.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(config.getNetworkSpaceId())
                .setAdCount(config.getSpaceConfig().getAdsCount())
                .setImageAcceptedSize(
                        resolveImageWidth(context, adRequest),
                        resolveImageHeight(context, adRequest))
                .setAdLoadType(config.isAllowCached() ? TTAdLoadType.PRELOAD : TTAdLoadType.LOAD)
                .build();
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(context);

        ttAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                listener.onLoadFail(code, message);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                List<DirichletSplashInnerAd> result = new ArrayList<>();
                // A null list is reported as a successful load with an empty result.
                if (null != list) {
                    for (TTFeedAd feedAd : list) {
                        result.add(new TapCSJNativeSplashInnerAd(feedAd));
                    }
                }

                listener.onLoadSuccess(result);
            }
        });
    }

    /**
     * Example: expressImageAcceptedWidth 0 and expressViewAcceptedWidth 720 gives 720. If both are
     * 0, the screen-derived width is used.
     */
    private int resolveImageWidth(Context context, DirichletAdRequest adRequest) {
        int width = adRequest.expressImageAcceptedWidth;
        return width > 0 ? width : resolveViewWidth(context, adRequest);
    }

    private int resolveImageHeight(Context context, DirichletAdRequest adRequest) {
        int height = adRequest.expressImageAcceptedHeight;
        return height > 0 ? height : resolveViewHeight(context, adRequest);
    }

    private int resolveViewWidth(Context context, DirichletAdRequest adRequest) {
        int width = adRequest.expressViewAcceptedWidth;
        // Any non-positive request value, including 0 for unset, falls through to the screen size.
        return width > 0 ? width : resolveScreenDimension(context, true);
    }

    private int resolveViewHeight(Context context, DirichletAdRequest adRequest) {
        int height = adRequest.expressViewAcceptedHeight;
        return height > 0 ? height : resolveScreenDimension(context, false);
    }

    /**
     * On a 1080 by 2400 screen, type 1 gives width 2400 and height 1080, while type 2 gives width
     * 1080 and height 2400. Any other value returns the measured width and height unchanged.
     */
    private int resolveScreenDimension(Context context, boolean width) {
        int widthPx = UIUtils.getScreenWidthInPx(context);
        int heightPx = UIUtils.getScreenHeightInPx(context);

        if (config.getScreenType() == 1) {
            return width ? Math.max(widthPx, heightPx) : Math.min(widthPx, heightPx);
        }

        if (config.getScreenType() == 2) {
            return width ? Math.min(widthPx, heightPx) : Math.max(widthPx, heightPx);
        }

        return width ? widthPx : heightPx;
    }
}
