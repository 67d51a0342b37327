/*
 * Wraps one TTNativeExpressAd as a banner session. The constructor registers interaction, dislike
 * and download listeners on the ad, and these forward events to whichever AdapterAdEventSink is
 * set at the time the event arrives. getView triggers rendering once and sizes the express view to
 * the resolved banner pixels. show attaches that view to the Activity's content FrameLayout at the
 * top or bottom. Bidding results are passed straight to the ad.
 */
package com.tapsdk.tapad.lib_csjadapter;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.tapsdk.tapad.group.adapter.AdapterAdEventSink;
import com.tapsdk.tapad.group.adapter.AdapterAdMetadata;
import com.tapsdk.tapad.group.adapter.AdapterBannerSession;
import com.tapsdk.tapad.lib_csjadapter.utils.Utils;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Events that arrive before setEventSink is called are dropped, because every listener checks for
 * a null sink.
 */
final class TapCSJBannerSession implements AdapterBannerSession {
    private final TTNativeExpressAd ad;
    private final int bannerWidthPx;
    private final int bannerHeightPx;
    /**
     * Written by setEventSink and read from SDK callbacks; each callback copies it into a local so
     * the null check and the call use the same sink.
     */
    private volatile AdapterAdEventSink eventSink;
    /**
     * Makes render run only on the first getView call, however many times the view is requested.
     */
    private final AtomicBoolean renderRequested = new AtomicBoolean(false);

    /**
     * Listeners are bound at construction, so callbacks fired between load and show are already
     * routed through eventSink.
     */
    TapCSJBannerSession(TTNativeExpressAd ad, Context context, int bannerWidthPx, int bannerHeightPx) {
        this.ad = ad;
        this.bannerWidthPx = bannerWidthPx;
        this.bannerHeightPx = bannerHeightPx;
        bindInteractionEvents();
        bindDislike(context);
        bindDownloadEvents();
    }

    /**
     * Forces the banner pixel size onto the view while keeping its other layout settings where
     * possible.
     */
    private void applyBannerLayout(View view) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams current = view.getLayoutParams();
        FrameLayout.LayoutParams params;
        // FrameLayout params are copied so gravity and margins survive and only the size changes.
        if (current instanceof FrameLayout.LayoutParams) {
            params = new FrameLayout.LayoutParams((FrameLayout.LayoutParams) current);
        } else if (current != null) {
            current.width = bannerWidthPx;
            current.height = bannerHeightPx;
            view.setLayoutParams(current);
            return;
        } else {
            params = new FrameLayout.LayoutParams(bannerWidthPx, bannerHeightPx);
        }
        params.width = bannerWidthPx;
        params.height = bannerHeightPx;
        view.setLayoutParams(params);
    }

    /**
     * The dislike callback is registered only for an Activity context, and a RuntimeException
     * during registration is ignored; choosing a dislike option reports onClose.
     */
    private void bindDislike(Context context) {
        if (context instanceof Activity) {
            try {
                ad.setDislikeCallback((Activity) context, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        AdapterAdEventSink sink = eventSink;
                        if (sink != null) {
                            sink.onClose();
                        }
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onShow() {

                    }
                });
            } catch (RuntimeException ignore) {
            }
        }
    }

    /**
     * These flags live in the listener and stop repeated SDK callbacks from reporting the same
     * event twice.
     */
    private void bindDownloadEvents() {
        ad.setDownloadListener(new TTAppDownloadListener() {
            private final AtomicBoolean downloading = new AtomicBoolean(false);
            private final AtomicBoolean finished = new AtomicBoolean(false);
            private final AtomicBoolean installed = new AtomicBoolean(false);

            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                AdapterAdEventSink sink = eventSink;
                // downloading is set on the first active callback, so onDownloadStart fires once
                // per run of progress updates.
                if (sink != null && downloading.compareAndSet(false, true)) {
                    sink.onDownloadStart(totalBytes, appName, fileName);
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                // Pausing clears downloading, so the next active callback after resuming reports a
                // start again.
                downloading.set(false);
                AdapterAdEventSink sink = eventSink;
                if (sink != null) {
                    sink.onDownloadPause(totalBytes, totalBytes, currBytes, appName, fileName);
                }
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                // Failure also clears downloading, so a retried download reports a fresh start;
                // failure code -1 and an empty message are passed along.
                downloading.set(false);
                AdapterAdEventSink sink = eventSink;
                if (sink != null) {
                    sink.onDownloadFailure(totalBytes, totalBytes, currBytes, appName, fileName, -1, "");
                }
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                AdapterAdEventSink sink = eventSink;
                // finished and installed are never reset, so completion and installation are each
                // reported at most once per session.
                if (sink != null && finished.compareAndSet(false, true)) {
                    sink.onDownloadComplete(totalBytes, totalBytes, appName, fileName);
                }
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                AdapterAdEventSink sink = eventSink;
                if (sink != null && installed.compareAndSet(false, true)) {
                    sink.onInstalled(0, appName, fileName);
                }
            }
        });
    }

    /**
     * Click, show and render callbacks are forwarded unchanged to the current sink.
     */
    private void bindInteractionEvents() {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                AdapterAdEventSink sink = eventSink;
                if (sink != null) {
                    sink.onClick(view);
                }
            }

            @Override
            public void onAdShow(View view, int type) {
                AdapterAdEventSink sink = eventSink;
                if (sink != null) {
                    sink.onShow(view);
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                AdapterAdEventSink sink = eventSink;
                if (sink != null) {
                    sink.onRenderFailure(view, code, msg);
                }
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Applies the banner size to the rendered view before notifying the sink.
                applyBannerLayout(view);
                AdapterAdEventSink sink = eventSink;
                if (sink != null) {
                    sink.onRenderSuccess(view, width, height);
                }
            }
        });
    }

    @Override
    public void destroy() {
        ad.destroy();
    }

    @Override
    public Map<String, Object> getMetadata() {
        return AdapterAdMetadata.fromProvider(ad.getMediaExtraInfo());
    }

    @Override
    public long getPrice() {
        return Utils.getCSJPrice(ad);
    }

    @Override
    public View getView() {
        // compareAndSet lets only the first caller start rendering, even across threads.
        if (renderRequested.compareAndSet(false, true)) {
            ad.render();
        }
        View expressAdView = ad.getExpressAdView();
        // The size is applied on every call, because the view can be fetched before rendering has
        // finished.
        applyBannerLayout(expressAdView);
        return expressAdView;
    }

    @Override
    public void sendLoss(long lossPriceCents, String lossReason, String winBidder) {
        // Passes the loss price in cents as a double, with reason code "102" and the winning
        // bidder.
        ad.loss((double) lossPriceCents, "102", winBidder);
    }

    @Override
    public void sendWin(long winnerPriceCents, long secondPriceCents, String currency) {
        // Reports only the winning price, converted to a double.
        ad.win((double) winnerPriceCents);
    }

    @Override
    public void setEventSink(AdapterAdEventSink eventSink) {
        this.eventSink = eventSink;
    }

    @Override
    public boolean show(Activity activity, int anchor, int verticalMarginPx) {
        // Returns false without side effects when there is no activity, no view, or a content root
        // that is not a FrameLayout.
        if (activity == null) {
            return false;
        }
        View bannerView = getView();
        if (bannerView == null) {
            return false;
        }
        View rootContent = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (!(rootContent instanceof FrameLayout)) {
            return false;
        }
        // A view can have only one parent, so it is detached from any earlier container before
        // being added again.
        ViewParent parent = bannerView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(bannerView);
        }
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(bannerWidthPx, bannerHeightPx);
        // Anchor 0 pins the banner to the top, centred, with verticalMarginPx above it; any other
        // anchor pins it to the bottom, e.g. anchor 1 with margin 20 puts it 20 px above the
        // bottom edge.
        if (anchor == 0) {
            layoutParams.setMargins(0, verticalMarginPx, 0, 0);
            layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        } else {
            layoutParams.setMargins(0, 0, 0, verticalMarginPx);
            layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        }
        ((FrameLayout) rootContent).addView(bannerView, layoutParams);
        return true;
    }
}
