// Stand-in for the outside ad-network SDK (com.bytedance.sdk.openadsdk), which no package registry
// serves; ad services are not rebuilt. Only what the project's adapters use is here.
// Loads answer on the main Looper with ads built from the slot; a slot without a code id fails.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TTAdNative {
    static final int ERROR_BAD_REQUEST = 40000;

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    private static boolean invalid(AdSlot slot) {
        return slot == null || TextUtils.isEmpty(slot.codeId);
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public void loadRewardVideoAd(final AdSlot slot, final RewardVideoAdListener listener) {
        post(() -> {
            if (invalid(slot)) {
                listener.onError(ERROR_BAD_REQUEST, "ad slot has no code id");
                return;
            }
            TTRewardVideoAd ad = new TTRewardVideoAd(slot);
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached(ad);
        });
    }

    public void loadFullScreenVideoAd(final AdSlot slot, final FullScreenVideoAdListener listener) {
        post(() -> {
            if (invalid(slot)) {
                listener.onError(ERROR_BAD_REQUEST, "ad slot has no code id");
                return;
            }
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached(ad);
        });
    }

    public void loadFeedAd(final AdSlot slot, final FeedAdListener listener) {
        post(() -> {
            if (invalid(slot)) {
                listener.onError(ERROR_BAD_REQUEST, "ad slot has no code id");
                return;
            }
            List<TTFeedAd> ads = new ArrayList<>();
            // Always exactly max(1, adCount) ads, so an adCount of 0 gives one ad and 3 gives
            // three; the SDK can return fewer ads than asked for, or report no fill.
            for (int i = 0; i < Math.max(1, slot.adCount); i++) {
                ads.add(new TTFeedAd(slot));
            }
            listener.onFeedAdLoad(ads);
        });
    }

    public void loadNativeExpressAd(final AdSlot slot, final NativeExpressAdListener listener) {
        post(() -> {
            if (invalid(slot)) {
                listener.onError(ERROR_BAD_REQUEST, "ad slot has no code id");
                return;
            }
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, slot.adCount); i++) {
                ads.add(new TTNativeExpressAd(context, slot));
            }
            listener.onNativeExpressAdLoad(ads);
        });
    }

    public void loadBannerExpressAd(final AdSlot slot, final NativeExpressAdListener listener) {
        post(() -> {
            if (invalid(slot)) {
                listener.onError(ERROR_BAD_REQUEST, "ad slot has no code id");
                return;
            }
            listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, slot)));
        });
    }

    /** A splash that is not loaded within timeoutMillis fails; the stand-in loads at once. */
    public void loadSplashAd(final AdSlot slot, final CSJSplashAdListener listener, int timeoutMillis) {
        post(() -> {
            if (invalid(slot)) {
                listener.onSplashLoadFail(new CSJAdError(ERROR_BAD_REQUEST, "ad slot has no code id"));
                return;
            }
            CSJSplashAd ad = new CSJSplashAd();
            listener.onSplashLoadSuccess(ad);
            listener.onSplashRenderSuccess(ad);
        });
    }
}
