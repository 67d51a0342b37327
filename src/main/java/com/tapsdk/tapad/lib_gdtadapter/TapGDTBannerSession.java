/*
 * Wraps a GDT UnifiedBannerView as a banner session. The constructor creates the view with a
 * listener that reports the load outcome to the load callback once and forwards exposure, close
 * and click to the event sink. It then sizes the view from the request and turns refresh off. load
 * must be called afterwards to request the ad. On receipt the session hands itself to the
 * callback, and later calls forward to the view.
 */
package com.tapsdk.tapad.lib_gdtadapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.tapsdk.tapad.group.adapter.AdapterAdEventSink;
import com.tapsdk.tapad.group.adapter.AdapterAdMetadata;
import com.tapsdk.tapad.group.adapter.AdapterBannerSession;
import com.tapsdk.tapad.group.adapter.AdapterLoadCallback;
import com.tapsdk.tapad.group.adapter.AdapterLoadRequest;
import com.tapsdk.tapad.lib_gdtadapter.utils.Utils;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

final class TapGDTBannerSession implements AdapterBannerSession {

    /**
     * Stays null until setEventSink is called. Each listener method copies it to a local and
     * checks for null, so events arriving before a sink is set are dropped.
     */
    private volatile AdapterAdEventSink eventSink;

    private final UnifiedBannerView bannerView;
    /**
     * Whichever of onNoAD and onADReceive arrives first decides the load result; later calls to
     * either are ignored.
     */
    private final AtomicBoolean loadFinished = new AtomicBoolean(false);

    TapGDTBannerSession(Activity activity, AdapterLoadRequest request, AdapterLoadCallback<AdapterBannerSession> loadCallback) {
        int width = request.getAcceptedWidthPx();
        int height = request.getAcceptedHeightPx();
        bannerView = new UnifiedBannerView(activity, request.getPlacementId(), new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError error) {
                if (loadFinished.compareAndSet(false, true)) {
                    loadCallback.onFailure(error.getErrorCode(), error.getErrorMsg());
                }
            }

            @Override
            public void onADReceive() {
                if (loadFinished.compareAndSet(false, true)) {
                    // The callback receives this session itself, which already holds the loaded
                    // view.
                    loadCallback.onSuccess(Collections.<AdapterBannerSession>singletonList(TapGDTBannerSession.this));
                }
            }

            @Override
            public void onADExposure() {
                final AdapterAdEventSink sink = eventSink;
                if (sink != null) {
                    // The banner view is passed to the sink because this session owns the view
                    // that is displayed.
                    sink.onShow(bannerView);
                }
            }

            @Override
            public void onADClosed() {
                final AdapterAdEventSink sink = eventSink;
                if (sink != null) {
                    sink.onClose();
                }
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADClicked() {
                final AdapterAdEventSink sink = eventSink;
                if (sink != null) {
                    sink.onClick(bannerView);
                }
            }

        });
        ViewGroup.LayoutParams layoutParams;
        // A width of zero or less means match the parent width and wrap the height, whatever the
        // height. Example: a 0x300 request gives MATCH_PARENT by WRAP_CONTENT, ignoring the 300. A
        // positive width with no height wraps the height. Two positive values are used as exact
        // pixels.
        if (width <= 0) {
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else if (height <= 0) {
            layoutParams = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            layoutParams = new FrameLayout.LayoutParams(width, height);
        }
        bannerView.setLayoutParams(layoutParams);
        // 不自动刷新
        bannerView.setRefresh(0);
    }

    /**
     * Must be called after the constructor. The result arrives only through the listener's onNoAD
     * or onADReceive.
     */
    void load() {
        bannerView.loadAD();
    }

    @Override
    public void sendLoss(long price, String lossReason, String adnId) {
        bannerView.sendLossNotification(Utils.getLossMap(price, lossReason, adnId));
    }

    @Override
    public Map<String, Object> getMetadata() {
        return AdapterAdMetadata.fromProvider(bannerView.getExtraInfo());
    }

    @Override
    public View getView() {
        return bannerView;
    }

    @Override
    public long getPrice() {
        // The reported price is the view's eCPM, passed through unchanged.
        return bannerView.getECPM();
    }

    @Override
    public void setEventSink(AdapterAdEventSink sink) {
        eventSink = sink;
    }

    @Override
    public boolean isValid() {
        return bannerView.isValid();
    }

    @Override
    public void sendWin(long price, long secondPrice, String adnId) {
        bannerView.sendWinNotification(Utils.getWinMap(secondPrice, price));
    }

    @Override
    public void destroy() {
        bannerView.destroy();
    }
}
