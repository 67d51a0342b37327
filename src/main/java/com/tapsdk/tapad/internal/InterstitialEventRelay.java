/*
 * Forwards SDK show, valid-show and close callbacks to the interstitial controller as interaction
 * events.
 */
package com.tapsdk.tapad.internal;

/**
 * SDK-level close listener relay.
 * Dispatches close/show/validShow events through the controller.
 */
public final class InterstitialEventRelay implements AdCloseListener {
    public final InterstitialAdController owner;
    public InterstitialEventRelay(InterstitialAdController owner) { this.owner = owner; }

    @Override public final void onShow() { owner.dispatchInteraction("onAdShow"); }
    @Override public final void onValidShow() { owner.dispatchInteraction("onAdValidShow"); }
    /**
     * fallbackRunning is cleared before notifyClose runs, so the close handling sees the flag
     * already reset.
     */
    @Override public final void onClose() { owner.fallbackRunning = false; owner.notifyClose(); }
}
