/*
 * Adapts a TapInterstitialAd to the hosted interstitial session. The constructor installs an
 * anonymous listener that reads eventSink at event time, and each public method copies
 * backingInterstitial into a local before using it, so a concurrent destroy that nulls the field
 * cannot change the ad halfway through a call.
 */
package com.tapsdk.tapad.lib_tapadadapter;

import android.app.Activity;

import com.tapsdk.tapad.TapInterstitialAd;
import com.tapsdk.tapad.group.adapter.AdapterAdEventSink;
import com.tapsdk.tapad.group.adapter.AdapterHostedInterstitialSession;
import com.tapsdk.tapad.lib_tapadadapter.utils.BiddingNotifications;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps one TapInterstitialAd for the hosted interstitial flow and forwards its events to the
 * sink. After destroy() the ad reference is null, and every method does nothing or returns zero,
 * empty or invalid.
 */
public final class TapInterstitialSession implements AdapterHostedInterstitialSession {
    public final AtomicBoolean lifecycleClosed = new AtomicBoolean(false);
    public TapInterstitialAd backingInterstitial;
    /**
     * Starts as NONE and is never null, so the listener calls it without a check.
     */
    public volatile AdapterAdEventSink eventSink = AdapterAdEventSink.NONE;

    public TapInterstitialSession(TapInterstitialAd backingInterstitial) {
        // Failing fast here means that a null backingInterstitial later always means destroy has
        // run.
        if (backingInterstitial == null) {
            throw new IllegalArgumentException("missing TapADN Interstitial ad");
        }
        this.backingInterstitial = backingInterstitial;
        backingInterstitial.setInteractionListener(new TapInterstitialAd.InterstitialAdInteractionListener() {
            @Override
            public void onAdShow() {
                // Not forwarded; the show is reported once, from onAdValidShow.
            }

            @Override
            public void onAdValidShow() {
                eventSink.onShow(null);
            }

            @Override
            public void onAdClick() {
                eventSink.onClick(null);
            }

            @Override
            public void onAdClose() {
                eventSink.onClose();
            }

            @Override
            public void onAdError() {
                // A show failure is reported as a render failure with code -1 and no view.
                eventSink.onRenderFailure(null, -1, "TapADN Interstitial show failed");
            }
        });
    }

    @Override
    public void setEventSink(AdapterAdEventSink value) {
        // null becomes NONE, which keeps the sink never null.
        this.eventSink = value == null ? AdapterAdEventSink.NONE : value;
    }

    @Override
    public void show(Activity activity) {
        TapInterstitialAd delegate = backingInterstitial;
        if (delegate == null) {
            // Showing after destroy reports a render failure, so the mediation still learns that
            // the show did not happen.
            eventSink.onRenderFailure(null, -1, "TapADN Interstitial ad is released");
            return;
        }
        delegate.show(activity);
    }

    @Override
    public void sendLoss(long lostPriceFen, String lossReason, String adn) {
        TapInterstitialAd delegate = backingInterstitial;
        if (delegate != null) {
            // adn is not forwarded; only the price and the reason reach the ad.
            delegate.sendLossNotification(BiddingNotifications.create(lostPriceFen, lossReason));
        }
    }

    @Override
    public void sendWin(long cpmFen, long secondCpmFen, String adn) {
        TapInterstitialAd delegate = backingInterstitial;
        if (delegate != null) {
            delegate.sendWinNotification(BiddingNotifications.create(cpmFen, secondCpmFen));
        }
    }

    @Override
    public boolean isValid() {
        TapInterstitialAd delegate = backingInterstitial;
        // Both checks are needed: lifecycleClosed is set before the field is cleared, so a call
        // between those two steps still sees the session as invalid.
        return !lifecycleClosed.get() && delegate != null && delegate.isValid();
    }

    @Override
    public long getPrice() {
        TapInterstitialAd delegate = backingInterstitial;
        return delegate == null ? 0L : delegate.getPrice();
    }

    @Override
    public Map<String, Object> getMetadata() {
        TapInterstitialAd delegate = backingInterstitial;
        Map<String, Object> info = delegate == null ? null : delegate.getMediaExtraInfo();
        return info == null ? Collections.<String, Object>emptyMap() : info;
    }

    @Override
    public void destroy() {
        // Only the first call detaches the listener and disposes the ad.
        if (lifecycleClosed.compareAndSet(false, true)) {
            TapInterstitialAd delegate = backingInterstitial;
            // Cleared before dispose, so calls that arrive during disposal already take the
            // released path.
            backingInterstitial = null;
            if (delegate != null) {
                try {
                    // A throw while detaching is ignored, so dispose still runs.
                    delegate.setInteractionListener(null);
                } catch (Exception ignored) {
                }
                delegate.dispose();
            }
        }
    }
}
