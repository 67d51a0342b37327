/*
 * Relays a hosted splash ad's interaction events to the owning TapHostedSplashSession, reading
 * session.eventSink on each call, so a sink replaced after load still receives later events. Each
 * SDK event maps to one sink call, except a skip, which maps to two.
 */
package com.tapsdk.tapad.lib_tapadadapter;

import com.tapsdk.tapad.TapSplashAd;

/**
 * Forwards hosted splash interaction callbacks to the owning session's current sink, read again
 * on each event.
 */
public final class HostedSplashListener implements TapSplashAd.AdInteractionListener {
    public final TapHostedSplashSession session;

    public HostedSplashListener(TapHostedSplashSession owner) {
        session = owner;
    }

    /**
     * Not forwarded. A show is reported only from onAdValidShow, so each impression reaches the
     * sink once.
     */
    @Override
    public final void onAdShow() {
    }

    @Override
    public final void onAdValidShow() {
        session.eventSink.onShow(null);
    }

    @Override
    public final void onAdClick() {
        session.eventSink.onClick(null);
    }

    /**
     * A skip ends the splash, so the sink hears the skip and then the close.
     */
    @Override
    public final void onAdSkip() {
        session.eventSink.onSkip();
        session.eventSink.onClose();
    }

    @Override
    public final void onAdTimeOver() {
        // Time-over reports only onTimeOver, with no close, unlike a skip.
        session.eventSink.onTimeOver();
    }
}
