/*
 * Express-feed variant of the mediated ad. A subclass renders the network's feed ad through one of
 * the two render overloads, and ExpressFeedListener turns the resulting events into calls on an
 * app-level ExpressRenderListener. Each event goes to the base listener first; then, if a render
 * listener is set, a callback is posted to the main thread. Successful renders reach the app
 * wrapped in a DirichletAdView, and failures are reported with a fixed code and a composite
 * message.
 */
package com.tapsdk.tapad.group.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Keep;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tapsdk.tapad.group.AdType;
import com.tapsdk.tapad.group.ads.feed.FeedOption;
import com.tapsdk.tapad.group.tracking.TrackingManager;
import com.tapsdk.tapad.group.views.DirichletAdView;

public abstract class DirichletExpressFeedInnerAd extends DirichletAd<DirichletExpressFeedInnerAd, DirichletExpressFeedAd> {
    public DirichletExpressFeedInnerAd() {
        super(new ExpressFeedListener());
    }

    public void setExpressRenderListener(final DirichletExpressFeedAd.ExpressRenderListener renderListener) {
        // Attached only when the listener is an ExpressFeedListener, which the constructor
        // supplies.
        if (getListener() instanceof ExpressFeedListener) {
            ((ExpressFeedListener) getListener()).renderListener = renderListener;
        }
    }

    @Override
    public AdType getAdType() {
        return AdType.ExpressFeedAd;
    }

    @Keep
    public abstract void render(final Activity activity, final FeedOption feedOption);

    @Keep
    public abstract void render(final FeedOption feedOption);

    public static final class ExpressFeedListener extends DirichletAdListener<DirichletExpressFeedInnerAd, DirichletExpressFeedAd> {

        public DirichletExpressFeedAd.ExpressRenderListener renderListener;

        /**
         * Handler on the main looper, so every app callback runs on the UI thread.
         */
        public final Handler handler = new Handler(Looper.getMainLooper());

        private void notifyClosed() {
            // Each notify method reads the field once into a local, so the null check and the call
            // see the same listener.
            DirichletExpressFeedAd.ExpressRenderListener listener = renderListener;
            if (listener != null) {
                listener.onAdClosed(null);
            }
        }

        private void notifyShown(View view) {
            DirichletExpressFeedAd.ExpressRenderListener listener = renderListener;
            if (listener != null) {
                listener.onAdShow(view);
            }
        }

        private void notifyClicked(View view) {
            DirichletExpressFeedAd.ExpressRenderListener listener = renderListener;
            if (listener != null) {
                listener.onAdClicked(view);
            }
        }

        private void notifyRenderSuccess(View adView, DirichletAd ad) {
            DirichletExpressFeedAd.ExpressRenderListener renderListener = this.renderListener;
            if (renderListener == null) return;
            // A view with a context is wrapped; a null view, or one without a context, is passed
            // through unwrapped.
            if (adView != null && adView.getContext() != null) {
                // An Android view can have only one parent, so the network view is detached before
                // DirichletAdView takes it as content.
                if (adView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                DirichletAdView dirichletAdView = new DirichletAdView(adView.getContext());
                dirichletAdView.setAdContent(adView, "express_feed", ad.config.getAdNetworkType());
                renderListener.onRenderSuccess(dirichletAdView);
            } else {
                renderListener.onRenderSuccess(adView);
            }
        }

        private void notifyRenderFail(View view, DirichletAd ad, int code, String message) {
            DirichletExpressFeedAd.ExpressRenderListener renderListener = this.renderListener;
            if (renderListener == null) return;
            // The outer ad comes from a weak reference and may be null. The code passed on is
            // always 200010, and the network's code moves into the message, which joins session
            // id, network track id, code and message with commas; code 3 with message timeout ends
            // in ",3,timeout".
            renderListener.onRenderFail(
                    view,
                    (DirichletExpressFeedAd) ad.outerAd.get(),
                    200010,
                    TrackingManager.getInstance().getSessionId() + ","
                            + ad.getAdnTrackId() + ","
                            + code + ","
                            + message
            );
        }

        @Override
        public final void onClick(DirichletAd<DirichletExpressFeedInnerAd, DirichletExpressFeedAd> ad, View adView, MotionEvent e) {
            super.onClick(ad, adView, e);
            // The click is forwarded on the main thread with the clicked view, and nothing is
            // posted when no render listener is set.
            if (renderListener != null) {
                handler.post(() -> notifyClicked(adView));
            }
        }

        @Override
        public final void onClose(DirichletAd<DirichletExpressFeedInnerAd, DirichletExpressFeedAd> ad) {
            super.onClose(ad);
            if (renderListener != null) {
                handler.post(this::notifyClosed);
            }
        }

        @Override
        public final void onDestroy(DirichletAd<DirichletExpressFeedInnerAd, DirichletExpressFeedAd> ad) {
            super.onDestroy(ad);
        }

        @Override
        public final void onRenderFail(DirichletAd<DirichletExpressFeedInnerAd, DirichletExpressFeedAd> ad, View adView, int code, String message) {
            super.onRenderFail(ad, adView, code, message);
            if (renderListener != null) {
                // The failing view, code and message are captured for the posted call, which adds
                // the session and track ids.
                handler.post(() -> notifyRenderFail(adView, ad, code, message));
            }
        }

        @Override
        public final void onRenderSuccess(DirichletAd<DirichletExpressFeedInnerAd, DirichletExpressFeedAd> ad, View adView, float width, float height) {
            super.onRenderSuccess(ad, adView, width, height);
            if (renderListener != null) {
                // Width and height go only to the base listener; the app receives only the view,
                // wrapped by notifyRenderSuccess.
                handler.post(() -> notifyRenderSuccess(adView, ad));
            }
        }

        @Override
        public final void onShow(DirichletAd<DirichletExpressFeedInnerAd, DirichletExpressFeedAd> ad, View adView) {
            super.onShow(ad, adView);
            if (renderListener != null) {
                handler.post(() -> notifyShown(adView));
            }
        }
    }
}
