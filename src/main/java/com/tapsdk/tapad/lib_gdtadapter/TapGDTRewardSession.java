/*
 * Holds one provider reward video ad and gates its use on a one-way destroyed flag. Once destroy
 * sets the flag, show and bidding notifications do nothing, price is 0, metadata is empty, isValid
 * is false and eventSink() returns the no-op sink. destroy only sets the flag and does not call
 * into the provider ad.
 */
package com.tapsdk.tapad.lib_gdtadapter;

import android.app.Activity;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.tapsdk.tapad.group.adapter.AdapterAdEventSink;
import com.tapsdk.tapad.group.adapter.AdapterAdMetadata;
import com.tapsdk.tapad.group.adapter.AdapterHostedRewardSession;
import com.tapsdk.tapad.lib_gdtadapter.utils.Utils;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

final class TapGDTRewardSession implements AdapterHostedRewardSession {
    private final AtomicBoolean destroyed = new AtomicBoolean(false);
    private final RewardVideoAD ad;
    /**
     * Volatile so a sink swapped on one thread is seen by readers of eventSink() on another; null
     * is replaced by the no-op sink.
     */
    private volatile AdapterAdEventSink eventSink = AdapterAdEventSink.NONE;

    TapGDTRewardSession(RewardVideoAD ad) {
        this.ad = ad;
    }

    @Override
    public void show(Activity activity) {
        if (!destroyed.get()) {
            ad.showAD(activity);
        }
    }

    @Override
    public boolean isValid() {
        return !destroyed.get() && ad.isValid();
    }

    @Override
    public void destroy() {
        // Only flips the flag; the provider ad itself is left alone, and calling this again has no
        // further effect.
        destroyed.set(true);
    }

    @Override
    public void setEventSink(AdapterAdEventSink eventSink) {
        this.eventSink = eventSink == null ? AdapterAdEventSink.NONE : eventSink;
    }

    @Override
    public void sendLoss(long secondPrice, String landingPageUrl, String failureMsg) {
        if (!destroyed.get()) {
            ad.sendLossNotification(Utils.getLossMap(secondPrice, landingPageUrl, failureMsg));
        }
    }

    @Override
    public void sendWin(long price, long secondPrice, String nativePrice) {
        if (!destroyed.get()) {
            ad.sendWinNotification(Utils.getWinMap(secondPrice, price));
        }
    }

    @Override
    public long getPrice() {
        return destroyed.get() ? 0L : ad.getECPM();
    }

    @Override
    public Map<String, Object> getMetadata() {
        return destroyed.get() ? Collections.emptyMap() : AdapterAdMetadata.fromProvider(ad.getExtraInfo());
    }

    /**
     * Package-level accessor that hides the real sink once destroyed, so later provider callbacks
     * routed through it are dropped.
     */
    AdapterAdEventSink eventSink() {
        return destroyed.get() ? AdapterAdEventSink.NONE : eventSink;
    }
}
