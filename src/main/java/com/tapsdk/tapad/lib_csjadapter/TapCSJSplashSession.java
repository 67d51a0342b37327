/*
 * Wraps a rendered CSJSplashAd as a hosted splash session. The constructor registers show, click,
 * close and download listeners that forward to the current event sink. Bidding, price, metadata
 * and show calls forward to the ad until destroy clears the reference. The listeners read the
 * volatile eventSink on every event, so a sink set after construction still receives later events.
 */
package com.tapsdk.tapad.lib_csjadapter;

import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTClientBidding;
import com.tapsdk.tapad.group.adapter.AdapterAdEventSink;
import com.tapsdk.tapad.group.adapter.AdapterAdMetadata;
import com.tapsdk.tapad.group.adapter.AdapterHostedSplashSession;
import com.tapsdk.tapad.lib_csjadapter.utils.Utils;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

final class TapCSJSplashSession implements AdapterHostedSplashSession {

    /**
     * 30 minutes expressed in milliseconds: 30 * 60 * 1000 = 1,800,000.
     */
    private static final long DEFAULT_EXPIRATION_MILLIS = 30 * 60 * 1000L;
    /**
     * The expiry is counted from the moment the session is constructed, which is right after
     * rendering succeeds.
     */
    private final long expirationTimestamp = System.currentTimeMillis() + DEFAULT_EXPIRATION_MILLIS;
    /**
     * Volatile so that a sink set by setEventSink is visible to SDK listener callbacks on any
     * thread. It starts as NONE, so events arriving before a sink is set never hit null.
     */
    private volatile AdapterAdEventSink eventSink = AdapterAdEventSink.NONE;

    /**
     * destroy sets this to null. After that, show and the bidding calls do nothing, getPrice
     * returns 0, getMetadata returns an empty map and isValid returns false.
     */
    private CSJSplashAd ad;

    TapCSJSplashSession(CSJSplashAd ad) {
        this.ad = ad;
        bindEvents(ad);
    }

    private void bindEvents(final CSJSplashAd ad) {
        // Show and click pass a null view because the SDK renders and owns the splash view; the
        // close type argument is not forwarded.
        ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                eventSink.onShow(null);
            }

            @Override
            public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                eventSink.onClick(null);
            }

            @Override
            public void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {
                eventSink.onClose();
            }
        });
        ad.setDownloadListener(new TTAppDownloadListener() {
            // One set of flags per listener. downloading turns repeated progress callbacks into a
            // single start event and is reset on pause or failure, so a resume reports a new
            // start. finished and installed are reported at most once.
            private final AtomicBoolean downloading = new AtomicBoolean(false);
            private final AtomicBoolean installed = new AtomicBoolean(false);
            private final AtomicBoolean finished = new AtomicBoolean(false);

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
                eventSink.onDownloadPause(totalBytes, totalBytes, currBytes, appName, fileName);
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                downloading.set(false);
                // The SDK's failure callback supplies no error code or message, so -1 and an empty
                // string are sent.
                eventSink.onDownloadFailure(totalBytes, totalBytes, currBytes, appName, fileName, -1, "");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                if (finished.compareAndSet(false, true)) {
                    eventSink.onDownloadComplete(totalBytes, totalBytes, appName, fileName);
                }
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                if (installed.compareAndSet(false, true)) {
                    // The install callback carries no size, so 0 is reported.
                    eventSink.onInstalled(0L, appName, fileName);
                }
            }
        });
    }

    @Override
    public void sendLoss(long price, String lossReason, String adnId) {
        // The field is read once into a local variable, so a concurrent destroy cannot null it
        // between the check and the call.
        TTClientBidding ad = this.ad;
        if (ad != null) {
            ad.loss((double) price, "102", adnId);
        }
    }

    @Override
    public void destroy() {
        this.ad = null;
    }

    @Override
    public long getExpirationTimestamp() {
        return expirationTimestamp;
    }

    @Override
    public Map<String, Object> getMetadata() {
        CSJSplashAd ad = this.ad;
        if (ad == null) {
            return Collections.emptyMap();
        } else {
            return AdapterAdMetadata.fromProvider(ad.getMediaExtraInfo());
        }
    }

    @Override
    public long getPrice() {
        CSJSplashAd ad = this.ad;
        if (ad == null) {
            return 0L;
        } else {
            // Utils.getCSJPrice returns 0 when the ad exposes no readable price.
            return Utils.getCSJPrice(ad);
        }
    }

    @Override
    public boolean isValid() {
        return this.ad != null;
    }

    @Override
    public void sendWin(long price, long secondPrice, String adnId) {
        TTClientBidding ad = this.ad;
        if (ad != null) {
            ad.win((double) price);
        }
    }

    @Override
    public void setEventSink(AdapterAdEventSink sink) {
        // A null sink is replaced with NONE, so the listeners can always call the sink without a
        // null check.
        this.eventSink = sink == null ? AdapterAdEventSink.NONE : sink;
    }

    @Override
    public void show(ViewGroup viewGroup) {
        CSJSplashAd ad = this.ad;
        if (ad != null) {
            ad.showSplashView(viewGroup);
        }
    }
}
