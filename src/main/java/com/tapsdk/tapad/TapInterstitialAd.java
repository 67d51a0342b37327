/*
 * Contract for a loaded interstitial. show presents it in an Activity, its show, valid show,
 * click, close and error go to the interaction listener, and price, extra info and win or loss
 * notifications are offered per ad.
 */
package com.tapsdk.tapad;

import android.app.Activity;

import java.util.Map;

/**
 * A loaded interstitial of the ad SDK.
 */
public interface TapInterstitialAd {

    void setInteractionListener(InterstitialAdInteractionListener listener);

    void show(Activity activity);

    boolean isValid();

    long getPrice();

    Map<String, Object> getMediaExtraInfo();

    void sendWinNotification(Map<String, Object> params);

    void sendLossNotification(Map<String, Object> params);

    void dispose();

    interface InterstitialAdInteractionListener {
        void onAdShow();

        void onAdValidShow();

        void onAdClick();

        void onAdClose();

        void onAdError();
    }
}
