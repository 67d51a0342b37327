/*
 * Holds the tracking state each ad keeps: the bound session identity, price data, the native
 * admission handle and the event-parameter helper. bindSession sets the identity once, and until
 * then the getters return empty strings, which onShow treats as not yet bound. The report helpers
 * forward to AdEventTracker and swallow its exceptions.
 */
package com.tapsdk.tapad.group.ads;

import com.tapsdk.tapad.group.AdNetworkType;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public abstract class AbstractAdTracker {

    /**
     * Null until the first successful bindSession, and this class never replaces it after that.
     */
    public final AtomicReference<AdSessionInfo> sessionInfo = new AtomicReference<>();

    /**
     * Controls whether buildTrackParams includes priceState's price.
     */
    public volatile boolean hasPrice;

    /**
     * Zero means no handle; both shutdown paths swap it back to 0 when releasing.
     */
    public final AtomicLong admissionHandle = new AtomicLong();

    public volatile PriceState priceState = PriceState.DEFAULT;

    public final AdEventTracker eventParams = new AdEventTracker();

    public WeakReference<View> viewRef = new WeakReference<>(null);

    /** The public ad object that wraps this one; held weakly so the wrapper alone keeps nothing alive. */
    public volatile WeakReference<Object> ownerRef = new WeakReference<>(null);

    /**
     * adId must be non-null, since isEmpty is called on it. Returns false for an empty ad id or a
     * null network type.
     */
    public final boolean bindSession(String adId, String trackId, String slotId,
                                     AdNetworkType networkType, int width, int height, boolean clickable,
                                     int duration) {
        if (adId.isEmpty() || networkType == null) {
            return false;
        }
        AdSessionInfo session = new AdSessionInfo(
                adId, trackId, slotId, networkType, width, height, clickable, duration);
        // Succeeds only from null, so a second bind returns false and the first identity stays.
        return sessionInfo.compareAndSet(null, session);
    }

    /**
     * track_id is always present, as an empty string before binding; price is added only when
     * hasPrice is set.
     */
    public final HashMap<String, Object> buildTrackParams() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("track_id", getTrackId());
        if (hasPrice) {
            map.put("price", priceState.price);
        }
        return map;
    }

    public final String getAdId() {
        AdSessionInfo s = sessionInfo.get();
        return s == null ? "" : s.adId;
    }

    public final String getTrackId() {
        AdSessionInfo s = sessionInfo.get();
        return s == null ? "" : s.trackId;
    }

    /**
     * Exceptions from the tracker are swallowed so a failed report never reaches the caller.
     */
    public final void reportDuration(long second) {
        try {
            eventParams.reportSecondPrice(this, second);
        } catch (Exception ignored) {
        }
    }

    public final void reportEventWithMeta(long reason, String message, String lossWinPrice) {
        try {
            eventParams.reportLossWithPrice(this, reason, message, lossWinPrice);
        } catch (Exception ignored) {
        }
    }

    public abstract void onAttach();

    public abstract void destroy();
}
