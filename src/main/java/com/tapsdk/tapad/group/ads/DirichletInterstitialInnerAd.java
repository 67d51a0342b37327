/*
 * Base for interstitial ads: show() first reports the show through the shared listener, then hands
 * off to the subclass's innerShow(). Each ad builds its own InterstitialAdListener in the
 * constructor and passes it to the superclass. setInteractionListener() stores the app's listener
 * inside it. Show, click and close callbacks run the superclass handling first, then post the
 * matching app callback to the main thread. Each posted task reads the field again when it runs,
 * so a listener cleared in between receives nothing.
 */
package com.tapsdk.tapad.group.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Keep;
import android.view.MotionEvent;
import android.view.View;

import com.tapsdk.tapad.group.AdType;

public abstract class DirichletInterstitialInnerAd
        extends DirichletAd<DirichletInterstitialInnerAd, DirichletInterstitialAd> {

    /**
     * A fresh listener per instance keeps interaction listeners from leaking between ads; the
     * superclass exposes it through getListener().
     */
    public DirichletInterstitialInnerAd() {
        super(new InterstitialAdListener());
    }


    /**
     * The call is silently ignored when getListener() returns anything other than an
     * InterstitialAdListener. A later call replaces the earlier listener.
     */
    public void setInteractionListener(DirichletInterstitialAd.InterstitialAdInteractionListener interactionListener) {
        if (getListener() instanceof InterstitialAdListener) {
            ((InterstitialAdListener) getListener()).interactionListener = interactionListener;
        }
    }

    @Keep
    public void show(Activity activity) {
        // spaceShow is reported before innerShow runs, so it fires even when the subclass's
        // display step later fails.
        getListener().spaceShow(this, activity);
        innerShow(activity);
    }

    @Keep
    protected abstract void innerShow(Activity activity);

    @Override
    public AdType getAdType() {
        return AdType.InterstitialAd;
    }

    public static final class InterstitialAdListener extends DirichletAdListener<DirichletInterstitialInnerAd, DirichletInterstitialAd> {
        /**
         * Bound to the main looper, so the app's callbacks run on the UI thread whatever thread
         * the network callback arrived on.
         */
        public final Handler mainHandler = new Handler(Looper.getMainLooper());
        public DirichletInterstitialAd.InterstitialAdInteractionListener interactionListener;

        @Override
        public final void onShow(DirichletAd<DirichletInterstitialInnerAd, DirichletInterstitialAd> ad, View view) {
            super.onShow(ad, view);
            if (interactionListener != null) {
                // This null check only avoids posting an empty task; notifyAdShow checks again
                // when the task runs.
                mainHandler.post(this::notifyAdShow);
            }
        }

        @Override
        public final void onRenderSuccess(DirichletAd<DirichletInterstitialInnerAd, DirichletInterstitialAd> ad, View view, float width, float height) {
            super.onRenderSuccess(ad, view, width, height);
        }

        @Override
        public final void onRenderFail(DirichletAd<DirichletInterstitialInnerAd, DirichletInterstitialAd> ad, View view, int code, String msg) {
            super.onRenderFail(ad, view, code, msg);
        }

        @Override
        public final void onDestroy(DirichletAd<DirichletInterstitialInnerAd, DirichletInterstitialAd> ad) {
            super.onDestroy(ad);
        }

        @Override
        public final void onClick(DirichletAd<DirichletInterstitialInnerAd, DirichletInterstitialAd> ad, View view, MotionEvent motionEvent) {
            super.onClick(ad, view, motionEvent);
            if (interactionListener != null) {
                mainHandler.post(this::notifyAdClick);
            }
        }

        @Override
        public final void onClose(DirichletAd<DirichletInterstitialInnerAd, DirichletInterstitialAd> ad) {
            super.onClose(ad);
            if (interactionListener != null) {
                mainHandler.post(this::notifyAdClose);
            }
        }

        private void notifyAdShow() {
            // A local copy is read once, so the null check and the call see the same listener even
            // if the field is changed meanwhile.
            DirichletInterstitialAd.InterstitialAdInteractionListener listener = interactionListener;
            if (listener != null) {
                listener.onAdShow();
            }
        }

        private void notifyAdClick() {
            DirichletInterstitialAd.InterstitialAdInteractionListener listener = interactionListener;
            if (listener != null) {
                listener.onAdClick();
            }
        }

        private void notifyAdClose() {
            DirichletInterstitialAd.InterstitialAdInteractionListener listener = interactionListener;
            if (listener != null) {
                listener.onAdClose();
            }
        }
    }

}
