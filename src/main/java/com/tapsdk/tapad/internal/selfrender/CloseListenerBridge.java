/*
 * Routes close and show callbacks to an InterstitialAdController. onClose clears its
 * fallbackStarted flag and notifies its listener, onShow passes null on, and onValidShow does
 * nothing.
 */
package com.tapsdk.tapad.internal.selfrender;

import com.tapsdk.tapad.group.ads.InterstitialAdWrapper;
import com.tapsdk.tapad.internal.AdCloseListener;

public final class CloseListenerBridge implements AdCloseListener {

    public final InterstitialAdController owner;

    public CloseListenerBridge(InterstitialAdController owner) {
        this.owner = owner;
    }

    @Override
    public final void onClose() {
        owner.fallbackStarted = false;
        // The finally block destroys the owner even when the listener's onClose throws.
        try {
            ((InterstitialAdWrapper) owner.listener).onClose();
        } finally {
            owner.destroy();
        }        
    }

    @Override
    public final void onShow() {
        ((InterstitialAdWrapper) owner.listener).onShow(null);
    }

    @Override
    public final void onValidShow() {
    }
}
