/*
 * Exposes an InterstitialAdController as a TapInterstitialAd, forwarding each public call to that
 * controller's fields and methods.
 */
package com.tapsdk.tapad.internal;

import android.app.Activity;

import com.tapsdk.tapad.TapInterstitialAd;

import java.util.HashMap;
import java.util.Map;

/**
 * Public facade wrapper.
 * Delegates all TapInterstitialAd methods to the controller.
 */
public final class InterstitialAdWrapper implements TapInterstitialAd {
    public final InterstitialAdController owner;
    public InterstitialAdWrapper(InterstitialAdController owner) { this.owner = owner; }

    @Override public final void setInteractionListener(TapInterstitialAd.InterstitialAdInteractionListener l) { owner.interactionListener = l; }
    @Override public final boolean isValid() { return owner.isReady(); }
    /**
     * The copy is taken while holding the extras lock, so callers get a snapshot that later
     * changes to the controller's map do not alter.
     */
    @Override public final Map getMediaExtraInfo() { synchronized (owner.extras) { return new HashMap<>(owner.extras); } }
    @Override public final long getPrice() { return owner.price; }
    /**
     * Win and loss share one controller entry point and differ only by the boolean flag.
     */
    @Override public final void sendWinNotification(Map data) { InterstitialAdController.notifyBidResult(owner, true, data); }
    @Override public final void sendLossNotification(Map data) { InterstitialAdController.notifyBidResult(owner, false, data); }
    @Override public final void dispose() { owner.release(); }
    @Override public final void show(Activity activity) { owner.show(activity); }
}
