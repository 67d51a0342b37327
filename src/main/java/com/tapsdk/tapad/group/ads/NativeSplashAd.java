/*
 * Splash ad backed by a native splash session and rendered by a ProviderSplashPresenter.
 * showInContainer reports container metrics, collects decision tags, the first usable image URL
 * and the hosting Activity, then starts the presenter. The SplashProviderAdapter created in the
 * constructor receives session events and binds views. The timing fields are filled by
 * showInContainer, onCountdownSuccess, onRenderFailure and onShow, and onClick attaches any
 * pending trigger to its click report. onReleaseResources does its work at most once through
 * releasedFlag.
 */
package com.tapsdk.tapad.group.ads;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.tapsdk.tapad.group.adapter.AdapterNativeImage;
import com.tapsdk.tapad.group.adapter.AdapterNativeSplashBinding;
import com.tapsdk.tapad.group.adapter.AdapterNativeSplashSession;
import com.tapsdk.tapad.group.adapter.AdapterSplashSession;
import com.tapsdk.tapad.internal.runtime.MediationControl;
import com.tapsdk.tapad.internal.runtime.NativeRequestBridge;
import com.tapsdk.tapad.internal.selfrender.DecisionTagsHolder;
import com.tapsdk.tapad.internal.selfrender.ProviderSplashPresenter;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class NativeSplashAd extends SplashAdImpl {
    /**
     * Set by onReleaseResources; the sink reports itself inactive once this flag is true.
     */
    public final AtomicBoolean releasedFlag = new AtomicBoolean(false);
    public final AdapterNativeSplashSession session;
    public final SplashProviderAdapter eventSink;
    public volatile Activity activity;
    public volatile View mediaView;
    public AdapterNativeSplashBinding binding;
    public volatile ProviderSplashPresenter renderer;
    /**
     * Read by SplashProviderAdapter to place the attribution label. showInContainer overwrites it
     * with the session info duration, or with 0 when there is no session info.
     */
    public int splashMode = 3;
    /**
     * Consumed by onClick: it is read, reset to 0, and added to the click report only when
     * positive.
     */
    public volatile int pendingTrigger;
    public long startTime;
    public long renderLatency;
    public long showTime;
    public long deadline;
    public long countdownMs;

    public NativeSplashAd(AdapterNativeSplashSession session) {
        super(session);
        this.eventSink = new SplashProviderAdapter(this);
        this.session = session;
        session.setEventSink(this.eventSink);
    }

    @Override
    public void showInContainer(ViewGroup container) {
        // Wall-clock base for renderLatency in onRenderFailure and onCountdownSuccess.
        startTime = System.currentTimeMillis();
        AdSessionInfo info = sessionInfo.get();
        splashMode = info == null ? 0 : info.duration;
        HashMap containerParams = AdEventTracker.buildParams(this, 0, "", null, container);
        // Adds the container's sizes under keys such as "container_width" before the report is
        // sent.
        putViewSizes(containerParams, "container", container);
        MediationControl.reportFacts(36, containerParams);
        List<String> decisionTags;
        DecisionTagsHolder tagsHolder = new DecisionTagsHolder(
                getAdId(),
                getTrackId(),
                (decisionTags = session.getDecisionTags()) == null ? Collections.EMPTY_LIST : decisionTags);
        // First image with a non-empty URL, or "" when there is none.
        String imageUrl = "";
        List<AdapterNativeImage> images = session.getImages();
        if (images != null) {
            for (AdapterNativeImage image : images) {
                if (image != null && image.getUrl() != null && !image.getUrl().isEmpty()) {
                    imageUrl = image.getUrl();
                    break;
                }
            }
        }
        // Walk the ContextWrapper chain up to the hosting Activity, if any.
        Activity hostActivity = null;
        Context context = container == null ? null : container.getContext();
        while (context != null) {
            if (context instanceof Activity) {
                hostActivity = (Activity) context;
                break;
            }
            if (!(context instanceof ContextWrapper)) {
                break;
            }
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            // Stops when a wrapper's base is the wrapper itself, which would otherwise loop
            // forever; a null base or a non-wrapper context also ends the walk.
            if (baseContext == context) {
                break;
            }
            context = baseContext;
        }
        ProviderSplashPresenter presenter = new ProviderSplashPresenter(
                container,
                hostActivity,
                eventSink,
                this,
                tagsHolder,
                imageUrl);
        presenter.start();
        // renderer is assigned only after start() returns.
        renderer = presenter;
    }

    @Override
    public void onClick(View view) {
        // A null view falls back to the last media view recorded by the sink.
        View fallbackView = view == null ? mediaView : view;
        int trigger = pendingTrigger;
        pendingTrigger = 0;
        HashMap params = AdEventTracker.buildParams(this, 0, "", activity, fallbackView);
        if (trigger > 0) {
            params.put("__d_splash_core_trigger", trigger);
        }
        MediationControl.reportFacts(61, params);
        super.onClick(fallbackView);
    }

    @Override
    public void onRenderFailure(View view, int code, String message) {
        // Clamped at 0, so the wall clock stepping backwards cannot produce a negative latency.
        renderLatency = Math.max(0L, System.currentTimeMillis() - startTime);
        super.onRenderFailure(view, code, message);
    }

    @Override
    public void onShow(View view) {
        showTime = System.currentTimeMillis();
        super.onShow(view);
    }

    @Override
    public final void onReleaseResources() {
        if (releasedFlag.compareAndSet(false, true)) {
            // The sink's target is cleared first, so late events stop at the sink while the
            // remaining references are dropped.
            eventSink.eventTarget = null;
            mediaView = null;
            activity = null;
            // The field is cleared before release, so a concurrent reader sees null rather than a
            // released presenter.
            ProviderSplashPresenter rendererRef = renderer;
            renderer = null;
            if (rendererRef != null) {
                rendererRef.release();
            }
        }
    }

    public static byte[] buildCacheKey(NativeSplashAd ad) {
        String id = ad.getTrackId();
        String adId = ad.getAdId();
        // The key prefers the track id, falls back to the ad id, then to the empty string, and
        // also takes the "splash" kind, the session and the expiration timestamp.
        if (id == null || id.isEmpty()) {
            id = adId == null ? "" : adId;
        }
        return NativeRequestBridge.normalizeCreative(
                "splash",
                id,
                ad.session,
                ((AdapterSplashSession) ad.adapterSession).getExpirationTimestamp());
    }

    public void onCountdownSuccess(View view, long countdown) {
        // A negative countdown becomes 0. The deadline uses uptimeMillis, unlike startTime; for
        // example, 5000 ms at uptime 120000 gives a deadline of 125000.
        countdownMs = Math.max(0L, countdown);
        renderLatency = Math.max(0L, System.currentTimeMillis() - startTime);
        deadline = SystemClock.uptimeMillis() + countdownMs;
        // Two reports are sent in order, first with the base params and then with the countdown
        // added, before render success is signalled.
        MediationControl.reportFacts(38, AdEventTracker.buildParams(this, 0, "", null, null));
        HashMap params = AdEventTracker.buildParams(this, 0, "", null, null);
        params.put("__d_splash_countdown_ms", countdownMs);
        MediationControl.reportFacts(35, params);
        // A null view is reported with a size of 0x0.
        onRenderSuccess(
                view,
                view == null ? 0f : view.getWidth(),
                view == null ? 0f : view.getHeight());
    }

    public static void putViewSizes(HashMap target, String prefix, View view) {
        if (view == null) {
            return;
        }
        // For example, prefix "container" adds container_width, container_height,
        // container_measured_width and container_measured_height; a null view adds nothing.
        target.put(prefix.concat("_width"), view.getWidth());
        target.put(prefix.concat("_height"), view.getHeight());
        target.put(prefix.concat("_measured_width"), view.getMeasuredWidth());
        target.put(prefix.concat("_measured_height"), view.getMeasuredHeight());
    }
}
