/*
 * Contract for one ad loader. Each load method takes an AdRequest and a listener for that ad kind:
 * its success callback hands back the loaded ad, and failures arrive through the shared
 * CommonListener. TapAdNativeImpl, the implementation the SDK hands out, reports a disposed
 * loader, a collected Context or a null request to onError before any load starts.
 */
package com.tapsdk.tapad;

import com.tapsdk.tapad.internal.CommonListener;

import java.util.List;

/**
 * Loads the ad SDK's ads for one Context. Each load reports to its listener once: the loaded ad,
 * or onError with a code and a message.
 */
public interface TapAdNative {

    void loadRewardVideoAd(AdRequest request, RewardVideoAdListener listener);

    void loadBannerAd(AdRequest request, BannerAdListener listener);

    void loadSplashAd(AdRequest request, SplashAdListener listener);

    void loadInterstitialAd(AdRequest request, InterstitialAdListener listener);

    void loadExpressFeedAd(AdRequest request, FeedAdListener listener);

    void loadNativeFeedAd(AdRequest request, FeedAdListener listener);

    /** Releases this loader; later loads fail. */
    void dispose();

    interface RewardVideoAdListener extends CommonListener {
        void onRewardVideoAdLoad(TapRewardVideoAd ad);

        void onRewardVideoCached(TapRewardVideoAd ad);
    }

    interface BannerAdListener extends CommonListener {
        void onBannerAdLoad(TapBannerAd ad);
    }

    interface SplashAdListener extends CommonListener {
        void onSplashAdLoad(TapSplashAd ad);
    }

    interface InterstitialAdListener extends CommonListener {
        void onInterstitialAdLoad(TapInterstitialAd ad);
    }

    interface FeedAdListener extends CommonListener {
        /**
         * A feed load returns all ads of one request in a single callback, as a list.
         */
        void onFeedAdLoad(List<TapFeedAd> ads);
    }
}
