/*
 * Turns splash playback notifications into calls on the presenter's NativeSplashAd listener, using
 * flags stored on ProviderSplashPresenter so render success and show are each reported at most
 * once. On close it reports a mediation fact, 37 for a user skip or 34 for a timeout, then calls
 * onSkip and onClose or marks time over and calls onTimeOver, and releases the presenter after
 * both paths.
 */
package com.tapsdk.tapad.internal.selfrender;

import com.tapsdk.tapad.group.ads.AdEventTracker;
import com.tapsdk.tapad.group.ads.NativeSplashAd;
import com.tapsdk.tapad.internal.ImageSplashListener;
import com.tapsdk.tapad.internal.runtime.MediationControl;

import java.util.HashMap;

/**
 * Forwards splash playback state to the splash presenter's ad listener.
 */
public final class SelfRenderPlaybackListener implements ImageSplashListener {

    public final ProviderSplashPresenter controller;

    public SelfRenderPlaybackListener(ProviderSplashPresenter controller) {
        this.controller = controller;
    }

    @Override
    public final void onShow() {
        // Countdown success is reported with a fixed 5000 ms duration on the first show only.
        if (!controller.renderSucceeded) {
            controller.renderSucceeded = true;
            controller.adListener.onCountdownSuccess(controller.container, 5_000L);
        }
        if (!controller.showReported) {
            controller.showReported = true;
            controller.adListener.onShow(controller.container);
        }
    }

    @Override
    public final void onClosed(boolean userSkipped) {
        if (userSkipped) {
            NativeSplashAd nativeSplashAd = controller.adListener;
            HashMap<String, Object> facts = AdEventTracker.buildParams(
                    nativeSplashAd, 0, "", null, null);
            nativeSplashAd.eventParams.getClass();
            MediationControl.reportFacts(37, facts);
            nativeSplashAd.onSkip();
            controller.adListener.onClose();
        } else {
            // A timeout calls onTimeOver without onClose.
            controller.timeOver = true;
            NativeSplashAd nativeSplashAd = controller.adListener;
            HashMap<String, Object> facts = AdEventTracker.buildParams(
                    nativeSplashAd, 0, "", null, null);
            nativeSplashAd.eventParams.getClass();
            MediationControl.reportFacts(34, facts);
            nativeSplashAd.onTimeOver();
        }
        // Release runs after either close path.
        controller.release();
    }

    @Override
    public final void onValidShow() {
    }
}
