/*
 * Wraps one GDT native express ad view as a feed session. The loader's listener calls the
 * package-private on* methods, which forward to the event sink only if one is set. Render,
 * pricing, bidding notices and destroy act on the view and on the NativeExpressAD shared with
 * sibling sessions of the same load. destroy runs once, first unregistering the view from the
 * loader's map and then destroying the view.
 */
package com.tapsdk.tapad.lib_gdtadapter;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.tapsdk.tapad.group.adapter.AdapterAdEventSink;
import com.tapsdk.tapad.group.adapter.AdapterAdMetadata;
import com.tapsdk.tapad.group.adapter.AdapterExpressFeedRenderOptions;
import com.tapsdk.tapad.group.adapter.AdapterExpressFeedSession;
import com.tapsdk.tapad.lib_gdtadapter.utils.Utils;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

final class TapGDTExpressFeedSession implements AdapterExpressFeedSession {

    private final NativeExpressAD nativeExpressAd;
    private final NativeExpressADView view;
    /**
     * Supplied by the loader; removes this view from its session map.
     */
    private final Runnable onDestroy;
    private final AtomicBoolean destroyed = new AtomicBoolean(false);
    /** Receiver of the ad events, set by {@link #setEventSink}; may be null. */
    private volatile AdapterAdEventSink eventSink;

    TapGDTExpressFeedSession(NativeExpressAD nativeExpressAd, NativeExpressADView view, Runnable onDestroy) {
        this.nativeExpressAd = nativeExpressAd;
        this.view = view;
        this.onDestroy = onDestroy;
    }

    @Override
    public void setEventSink(AdapterAdEventSink sink) {
        this.eventSink = sink;
    }

    /** Called from the LoadAttempt's NativeExpressADListener. */
    void onShow() {
        // The volatile field is read once into a local so a concurrent setEventSink(null) cannot
        // null it between the check and the call.
        AdapterAdEventSink s = eventSink;
        if (s != null) {
            s.onShow(view);
        }
    }
    void onClick() {
        AdapterAdEventSink s = eventSink;
        if (s != null) {
            s.onClick(view);
        }
    }
    void onClose() {
        AdapterAdEventSink s = eventSink;
        if (s != null) {
            s.onClose();
        }
    }
    void onRenderSuccess() {
        AdapterAdEventSink s = eventSink;
        if (s != null) {
            // Render success is reported with 0 for both size values.
            s.onRenderSuccess(view, 0f, 0f);
        }
    }
    void onRenderFailure() {
        AdapterAdEventSink s = eventSink;
        if (s != null) {
            s.onRenderFailure(view , -1, "");
        }
    }

    @Override
    public long getPrice() {
        return view.getECPM();
    }

    @Override
    public boolean isValid() {
        // False once destroy has run, even if the view itself still reports valid.
        return !destroyed.get() && view.isValid();
    }

    @Override
    public void render(AdapterExpressFeedRenderOptions options) {
        // Auto-play policy: 1 when auto-play is always on, otherwise 0.
        int videoPolicy = options.isAutoPlayAlways() ? 1 : 0;
        // The video option is set on the NativeExpressAD shared by every session from the same
        // load, just before this view is rendered.
        nativeExpressAd.setVideoOption(new VideoOption.Builder().setAutoPlayPolicy(videoPolicy).build());
        view.render();
    }

    @Override
    public Map<String, Object> getMetadata() {
        return AdapterAdMetadata.fromProvider(view.getExtraInfo()) ;
    }

    @Override
    public void sendWin(long expectedPriceCents, long winnerPriceCents, String winnerSdkId) {
        // Winner price is passed before expected price here, the reverse of this method's own
        // parameter order.
        view . sendWinNotification(Utils.getWinMap(winnerPriceCents, expectedPriceCents)) ;
    }

    @Override
    public void sendLoss(long expectedPriceCents, String winnerSdkId, String adnId) {
        view . sendLossNotification(Utils.getLossMap(expectedPriceCents, winnerSdkId, adnId));
    }

    @Override
    public void destroy() {
        if (!destroyed.compareAndSet(false, true)) {
            return;
        }
        // Unregistering first means SDK callbacks arriving during or after view.destroy find no
        // session.
        onDestroy.run();
        view.destroy();
    }
}
