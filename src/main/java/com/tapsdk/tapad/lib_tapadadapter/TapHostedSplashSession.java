/*
 * Wraps a TapSplashAd as a hosted splash session whose display, bidding and query calls go to the
 * ad until destroy releases it. Interaction events reach the sink through a HostedSplashListener
 * registered in the constructor. destroy runs once: it marks the session closed, clears the ad
 * reference and disposes the ad. After that, show reports a render failure, queries return 0 or an
 * empty map, and bidding calls do nothing.
 */
package com.tapsdk.tapad.lib_tapadadapter;

import android.view.ViewGroup;

import com.tapsdk.tapad.TapSplashAd;
import com.tapsdk.tapad.group.adapter.AdapterAdEventSink;
import com.tapsdk.tapad.group.adapter.AdapterHostedSplashSession;
import com.tapsdk.tapad.lib_tapadadapter.utils.BiddingNotifications;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TapHostedSplashSession implements AdapterHostedSplashSession {
    /**
     * Set by the first destroy; once it is true, isValid returns false regardless of the ad
     * reference.
     */
    public final AtomicBoolean lifecycleClosed = new AtomicBoolean(false);
    public TapSplashAd backingSplash;
    /**
     * Defaults to NONE, and setEventSink maps null to NONE, so callers invoke it without a null
     * check.
     */
    public volatile AdapterAdEventSink eventSink = AdapterAdEventSink.NONE;

    public TapHostedSplashSession(TapSplashAd backingSplash) {
        if (backingSplash == null) {
            throw new IllegalArgumentException("missing TapADN Splash ad");
        }
        this.backingSplash = backingSplash;
        this.backingSplash.setSplashInteractionListener(new HostedSplashListener(this));
    }

    @Override
    public void setEventSink(AdapterAdEventSink value) {
        this.eventSink = value == null ? AdapterAdEventSink.NONE : value;
    }

    @Override
    public void show(ViewGroup root) {
        // Each method copies backingSplash to a local once, so its null check and its call use the
        // same reference even if destroy clears the field in between.
        TapSplashAd delegate = backingSplash;
        if (delegate == null) {
            eventSink.onRenderFailure(root, -1, "TapADN Splash ad is released");
            return;
        }
        delegate.show(root);
    }

    @Override
    public void sendLoss(long lostPriceFen, String lossReason, String adn) {
        TapSplashAd delegate = backingSplash;
        if (delegate != null) {
            delegate.sendLossNotification(BiddingNotifications.create(lostPriceFen, lossReason));
        }
    }

    @Override
    public void sendWin(long cpmFen, long secondCpmFen, String adn) {
        TapSplashAd delegate = backingSplash;
        if (delegate != null) {
            delegate.sendWinNotification(BiddingNotifications.create(cpmFen, secondCpmFen));
        }
    }

    @Override
    public long getExpirationTimestamp() {
        TapSplashAd delegate = backingSplash;
        return delegate == null ? 0L : delegate.getExpirationTimestamp();
    }

    @Override
    public boolean isValid() {
        TapSplashAd delegate = backingSplash;
        return !lifecycleClosed.get() && delegate != null && delegate.isValid();
    }

    @Override
    public long getPrice() {
        TapSplashAd delegate = backingSplash;
        return delegate == null ? 0L : delegate.getPrice();
    }

    @Override
    public Map getMetadata() {
        TapSplashAd delegate = backingSplash;
        Map info = delegate == null ? null : delegate.getMediaExtraInfo();
        return info == null ? Collections.EMPTY_MAP : info;
    }

    @Override
    public void destroy() {
        // compareAndSet lets only the first caller proceed; repeated or concurrent destroy calls
        // return without disposing again.
        if (lifecycleClosed.compareAndSet(false, true)) {
            TapSplashAd delegate = backingSplash;
            backingSplash = null;
            if (delegate != null) {
                try {
                    // A failure while detaching the listener is ignored so that dispose still
                    // runs.
                    delegate.setSplashInteractionListener(null);
                } catch (Exception ignored) {
                }
                delegate.dispose();
            }
        }
    }
}
