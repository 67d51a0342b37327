/*
 * Wraps a rendered splash ad from the ad SDK as a DirichletSplashInnerAd. The loader constructs it
 * only after rendering succeeds. Show and download listeners are attached in innerShow, right
 * before the splash view is placed into the container, and each event is forwarded to
 * getListener(). Bidding win and loss reach the SDK only while the ad is still held. destroy drops
 * the ad, after which isValid is false and other methods return defaults or do nothing. The
 * expiration is a fixed timestamp set at construction.
 */
package com.tapsdk.tapad.lib_csjadapter;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTClientBidding;
import com.tapsdk.tapad.group.DirichletAdRequest;
import com.tapsdk.tapad.group.ads.DirichletSplashInnerAd;
import com.tapsdk.tapad.group.utils.UIUtils;
import com.tapsdk.tapad.lib_csjadapter.utils.Utils;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class TapCSJSplashInnerAd extends DirichletSplashInnerAd {
    /**
     * 30 × 60 × 1000 = 1,800,000 milliseconds.
     */
    private static final long DEFAULT_EXPIRATION_MILLIS = 30L * 60L * 1000L;
    /**
     * Computed once when the wrapper is created, not when the SDK loaded the ad. isValid does not
     * consult it.
     */
    private final long expirationTimestamp = UIUtils.getTimeStamp() + DEFAULT_EXPIRATION_MILLIS;

    /**
     * Becomes null after destroy. Every method that uses it checks for null first.
     */
    CSJSplashAd ad;
    DirichletAdRequest adRequest;

    TapCSJSplashInnerAd(CSJSplashAd ad, DirichletAdRequest adRequest) {
        this.ad = ad;
        this.adRequest = adRequest;
    }

    @Override
    public void destroy() {
        super.destroy();
        ad = null;
    }

    @Override
    protected long getAAA() {
        // Returns 0 once destroyed instead of asking Utils for a price.
        return null == ad ? 0 : Utils.getCSJPrice(ad);
    }

    @Override
    public long getExpirationTimestamp() {
        return expirationTimestamp;
    }

    @Override
    protected Map<String, Object> getMediaExtraInfo() {
        if (null == ad) return Collections.emptyMap();
        return UIUtils.transferExtraInfo(ad.getMediaExtraInfo());
    }

    @Override
    public void innerLoss(long price, String lossReason, String winnerName) {
        // The field is read once into a local, so the null check and the loss call use the same
        // reference.
        TTClientBidding bidding = ad;
        if (bidding != null) {
            bidding.loss((double) price, "102", winnerName);
        }
    }

    @Override
    protected void innerShow(ViewGroup container) {
        // After destroy nothing is shown and no listeners are attached.
        if (null == ad) return;

        // Listeners are set just before showSplashView, so events from this show go to
        // getListener().
        ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                getListener().onShow(TapCSJSplashInnerAd.this, null);
            }

            @Override
            public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                getListener().onClick(TapCSJSplashInnerAd.this, null, null);
            }

            @Override
            public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                getListener().onClose(TapCSJSplashInnerAd.this);
            }
        });

        // 开屏也有可能承接下载链接
        ad.setDownloadListener(new TTAppDownloadListener() {

            // Set by the first active callback and cleared on pause or failure, so onDownloadStart
            // fires again after a resume.
            private final AtomicBoolean isDownloading = new AtomicBoolean(false);

            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long downloadProgress, long totalBytes, String fileName, String appName) {
                if (downloadProgress > 0) {
                    getListener().onDownloadProgress(TapCSJSplashInnerAd.this, downloadProgress, downloadProgress, totalBytes, appName, fileName);
                }

                if (isDownloading.compareAndSet(false, true)) {
                    getListener().onDownloadStart(TapCSJSplashInnerAd.this, downloadProgress, appName, fileName);
                }
            }

            @Override
            public void onDownloadPaused(long downloadProgress, long totalBytes, String fileName, String appName) {
                isDownloading.set(false);
                getListener().onDownloadPause(TapCSJSplashInnerAd.this, downloadProgress, downloadProgress, totalBytes, appName, fileName);
            }

            @Override
            public void onDownloadFailed(long downloadProgress, long totalBytes, String fileName, String appName) {
                isDownloading.set(false);
                getListener().onDownloadError(TapCSJSplashInnerAd.this, downloadProgress, downloadProgress, totalBytes, appName, fileName, -1, "");
            }

            // hasFinished and hasInstalled belong to this listener instance. Each innerShow call
            // creates a new listener, so both flags start false again if the ad is shown again.
            final AtomicBoolean hasFinished = new AtomicBoolean(false);

            @Override
            public void onDownloadFinished(long downloadProgress, String fileName, String appName) {
                if (hasFinished.compareAndSet(false, true)) {
                    getListener().onDownloadComplete(TapCSJSplashInnerAd.this, downloadProgress, downloadProgress, appName, fileName);
                }
            }

            final AtomicBoolean hasInstalled = new AtomicBoolean(false);

            @Override
            public void onInstalled(String fileName, String appName) {
                if (hasInstalled.compareAndSet(false, true)) {
                    // 开屏没有进度
                    getListener().onInstalled(TapCSJSplashInnerAd.this, 0, appName, fileName);
                }
            }
        });

        // codebitShow receives the activity found from the container's context, or null if there
        // is none, before the view is shown.
        getListener().codebitShow(this, resolveActivity(container));
        ad.showSplashView(container);
    }

    @Override
    public void innerWin(long price, long secPrice, String winnerPlatformTag) {
        TTClientBidding bidding = ad;
        if (bidding != null) {
            bidding.win((double) price);
        }
    }

    @Override
    public boolean isValid() {
        // Only checks that the ad has not been destroyed. The expiration timestamp is not compared
        // here.
        return null != ad;
    }

    /**
     * Walks down the ContextWrapper chain until it finds an Activity. It stops when a wrapper
     * returns itself as its base, which prevents an endless loop. A null base also ends the loop,
     * because null fails the instanceof test. An application context yields null.
     */
    private Activity resolveActivity(View view) {
        if (view == null) return null;
        Context context = view.getContext();
        if (context instanceof Activity) {
            return (Activity) context;
        }
        while (context instanceof ContextWrapper) {
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base == context) break;
            if (base instanceof Activity) {
                return (Activity) base;
            }
            context = base;
        }
        return null;
    }
}
