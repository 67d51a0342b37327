// Stand-in for the outside ad-network SDK (com.bytedance.sdk.openadsdk), which no package registry
// serves; ad services are not rebuilt. Only what the project's adapters use is here.
// A loaded rewarded video: showing it plays show, video complete, reward verify and close in turn,
// with the reward the slot asked for.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class TTRewardVideoAd implements TTClientBidding {
    static final long VALID_MILLIS = 30 * 60 * 1000L;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean rewardVerify, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }

    private final AdSlot slot;
    private final long expirationTimestamp = System.currentTimeMillis() + VALID_MILLIS;
    private RewardAdInteractionListener listener;
    private TTAppDownloadListener downloadListener;
    private boolean shown;

    TTRewardVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        this.downloadListener = listener;
    }

    /** Plays once: a second call does nothing. */
    public void showRewardVideoAd(Activity activity) {
        if (shown) {
            return;
        }
        shown = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            RewardAdInteractionListener l = listener;
            if (l == null) {
                return;
            }
            l.onAdShow();
            l.onVideoComplete();
            // The reward is always verified here, with error code 0 and the slot's amount and
            // name; onRewardArrived, onVideoError and onSkippedVideo are never called, unlike in
            // the SDK.
            l.onRewardVerify(true, slot.rewardAmount, slot.rewardName, 0, "");
            l.onAdClose();
        });
    }

    public long getExpirationTimestamp() {
        return expirationTimestamp;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    /** Bid results go to the network's servers, which the stand-in does not have. */
    @Override
    public void win(double price) {
    }

    @Override
    public void loss(double price, String reason, String winBidder) {
    }
}
