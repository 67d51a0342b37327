/*
 * Wraps a GDT-rendered UnifiedInterstitialAD as a hosted interstitial session. The constructor
 * installs a media listener that forwards video events to the current event sink. The loader's ad
 * listener calls the package-private on* methods for exposure, click, close and render results,
 * which report a null view. show picks showFullScreenAD or show from the flag fixed at
 * construction, while pricing, metadata, bidding notices and destroy delegate to the ad. eventSink
 * is never null, since it starts as NONE and setEventSink maps null to NONE, so forwarding needs
 * no null checks.
 */
package com.tapsdk.tapad.lib_gdtadapter;

import android.app.Activity;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.tapsdk.tapad.group.adapter.AdapterAdEventSink;
import com.tapsdk.tapad.group.adapter.AdapterAdMetadata;
import com.tapsdk.tapad.group.adapter.AdapterHostedInterstitialSession;
import com.tapsdk.tapad.lib_gdtadapter.utils.Utils;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * GDT-rendered interstitial session wrapping {@link UnifiedInterstitialAD}.
 *
 * <p>The {@link UnifiedInterstitialMediaListener} video callbacks are forwarded to the
 * {@code eventSink}: {@code onVideoError → onVideoFailure(code, msg)},
 * {@code onVideoReady(duration) → onVideoPrepared()}. {@code onVideoInit}, {@code onVideoLoading}
 * and the video page callbacks are not forwarded.
 */
final class TapGDTInterstitialSession implements AdapterHostedInterstitialSession {

    private final UnifiedInterstitialAD ad;
    /** true → {@link UnifiedInterstitialAD#showFullScreenAD}, false → {@link UnifiedInterstitialAD#show}. */
    private final boolean fullScreen;
    /**
     * Set once by destroy; makes isValid false and keeps ad.destroy from running twice.
     */
    private final AtomicBoolean destroyed = new AtomicBoolean(false);
    /** Event fan-out, redirected by {@link #setEventSink}. Defaults to {@link AdapterAdEventSink#NONE}. */
    private volatile AdapterAdEventSink eventSink = AdapterAdEventSink.NONE;

    TapGDTInterstitialSession(UnifiedInterstitialAD ad, boolean fullScreen) {
        this.ad = ad;
        this.fullScreen = fullScreen;

        // Registered at construction, so video events are forwarded even before a sink is set,
        // going to NONE until then.
        ad.setMediaListener(new UnifiedInterstitialMediaListener() {
            // Stored by onVideoReady and passed to onVideoComplete; stays 0 if onVideoComplete
            // arrives without a prior onVideoReady.
            private long duration;

            @Override
            public void onVideoInit() {
            }

            @Override
            public void onVideoLoading() {
            }

            @Override
            public void onVideoReady(long d) {
                duration = d;
                eventSink.onVideoPrepared();
            }

            @Override
            public void onVideoStart() {
                eventSink.onVideoStart();
            }

            @Override
            public void onVideoPause() {
                eventSink.onVideoPause();
            }

            @Override
            public void onVideoComplete() {
                eventSink.onVideoComplete(duration);
            }

            @Override
            public void onVideoError(AdError error) {
                eventSink.onVideoFailure(error.getErrorCode(), error.getErrorMsg());
            }

            @Override
            public void onVideoPageOpen() {
            }

            @Override
            public void onVideoPageClose() {
            }
        });
    }

    @Override
    public void setEventSink(AdapterAdEventSink sink) {
        // Mapping null to NONE keeps every eventSink call in this class free of null checks.
        this.eventSink = sink == null ? AdapterAdEventSink.NONE : sink;
    }

    /** Called from the loader's {@code UnifiedInterstitialADListener}. */
    void onShow() {
        // The interstitial has no view to report, so null is passed as the view.
        eventSink.onShow(null);
    }

    void onClick() {
        eventSink.onClick(null);
    }

    void onClose() {
        eventSink.onClose();
    }

    void onRenderSuccess() {
        eventSink.onRenderSuccess(null, 0f, 0f);
    }

    void onRenderFailure() {
        eventSink.onRenderFailure(null, -1, "");
    }

    @Override
    public void show(Activity activity) {
        // The flag comes from the loader: style 1 loads with loadAD and shows with show, and every
        // other style uses the full-screen pair.
        if (fullScreen) {
            ad.showFullScreenAD(activity);
        } else {
            ad.show(activity);
        }
    }

    @Override
    public long getPrice() {
        return ad.getECPM();
    }

    @Override
    public boolean isValid() {
        return !destroyed.get() && ad.isValid();
    }

    @Override
    public Map<String, Object> getMetadata() {
        Map<String, Object> info = ad.getExtraInfo();
        // Return an empty map (not null) when the provider reports no extra info.
        return info == null ? Collections.<String, Object>emptyMap() : AdapterAdMetadata.fromProvider(info);
    }

    @Override
    public void sendWin(long expectedPriceCents, long winnerPriceCents, String winnerSdkId) {
        // Argument order to Utils.getWinMap is winner price, then expected price.
        ad.sendWinNotification(Utils.getWinMap(winnerPriceCents, expectedPriceCents));
    }

    @Override
    public void sendLoss(long expectedPriceCents, String winnerSdkId, String adnId) {
        ad.sendLossNotification(Utils.getLossMap(expectedPriceCents, winnerSdkId, adnId));
    }

    @Override
    public void destroy() {
        // Only the first destroy call reaches ad.destroy; later calls return at once.
        if (!destroyed.compareAndSet(false, true)) {
            return;
        }
        ad.destroy();
    }
}
