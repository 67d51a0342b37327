/*
 * Contract for a loaded banner. The media takes its view or shows it in an Activity at a size in
 * pixels, and follows its show, valid show, click and close through the interaction listener.
 */
package com.tapsdk.tapad;

import android.app.Activity;
import android.view.View;

import java.util.Map;

/**
 * A loaded banner of the ad SDK.
 */
public interface TapBannerAd {

    void setBannerInteractionListener(BannerInteractionListener listener);

    View getBannerView();

    void show(Activity activity, int widthPx, int heightPx);

    boolean isValid();

    long getPrice();

    Map<String, Object> getMediaExtraInfo();

    void sendWinNotification(Map<String, Object> params);

    void sendLossNotification(Map<String, Object> params);

    void dispose();

    interface BannerInteractionListener {
        void onAdShow();

        void onAdValidShow();

        void onAdClick();

        void onAdClose();
    }
}
