/*
 * Wraps a loaded CSJ full-screen video ad as a Dirichlet interstitial ad. The constructor attaches
 * an interaction listener and a download listener, and both forward every CSJ callback to
 * getListener() with this wrapper as the source. innerShow first reports the show to the listener
 * through codebitShow and then asks CSJ to display the ad in the given activity. Bidding results,
 * extra media info, price and expiry are passed straight through to the wrapped ad until destroy
 * drops the reference.
 */
package com.tapsdk.tapad.lib_csjadapter;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.tapsdk.tapad.group.ads.DirichletInterstitialInnerAd;
import com.tapsdk.tapad.group.utils.UIUtils;
import com.tapsdk.tapad.lib_csjadapter.utils.Utils;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class TapCSJInterstitialInnerAd extends DirichletInterstitialInnerAd {


    TTFullScreenVideoAd ad;

    /**
     * Both listeners are attached at construction, so events are forwarded from the first show
     * onward without any further registration step.
     */
    TapCSJInterstitialInnerAd(TTFullScreenVideoAd ad) {
        this.ad = ad;
        this.ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                getListener().onShow(TapCSJInterstitialInnerAd.this, null);
            }

            @Override
            public void onAdVideoBarClick() {
                getListener().onClick(TapCSJInterstitialInnerAd.this, null, null);
            }

            @Override
            public void onAdClose() {
                getListener().onClose(TapCSJInterstitialInnerAd.this);
            }

            @Override
            public void onVideoComplete() {
                // The CSJ completion callback carries no length, so 0 is passed where the feed
                // adapter passes a tracked duration.
                getListener().onVideoComplete(TapCSJInterstitialInnerAd.this, 0);
            }

            @Override
            public void onSkippedVideo() {
                getListener().onSkip(TapCSJInterstitialInnerAd.this);
            }
        });
        this.ad.setDownloadListener(new TTAppDownloadListener() {
            // These flags belong to this one listener object, so they track the download state of
            // this ad alone.
            private final AtomicBoolean isDownloading = new AtomicBoolean(false);
            final AtomicBoolean hasFinished = new AtomicBoolean(false);
            final AtomicBoolean hasInstalled = new AtomicBoolean(false);

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // A progress event is sent only when CSJ knows the total size, and the total is
                // passed in both size slots. For example, onDownloadActive(0, 0, f, a) sends no
                // progress but still reports a start if none is pending.
                if (totalBytes > 0) {
                    getListener().onDownloadProgress(TapCSJInterstitialInnerAd.this, totalBytes, totalBytes, currBytes, appName, fileName);
                }
                // Start is reported only on the transition from not downloading to downloading, so
                // repeated active callbacks during one download report it once.
                if (isDownloading.compareAndSet(false, true)) {
                    getListener().onDownloadStart(TapCSJInterstitialInnerAd.this, totalBytes, appName, fileName);
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                // Clearing the flag lets the next active callback after a resume or retry report a
                // fresh start.
                isDownloading.set(false);
                getListener().onDownloadPause(TapCSJInterstitialInnerAd.this, totalBytes, totalBytes, currBytes, appName, fileName);
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                isDownloading.set(false);
                // The CSJ failure callback has no error code or message, so -1 and an empty string
                // are sent.
                getListener().onDownloadError(TapCSJInterstitialInnerAd.this, totalBytes, totalBytes, currBytes, appName, fileName, -1, "");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                // hasFinished is never reset, so completion is reported at most once for this ad,
                // even across repeated downloads.
                if (hasFinished.compareAndSet(false, true)) {
                    getListener().onDownloadComplete(TapCSJInterstitialInnerAd.this, totalBytes, totalBytes, appName, fileName);
                }
            }

            @Override
            public void onIdle() {

            }

            @Override
            public void onInstalled(String fileName, String appName) {
                if (hasInstalled.compareAndSet(false, true)) {
                    getListener().onInstalled(TapCSJInterstitialInnerAd.this, 0, appName, fileName);
                }
            }
        });
    }

    @Override
    protected void innerShow(Activity activity) {
        getListener().codebitShow(this, activity);
        ad.showFullScreenVideoAd(activity);
    }

    @Override
    public void innerWin(long price, long secondPrice, String currency) {
        // Only the price is sent to CSJ, converted from long to double.
        ad.win((double) price);
    }

    @Override
    public void innerLoss(long price, String lossReason, String winnerName) {
        // CSJ receives the price as a double, the fixed reason code "102" and the winner name.
        ad.loss((double) price, "102", winnerName);
    }

    @Override
    protected Map<String, Object> getMediaExtraInfo() {
        return UIUtils.transferExtraInfo(ad.getMediaExtraInfo());
    }

    @Override
    protected long getAAA() {
        return Utils.getCSJPrice(ad);
    }

    @Override
    public void destroy() {
        super.destroy();
        ad = null;
    }

    @Override
    public boolean isValid() {
        // The ad is treated as valid only while its CSJ expiration timestamp is strictly later
        // than the current value from UIUtils.getTimeStamp().
        return ad.getExpirationTimestamp() > UIUtils.getTimeStamp();
    }
}
