/*
 * Relays express feed render and interaction events to the event sink held by the owning
 * ExpressFeedSession. The sink is read when each event arrives and the event is skipped while it
 * is null. Render failures pass the view, code and message through, and the ad argument is
 * dropped.
 */
package com.tapsdk.tapad.lib_tapadadapter;

import android.view.View;

import com.tapsdk.tapad.TapFeedAd;
import com.tapsdk.tapad.group.adapter.AdapterAdEventSink;

public final class ExpressRenderRelay implements TapFeedAd.ExpressRenderListener {
    public final ExpressFeedSession session;

    public ExpressRenderRelay(ExpressFeedSession owner) {
        session = owner;
    }

    @Override
    public final void onRenderSuccess(View view) {
        AdapterAdEventSink sink = session.eventSink;
        if (sink != null) {
            // Width and height are reported as 0f; only the rendered view is passed on.
            sink.onRenderSuccess(view, 0f, 0f);
        }
    }

    @Override
    public final void onRenderFail(View view, TapFeedAd ad, int errorCode, String message) {
        AdapterAdEventSink sink = session.eventSink;
        if (sink != null) {
            sink.onRenderFailure(view, errorCode, message);
        }
    }

    /**
     * A plain show is ignored; shows are reported from onAdValidShow only.
     */
    @Override
    public final void onAdShow(View view) {
    }

    @Override
    public final void onAdValidShow(View view) {
        AdapterAdEventSink sink = session.eventSink;
        if (sink != null) {
            sink.onShow(view);
        }
    }

    @Override
    public final void onAdClicked(View view) {
        AdapterAdEventSink sink = session.eventSink;
        if (sink != null) {
            sink.onClick(view);
        }
    }

    @Override
    public final void onAdClosed(View view) {
        AdapterAdEventSink sink = session.eventSink;
        if (sink != null) {
            sink.onClose();
        }
    }
}
