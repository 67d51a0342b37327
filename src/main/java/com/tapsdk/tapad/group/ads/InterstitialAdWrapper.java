/*
 * Wraps an interstitial session that is either hosted or native-rendered, and turns its show,
 * click and close callbacks into at-most-once notifications to the app's
 * InterstitialAdInteractionListener, posted on mainHandler. The constructor picks the capability
 * by type check and attaches eventSink only for a native session; requireNativeSession gives
 * checked access to that session. Each of the three callbacks is gated by its own AtomicBoolean,
 * so repeated events are dropped. onReleaseResources destroys the renderer and detaches the sink,
 * and resolveTrackId derives an id for tracking.
 */
package com.tapsdk.tapad.group.ads;

import android.view.View;

import com.tapsdk.tapad.group.adapter.AdapterHostedInterstitialSession;
import com.tapsdk.tapad.group.adapter.AdapterInterstitialSession;
import com.tapsdk.tapad.group.adapter.AdapterNativeInterstitialSession;
import com.tapsdk.tapad.internal.selfrender.InterstitialAdController;
import com.tapsdk.tapad.internal.selfrender.SelfRenderHost;

import java.util.concurrent.atomic.AtomicBoolean;

public final class InterstitialAdWrapper extends AbstractAdPresenter implements SelfRenderHost {
    public final AdapterHostedInterstitialSession hostedSession;
    public final AdapterNativeInterstitialSession nativeSession;
    public final InterstitialFullscreenWrapper eventSink = new InterstitialFullscreenWrapper(this);
    public DirichletInterstitialAd.InterstitialAdInteractionListener interstitialListener;
    public InterstitialAdController renderer;
    public final AtomicBoolean shownFlag = new AtomicBoolean(false);
    public final AtomicBoolean clickedFlag = new AtomicBoolean(false);
    public final AtomicBoolean closedFlag = new AtomicBoolean(false);

    public InterstitialAdWrapper(AdapterInterstitialSession session) {
        super(session);
        hostedSession = session instanceof AdapterHostedInterstitialSession
                ? (AdapterHostedInterstitialSession) session : null;
        nativeSession = session instanceof AdapterNativeInterstitialSession
                ? (AdapterNativeInterstitialSession) session : null;
        // Rejects a session that implements both interfaces or neither: the comparison is true
        // when both fields are null or both are non-null.
        if ((hostedSession == null) == (nativeSession == null)) {
            throw new IllegalArgumentException("Interstitial session must expose exactly one presentation capability");
        }
        if (nativeSession != null) {
            // Hosted sessions get no sink here, so eventSink receives session events only in the
            // native case.
            session.setEventSink(eventSink);
        }
    }

    public static AdapterNativeInterstitialSession requireNativeSession(InterstitialAdWrapper wrapper) {
        AdapterNativeInterstitialSession session = wrapper.nativeSession;
        if (session == null) {
            throw new IllegalStateException("Interstitial session is not Core-hosted");
        }
        return session;
    }

    @Override
    public final void onReleaseResources() {
        // The field is cleared before destroy, so a second release finds null and does not destroy
        // the same controller twice.
        InterstitialAdController rendererRef = renderer;
        renderer = null;
        if (rendererRef != null) rendererRef.destroy();
        // Clears the sink's event target so late native events stop here.
        eventSink.eventTarget = null;
    }

    @Override
    public boolean supportsPlayback() {
        // Playback is supported only for a hosted session; a native session returns false.
        return hostedSession != null;
    }

    @Override
    public void onShow(View view) {
        if (shownFlag.compareAndSet(false, true)) {
            super.onShow(view);
            // The listener is copied to a local so the posted task calls the listener that was set
            // when the event arrived, even if the field changes before the task runs.
            final DirichletInterstitialAd.InterstitialAdInteractionListener listener = interstitialListener;
            if (listener != null) {
                mainHandler.post(listener::onAdShow);
            }
        }
    }

    @Override
    public void onClose() {
        if (closedFlag.compareAndSet(false, true)) {
            // There is no super.onClose call; onCloseClicked and cancelTimeout run once, before
            // onAdClose is posted.
            onCloseClicked();
            cancelTimeout();
            final DirichletInterstitialAd.InterstitialAdInteractionListener listener = interstitialListener;
            if (listener != null) {
                mainHandler.post(listener::onAdClose);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (clickedFlag.compareAndSet(false, true)) {
            super.onClick(view);
            final DirichletInterstitialAd.InterstitialAdInteractionListener listener = interstitialListener;
            if (listener != null) {
                mainHandler.post(listener::onAdClick);
            }
        }
    }

    // Falls back from the "track_id" extra to the track id, then the ad id, then an identity-based id.
    public static String resolveTrackId(InterstitialAdWrapper wrapper) {
        Object extra = wrapper.buildTrackParams().get("track_id");
        // A non-String extra, such as an Integer, counts as empty. For example, with no String
        // extra, a null track id and ad id "a1", the result is "a1".
        String id = extra instanceof String ? (String) extra : "";
        if (id.isEmpty()) {
            id = wrapper.getTrackId();
            if (id == null) {
                id = "";
            }
        }
        if (id.isEmpty()) {
            id = wrapper.getAdId();
            if (id == null) {
                id = "";
            }
        }
        if (id.isEmpty()) {
            // When all three sources are empty, the id comes from the identity hash in hex, so it
            // stays the same for this wrapper instance.
            return "interstitial-" + Integer.toHexString(System.identityHashCode(wrapper));
        }
        return id;
    }
}
