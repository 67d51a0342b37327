/*
 * Wraps a fetched GDT SplashAD as a hosted splash session that exposes its price, metadata,
 * validity, bidding notifications and display. The loader's SDK listener calls onShow, onClick and
 * onClose, which forward to the event sink set by the caller. destroy drops the ad, after which
 * every ad-backed method returns a neutral result or does nothing.
 */
package com.tapsdk.tapad.lib_gdtadapter;

import android.view.ViewGroup;

import com.qq.e.ads.splash.SplashAD;
import com.tapsdk.tapad.group.adapter.AdapterAdEventSink;
import com.tapsdk.tapad.group.adapter.AdapterAdMetadata;
import com.tapsdk.tapad.group.adapter.AdapterHostedSplashSession;
import com.tapsdk.tapad.lib_gdtadapter.utils.Utils;

import java.util.Collections;
import java.util.Map;

final class TapGDTSplashSession implements AdapterHostedSplashSession {

    private final long expirationTimestamp;
    private SplashAD ad;
    /**
     * This is volatile so that a sink set through setEventSink is seen by the SDK listener
     * callbacks. It starts as NONE, so events before setEventSink are dropped.
     */
    private volatile AdapterAdEventSink eventSink = AdapterAdEventSink.NONE;

    TapGDTSplashSession(SplashAD providerAd, long expirationTimestamp) {
        this.ad = providerAd;
        this.expirationTimestamp = expirationTimestamp;
    }

    @Override
    public void destroy() {
        // After this, isValid is false, getPrice is 0, getMetadata is empty, and show, sendWin and
        // sendLoss do nothing.
        ad = null;
    }

    @Override
    public long getExpirationTimestamp() {
        return expirationTimestamp;
    }

    @Override
    public Map<String, Object> getMetadata() {
        // Each method reads the field once into a local, so a destroy running between the null
        // check and the call cannot null it.
        SplashAD ad = this.ad;
        return ad == null ? Collections.emptyMap() : AdapterAdMetadata.fromProvider(ad.getExtraInfo());
    }

    @Override
    public long getPrice() {
        SplashAD ad = this.ad;
        return ad == null ? 0L : ad.getECPM();
    }

    @Override
    public boolean isValid() {
        SplashAD ad = this.ad;
        return ad != null && ad.isValid();
    }

    void onClick() {
        eventSink.onClick(null);
    }

    void onClose() {
        eventSink.onClose();
    }

    void onShow() {
        eventSink.onShow(null);
    }

    @Override
    public void sendLoss(long winPrice, String lossReason, String adnId) {
        SplashAD ad = this.ad;
        if (ad != null) {
            ad.sendLossNotification(Utils.getLossMap(winPrice, lossReason, adnId));
        }
    }

    @Override
    public void sendWin(long price, long secondPrice, String adnId) {
        SplashAD ad = this.ad;
        if (ad != null) {
            // The arguments are swapped to match getWinMap's order: secondPrice becomes
            // highestLossPrice and price becomes expectCostPrice.
            ad.sendWinNotification(Utils.getWinMap(secondPrice, price));
        }
    }

    @Override
    public void setEventSink(AdapterAdEventSink eventSink) {
        // A null sink is replaced by NONE, so the event methods never need a null check.
        this.eventSink = eventSink == null ? AdapterAdEventSink.NONE : eventSink;
    }

    @Override
    public void show(ViewGroup container) {
        SplashAD ad = this.ad;
        if (ad != null) {
            ad.showAd(container);
        }
    }
}
