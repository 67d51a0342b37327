/*
 * Wraps a provider reward video ad as a hosted reward session. The constructor attaches
 * interaction and download listeners that forward each provider event to the current event sink,
 * and show starts playback on a given activity. The destroyed flag, set once by destroy, makes
 * isValid false and turns show into a no-op; the listener callbacks do not check it.
 */
package com.tapsdk.tapad.lib_csjadapter;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.tapsdk.tapad.group.adapter.AdapterAdEventSink;
import com.tapsdk.tapad.group.adapter.AdapterAdMetadata;
import com.tapsdk.tapad.group.adapter.AdapterHostedRewardSession;
import com.tapsdk.tapad.lib_csjadapter.utils.Utils;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

final class TapCSJRewardSession implements AdapterHostedRewardSession {
    private final AtomicBoolean destroyed = new AtomicBoolean(false);
    private TTRewardVideoAd ad;
    /**
     * Never null, because setEventSink maps null to NONE; volatile so callback threads see the
     * latest sink.
     */
    private volatile AdapterAdEventSink eventSink = AdapterAdEventSink.NONE;

    /**
     * Start fires once per run of active callbacks and resets on pause, failure or finish;
     * completion and install each fire once per session. Sizes come from the callback's
     * totalBytes.
     */
    private final TTAppDownloadListener downloadListener = new TTAppDownloadListener() {
        private final AtomicBoolean downloading = new AtomicBoolean(false);
        private final AtomicBoolean finished = new AtomicBoolean(false);
        private final AtomicBoolean installed = new AtomicBoolean(false);

        @Override
        public void onIdle() {

        }

        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            if (downloading.compareAndSet(false, true)) {
                eventSink.onDownloadStart(totalBytes, appName, fileName);
            }
        }

        @Override
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            downloading.set(false);
            // totalBytes fills both the size argument and the total argument.
            eventSink.onDownloadPause(totalBytes, totalBytes, currBytes, appName, fileName);
        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            downloading.set(false);
            eventSink.onDownloadFailure(totalBytes, totalBytes, currBytes, appName, fileName, -1, "");
        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            downloading.set(false);
            if (finished.compareAndSet(false, true)) {
                eventSink.onDownloadComplete(totalBytes, totalBytes, appName, fileName);
            }
        }

        @Override
        public void onInstalled(String fileName, String appName) {
            if (installed.compareAndSet(false, true)) {
                // This callback gives no size, so 0 is reported.
                eventSink.onInstalled(0L, appName, fileName);
            }
        }
    };

    TapCSJRewardSession(TTRewardVideoAd ad) {
        this.ad = ad;
        // The listeners are attached at construction, so each event goes to whichever sink is set
        // when it fires; events before setEventSink go to NONE.
        ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                // Show and click are reported with a null view.
                eventSink.onShow(null);
            }

            @Override
            public void onAdVideoBarClick() {
                eventSink.onClick(null);
            }

            @Override
            public void onAdClose() {
                eventSink.onClose();
            }

            @Override
            public void onVideoComplete() {
                // The provider gives no duration here, so 0 is sent.
                eventSink.onVideoComplete(0L);
            }

            @Override
            public void onVideoError() {
                eventSink.onVideoFailure(-1, "");
            }

            @Override
            public void onRewardVerify(
                    boolean rewardVerify,
                    int rewardAmount,
                    String rewardName,
                    int errorCode,
                    String errorMsg
            ) {
                eventSink.onRewardVerify(
                        rewardVerify,
                        rewardAmount,
                        rewardName,
                        errorCode,
                        errorMsg
                );
            }

            // Builds the same event as onRewardVerify from the bundle, and fields missing from the
            // bundle keep their defaults. For example, a verified reward with a null bundle gives
            // amount 0, name "", code 0 and message "". A bundle error code overrides the default
            // of 0 or -1.
            @Override
            public void onRewardArrived(boolean rewardVerify, int rewardType, Bundle rewardBundle) {
                String rewardName = "";
                int rewardAmount = 0;
                int errorCode = rewardVerify ? 0 : -1;
                String errorMsg = "";
                if (rewardBundle != null) {
                    rewardAmount = rewardBundle.getInt("reward_extra_key_reward_amount", 0);
                    rewardName = rewardBundle.getString("reward_extra_key_reward_name", "");
                    errorCode = rewardBundle.getInt("reward_extra_key_error_code", errorCode);
                    errorMsg = rewardBundle.getString("reward_extra_key_error_msg", "");
                }
                eventSink.onRewardVerify(
                        rewardVerify,
                        rewardAmount,
                        rewardName,
                        errorCode,
                        errorMsg
                );
            }

            @Override
            public void onSkippedVideo() {
                eventSink.onSkip();
            }

        });
        ad.setDownloadListener(downloadListener);
    }

    @Override
    public boolean isValid() {
        TTRewardVideoAd current = ad;
        // Valid only while not destroyed, with an ad present, and before the provider's expiration
        // time.
        return !destroyed.get() && current != null && current.getExpirationTimestamp() > System.currentTimeMillis();
    }

    @Override
    public Map<String, Object> getMetadata() {
        if (ad == null) {
            return Collections.emptyMap();
        }
        return AdapterAdMetadata.fromProvider(ad.getMediaExtraInfo());
    }

    @Override
    public long getPrice() {
        return ad == null ? 0L : Utils.getCSJPrice(ad);
    }

    @Override
    public void sendWin(long normalizedBidPriceCents, long normalizedPricingCents, String normalizedCurrency) {
        if (ad != null) {
            ad.win((double) normalizedBidPriceCents);
        }
    }

    @Override
    public void sendLoss(long normalizedLossPriceCents, String resultCode, String lossReason) {
        if (ad != null) {
            // Passes the fixed code "102"; resultCode is not passed on.
            ad.loss((double) normalizedLossPriceCents, "102", lossReason);
        }
    }

    @Override
    public void setEventSink(AdapterAdEventSink eventSink) {
        this.eventSink = eventSink == null ? AdapterAdEventSink.NONE : eventSink;
    }

    @Override
    public void show(Activity activity) {
        TTRewardVideoAd current = ad;
        if (destroyed.get() || current == null) {
            return;
        }
        current.showRewardVideoAd(activity);
    }

    @Override
    public void destroy() {
        // Drops the ad reference on the first call only; later calls do nothing.
        if (destroyed.compareAndSet(false, true)) {
            ad = null;
        }
    }
}
