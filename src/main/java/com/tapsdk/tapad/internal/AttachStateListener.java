/*
 * Forwards the window attach of a splash root to SplashAdImpl.present, passing the activity and
 * root captured at construction, so a splash whose root is attached later still gets shown.
 */
package com.tapsdk.tapad.internal;

import android.app.Activity;
import android.view.View;

/**
 * Presents the splash once its root view is attached to a window.
 */
public final class AttachStateListener implements View.OnAttachStateChangeListener {
    public final SplashAdImpl splashAd;
    public final Activity activity;
    public final SplashTouchLayout root;

    public AttachStateListener(SplashAdImpl splashAd, Activity activity, SplashTouchLayout root) {
        this.splashAd = splashAd;
        this.activity = activity;
        this.root = root;
    }

    /**
     * present() runs at most once per ad, so a re-attach does nothing.
     */
    @Override
    public void onViewAttachedToWindow(View view) {
        splashAd.present(activity, root);
    }

    /**
     * Detaching neither cancels nor repeats the presentation; the method is empty.
     */
    @Override
    public void onViewDetachedFromWindow(View view) {
    }
}
