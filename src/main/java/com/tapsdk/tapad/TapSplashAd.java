/*
 * Contract for a loaded splash ad, shown in an Activity, in a container, or through the view that
 * getSplashView returns. Unlike the other ad kinds it reports an expiration timestamp, and it has
 * destroyView besides dispose. Its listener covers show, valid show, click, skip and time over.
 */
package com.tapsdk.tapad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

/**
 * A loaded splash ad of the ad SDK.
 */
public interface TapSplashAd {

    void setSplashInteractionListener(AdInteractionListener listener);

    View getSplashView(Activity activity);

    void show(Activity activity);

    void show(ViewGroup container);

    boolean isValid();

    long getExpirationTimestamp();

    long getPrice();

    Map<String, Object> getMediaExtraInfo();

    void sendWinNotification(Map<String, Object> params);

    void sendLossNotification(Map<String, Object> params);

    void destroyView();

    void dispose();

    interface AdInteractionListener {
        void onAdShow();

        void onAdValidShow();

        void onAdClick();

        void onAdSkip();

        void onAdTimeOver();
    }
}
