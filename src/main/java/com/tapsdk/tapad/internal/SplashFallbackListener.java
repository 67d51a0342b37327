/*
 * Turns image-fallback callbacks into host interaction callbacks. It starts the tracker on show,
 * and on close it reports a skip or a timeout and then destroys the ad.
 */
package com.tapsdk.tapad.internal;

import com.tapsdk.tapad.TapSplashAd;
import com.tapsdk.tapad.internal.ionia.ReportScheduler;

public final class SplashFallbackListener implements ImageSplashListener {
    public final SplashAdImpl splashAd;

    public SplashFallbackListener(SplashAdImpl splashAd) {
        this.splashAd = splashAd;
    }

    @Override
    public void onShow() {
        ReportScheduler tr = splashAd.tracker;
        if (tr != null) tr.start();
        TapSplashAd.AdInteractionListener l = splashAd.interactionListener;
        if (l != null) l.onAdShow();
    }

    @Override
    public void onValidShow() {
        TapSplashAd.AdInteractionListener l = splashAd.interactionListener;
        if (l != null) l.onAdValidShow();
    }

    @Override
    public void onClosed(boolean skipped) {
        // Acts only while the fallback is showing; fallbackActive is cleared first, so a second
        // close is ignored.
        if (!splashAd.fallbackActive || splashAd.destroyed.get()) return;
        splashAd.fallbackActive = false;
        TapSplashAd.AdInteractionListener l = splashAd.interactionListener;
        if (l != null) {
            // A skip is reported as onAdSkip; any other close is reported as onAdTimeOver.
            if (skipped) l.onAdSkip();
            else l.onAdTimeOver();
        }
        splashAd.destroy();
    }
}
