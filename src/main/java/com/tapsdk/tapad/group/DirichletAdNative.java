/*
 * Offers two families of calls. The load methods give a loaded ad object to a listener for its
 * format and leave showing to the caller. The show...AutoAd methods load and show in one step into
 * a container or activity, and their listeners also receive interaction events. Every listener
 * extends CommonListener, so a failure of any call arrives as onError with a code and message.
 */
package com.tapsdk.tapad.group;

import android.app.Activity;
import android.view.ViewGroup;

import com.tapsdk.tapad.group.ads.DirichletBannerAd;
import com.tapsdk.tapad.group.ads.DirichletExpressFeedAd;
import com.tapsdk.tapad.group.ads.DirichletInterstitialAd;
import com.tapsdk.tapad.group.ads.DirichletNativeFeedAd;
import com.tapsdk.tapad.group.ads.DirichletRewardVideoAd;
import com.tapsdk.tapad.group.ads.DirichletSplashAd;

import java.util.List;

/**
 * Loads mediated ads for one Context; DirichletAdManager.createAdNative hands it out. Every result
 * comes back through the listener passed with the request.
 */
public interface DirichletAdNative {

    void loadBannerAd(DirichletAdRequest adRequest, BannerAdListener listener);

    void loadExpressFeedAd(DirichletAdRequest adRequest, NativeExpressAdListener listener);

    void loadInterstitialAd(DirichletAdRequest adRequest, InterstitialAdListener listener);

    void loadNativeFeedAd(DirichletAdRequest adRequest, NativeFeedAdListener listener);

    void loadRewardVideoAd(DirichletAdRequest adRequest, RewardVideoAdListener listener);

    void loadSplashAd(DirichletAdRequest adRequest, SplashAdListener listener);

    /**
     * The int type selects the ad format. No listener is passed, so the caller gets no report of
     * the outcome.
     */
    void preLoad(DirichletAdRequest adRequest, int type);

    /**
     * Banner and splash auto ads need a host container, while interstitial and reward auto ads
     * need an Activity.
     */
    void showBannerAutoAd(DirichletAdRequest adRequest, ViewGroup hostContainer, BannerAutoAdListener listener);

    void showInterstitialAutoAd(DirichletAdRequest adRequest, Activity activity, InterstitialAutoAdListener listener);

    void showRewardVideoAutoAd(DirichletAdRequest adRequest, Activity activity, RewardVideoAutoAdListener listener);

    void showSplashAutoAd(DirichletAdRequest adRequest, ViewGroup hostContainer, SplashAutoAdListener listener);

    interface CommonListener {
        /**
         * The one failure callback that every listener inherits.
         */
        void onError(int code, String message);
    }

    interface BannerAdListener extends CommonListener {
        void onBannerAdLoad(DirichletBannerAd bannerAd);
    }

    interface NativeExpressAdListener extends CommonListener {
        /**
         * Feed loads deliver lists, because one request can yield several ads.
         */
        void onExpressFeedAdLoad(List<DirichletExpressFeedAd> ads);
    }

    interface InterstitialAdListener extends CommonListener {
        void onInterstitialAdLoad(DirichletInterstitialAd interstitialAd);
    }

    interface NativeFeedAdListener extends CommonListener {
        void onNativeFeedAdLoad(List<DirichletNativeFeedAd> ads);
    }

    interface RewardVideoAdListener extends CommonListener {
        void onRewardVideoAdLoad(DirichletRewardVideoAd rewardVideoAd);
    }

    interface SplashAdListener extends CommonListener {
        void onSplashAdLoad(DirichletSplashAd splashAd);
    }

    /** Auto ads are loaded and shown in one call, so the listener also gets the show events. */
    interface BannerAutoAdListener extends CommonListener, DirichletBannerAd.BannerInteractionListener {
    }

    interface InterstitialAutoAdListener extends CommonListener,
            DirichletInterstitialAd.InterstitialAdInteractionListener {
    }

    interface RewardVideoAutoAdListener extends CommonListener,
            DirichletRewardVideoAd.RewardAdInteractionListener {
    }

    interface SplashAutoAdListener extends CommonListener, DirichletSplashAd.AdInteractionListener {
    }
}
