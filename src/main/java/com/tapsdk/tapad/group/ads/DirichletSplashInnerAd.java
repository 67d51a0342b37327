/*
 * Routes a splash ad's lifecycle events to an app-supplied interaction listener, always on the
 * main thread. The constructor installs a SplashAdListener as the ad's listener, and
 * setSplashInteractionListener attaches the app callback to it. show finds the hosting Activity
 * from the container, reports spaceShow, then hands the container to the subclass's innerShow. The
 * listener's shown and renderFailed flags link its callbacks: a render failure before any show
 * becomes onError for auto listeners, and the later close is then suppressed for them.
 */
package com.tapsdk.tapad.group.ads;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Keep;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tapsdk.tapad.group.AdType;
import com.tapsdk.tapad.group.DirichletAdNative;
import com.tapsdk.tapad.group.views.DirichletAdView;

public abstract class DirichletSplashInnerAd extends DirichletAd<DirichletSplashInnerAd, DirichletSplashAd> {

    /**
     * Volatile, so the null written by destroy is visible to other threads; destroy releases the
     * view before clearing it.
     */
    private volatile DirichletAdView dirichletSplashView;

    public DirichletSplashInnerAd() {
        super(new SplashAdListener());
    }

    private Context getViewContext(View view) {
        return (view != null) ? view.getContext() : null;
    }

    /**
     * Takes effect only while the installed listener is a SplashAdListener, as the constructor
     * sets it; if another listener type has been installed, the call does nothing.
     */
    public void setSplashInteractionListener(DirichletSplashAd.AdInteractionListener interactionListener) {
        IDirichletAdListener<DirichletSplashInnerAd, DirichletSplashAd> listener = getListener();
        if (listener instanceof SplashAdListener) {
            ((SplashAdListener) listener).interactionListener = interactionListener;
        }
    }

    @Keep
    protected abstract void innerShow(ViewGroup adContainer);

    public void show(ViewGroup adContainer) {
        Activity activity = resolveActivity(adContainer);

        IDirichletAdListener<DirichletSplashInnerAd, DirichletSplashAd> listener = getListener();
        // spaceShow is reported before innerShow runs; activity is null when the container is null
        // or no Activity is found in its context chain.
        listener.spaceShow(this, activity);

        innerShow(adContainer);
    }

    /**
     * Example: a view inflated with a ContextThemeWrapper around an Activity fails the first
     * check, then the loop unwraps one level, finds the Activity and returns it.
     */
    private Activity resolveActivity(View view) {
        if (view == null) return null;

        // 先从 view 的 context 取（很多情况下就是 Activity 或者其 context）
        Context c = view.getContext();
        if (c instanceof Activity) {
            return (Activity) c;
        }

        Context ctx = c;
        while (ctx instanceof ContextWrapper) {
            Context base = ((ContextWrapper) ctx).getBaseContext();
            // A wrapper whose base is itself would otherwise loop forever.
            if (base == ctx) break;
            if (base instanceof Activity) {
                return (Activity) base;
            }
            ctx = base;
        }
        return null;
    }

    @Keep
    public abstract long getExpirationTimestamp();

    @Override
    public void destroy() {
        super.destroy();
        // A second destroy finds the field already null and skips the view.
        if (dirichletSplashView != null) {
            dirichletSplashView.destroy();
        }
        dirichletSplashView = null;
    }

    @Override
    public AdType getAdType() {
        return AdType.SplashAd;
    }

    public static final class SplashAdListener extends DirichletAdListener<DirichletSplashInnerAd, DirichletSplashAd> {
        /**
         * All app callbacks are posted through this handler, so they run on the main thread
         * whichever thread raised the event.
         */
        public final Handler mainHandler = new Handler(Looper.getMainLooper());
        public DirichletSplashAd.AdInteractionListener interactionListener;

        /**
         * Set by onShow and read by onRenderFail to tell a failure before display from one after
         * it.
         */
        public boolean shown = false;
        public boolean renderFailed = false;

        @Override
        public final void onAdTimeOver(DirichletAd<DirichletSplashInnerAd, DirichletSplashAd> ad) {
            super.onAdTimeOver(ad);

            if (interactionListener != null) {
                // Time-over always reports onAdClose to any listener, even after a pre-show render
                // failure.
                mainHandler.post(this::closeOnTimeOver);
            }

        }

        @Override
        public final void onRenderFail(DirichletAd<DirichletSplashInnerAd, DirichletSplashAd> ad, View view, int errorCode, String message) {
            // Recomputed on every failure: a failure after onShow sets it back to false, so no
            // error is posted and the later close goes through.
            this.renderFailed = !shown;
            super.onRenderFail(ad, view, errorCode, message);

            if (renderFailed
                    && interactionListener instanceof DirichletAdNative.SplashAutoAdListener) {
                mainHandler.post(() -> notifyError(errorCode, message));
            }
        }

        /**
         * ==============InteractionListener==================
         */
        @Override
        public final void onShow(DirichletAd<DirichletSplashInnerAd, DirichletSplashAd> ad, View view) {
            this.shown = true;
            super.onShow(ad, view);

            if (interactionListener != null) {
                mainHandler.post(this::notifyShow);
            }
        }

        @Override
        public final void onClick(DirichletAd<DirichletSplashInnerAd, DirichletSplashAd> ad, View view, MotionEvent motionEvent) {
            super.onClick(ad, view, motionEvent);

            if (interactionListener != null) {
                mainHandler.post(this::notifyClick);
            }
        }

        @Override
        public final void onClose(DirichletAd<DirichletSplashInnerAd, DirichletSplashAd> ad) {
            super.onClose(ad);

            // Example: an auto listener whose render failed before showing has already received
            // onError, so it gets no onAdClose as well; any other listener still gets the close.
            if (interactionListener != null && !(renderFailed && interactionListener instanceof DirichletAdNative.SplashAutoAdListener)) {
                mainHandler.post(this::closeOnClose);
            }
        }

        @Override
        public final void onDestroy(DirichletAd<DirichletSplashInnerAd, DirichletSplashAd> ad) {
            super.onDestroy(ad);
        }

        private void closeOnClose() {
            // Checked again when the posted task runs, because the field may have been changed or
            // cleared since posting.
            if (interactionListener == null) return;
            interactionListener.onAdClose();
        }

        private void notifyClick() {
            if (interactionListener == null) return;
            interactionListener.onAdClick();
        }

        private void notifyShow() {
            if (interactionListener == null) return;
            interactionListener.onAdShow();
        }

        private void closeOnTimeOver() {
            if (interactionListener == null) return;
            interactionListener.onAdClose();
        }

        private void notifyError(int errorCode, String message) {
            // Type checked again at run time, since the listener may have been swapped after the
            // error was posted.
            if (!(interactionListener instanceof DirichletAdNative.SplashAutoAdListener)) return;
            ((DirichletAdNative.SplashAutoAdListener) interactionListener).onError(errorCode, message);
        }
    }
}
