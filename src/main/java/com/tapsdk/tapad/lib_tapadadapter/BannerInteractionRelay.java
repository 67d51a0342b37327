/*
 * Relays banner interaction events from a TapBannerAd to the event sink held by the owning
 * TapBannerSession. The sink is read at the moment each event arrives, and the event is dropped
 * when no sink is set.
 */
package com.tapsdk.tapad.lib_tapadadapter;

import com.tapsdk.tapad.TapBannerAd;
import com.tapsdk.tapad.group.adapter.AdapterAdEventSink;

public final class BannerInteractionRelay implements TapBannerAd.BannerInteractionListener {
    public final TapBannerSession session;

    public BannerInteractionRelay(TapBannerSession owner) {
        session = owner;
    }

    /**
     * A plain show is ignored; a show is reported only from onAdValidShow, with a null view.
     */
    @Override
    public final void onAdShow() {
    }

    @Override
    public final void onAdValidShow() {
        AdapterAdEventSink sink = session.eventSink;
        if (sink != null) {
            sink.onShow(null);
        }
    }

    @Override
    public final void onAdClick() {
        AdapterAdEventSink sink = session.eventSink;
        if (sink != null) {
            sink.onClick(null);
        }
    }

    @Override
    public final void onAdClose() {
        AdapterAdEventSink sink = session.eventSink;
        if (sink != null) {
            sink.onClose();
        }
    }
}
