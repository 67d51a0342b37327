/*
 * Forwards the window attach of a banner host view to BannerAdController.present with the
 * AdTouchView captured at construction. A banner whose show ran before the view was attached
 * therefore still appears; detaching is ignored.
 */
package com.tapsdk.tapad.internal;

import android.view.View;

/**
 * Presents the banner once its host view is attached to a window.
 */
public final class ContainerAttachListener implements View.OnAttachStateChangeListener {
    public final BannerAdController controller;
    public final AdTouchView hostView;

    public ContainerAttachListener(BannerAdController controller, AdTouchView hostView) {
        this.controller = controller;
        this.hostView = hostView;
    }

    /**
     * present() itself runs only once and only while the ad is ready, so a re-attach does nothing.
     */
    @Override
    public void onViewAttachedToWindow(View view) {
        controller.present(hostView);
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
    }
}
