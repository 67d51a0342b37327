/*
 * Publisher-facing banner handle that reads and writes fields of one BannerAdController and calls
 * its static helpers. show stores the requested size on the controller as pixels divided by
 * density and resizes the container view. It presents the banner at once when the view is already
 * in a window. Validity, price and extras are read straight from the controller, and dispose
 * destroys it.
 */
package com.tapsdk.tapad.internal;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.tapsdk.tapad.TapBannerAd;

import java.util.HashMap;
import java.util.Map;

/**
 * The TapBannerAd handed to the publisher once a banner has loaded; every call goes to its
 * BannerAdController.
 */
public final class BannerAdWrapper implements TapBannerAd {
    public final BannerAdController controller;

    public BannerAdWrapper(BannerAdController controller) {
        this.controller = controller;
    }

    @Override
    public void setBannerInteractionListener(BannerInteractionListener listener) {
        controller.interactionListener = listener;
    }

    @Override
    public View getBannerView() {
        return BannerAdController.getContainer(controller);
    }

    /**
     * Sizes the banner (pixels; 0 or less keeps the current size) and presents it if its view is
     * already attached; otherwise it is presented on attach.
     */
    @Override
    public void show(Activity activity, int widthPx, int heightPx) {
        // A null activity gives density 0, which the next line turns into 1, so pixel sizes are
        // then stored unscaled.
        float density = activity == null ? 0F : activity.getResources().getDisplayMetrics().density;
        if (density <= 0F) density = 1F;
        // The preferred size is density-independent: 1080 px at density 2.75 gives 392.7, rounded
        // to 393; 720 px at density 2.0 gives 360.
        if (widthPx > 0) controller.preferredWidth = Math.round(widthPx / density);
        if (heightPx > 0) controller.preferredHeight = Math.round(heightPx / density);
        FrameLayout view = BannerAdController.getContainer(controller);
        // When the container is not an AdTouchView, only the preferred sizes change and nothing is
        // laid out or presented.
        if (!(view instanceof AdTouchView)) return;
        // A non-positive argument keeps that dimension of the view's current layout params, so
        // show(a, 600, 0) changes only the width.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                widthPx > 0 ? widthPx : view.getLayoutParams().width,
                heightPx > 0 ? heightPx : view.getLayoutParams().height);
        view.setLayoutParams(params);
        if (view.isAttachedToWindow()) controller.present((AdTouchView) view);
    }

    @Override
    public boolean isValid() {
        // Needs both a finished load and no destroy; once destroy has run this stays false even if
        // ready is still set.
        return controller.ready && !controller.destroyed.get();
    }

    @Override
    public long getPrice() {
        return controller.price;
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        // The copy is made while holding the map's monitor, so the caller gets a snapshot it can
        // change without touching the controller's map.
        synchronized (controller.extras) {
            return new HashMap<>(controller.extras);
        }
    }

    @Override
    public void sendWinNotification(Map<String, Object> params) {
        BannerAdController.notifyWinLoss(controller, true, params);
    }

    @Override
    public void sendLossNotification(Map<String, Object> params) {
        BannerAdController.notifyWinLoss(controller, false, params);
    }

    @Override
    public void dispose() {
        controller.destroy();
    }
}
