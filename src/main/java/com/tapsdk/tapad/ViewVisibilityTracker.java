/*
 * Fires onVisible at most once per tracker. onMediaReady and onPlaybackStarted both just set
 * mediaReady and re-run check. check waits for one layout pass while the view has no size, then
 * requires the view to be shown with at least half its area on screen. The fields are plain and
 * unsynchronized, and a check that fails on visibility is not retried by this class.
 */
package com.tapsdk.tapad;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.tapsdk.tapad.internal.tracker.ExposureTrackerObject;

/**
 * Watches an ad's view and runs the visible callback once, the first time the ad's media is ready
 * or plays while the view is attached, shown and at least half on screen.
 */
public class ViewVisibilityTracker {

    public final View view;
    public final Runnable onVisible;
    public ExposureTrackerObject exposureTracker;
    public boolean mediaReady;
    public boolean fired;
    public boolean waitingForLayout;

    public ViewVisibilityTracker(View view, Runnable onVisible) {
        this.view = view;
        this.onVisible = onVisible;
    }

    public void attach(ExposureTrackerObject tracker) {
        exposureTracker = tracker;
    }

    public void onMediaReady() {
        mediaReady = true;
        check();
    }

    public void onPlaybackStarted() {
        mediaReady = true;
        check();
    }

    public void check() {
        if (fired || !mediaReady || view == null) {
            return;
        }
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            // Not laid out yet: look again after the next layout pass.
            if (!waitingForLayout) {
                // The flag keeps repeated checks before layout from registering more than one
                // listener.
                waitingForLayout = true;
                view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself first so that it runs once, then calls check
                        // again, which may register a fresh listener if the view still has no
                        // size.
                        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        waitingForLayout = false;
                        check();
                    }
                });
            }
            return;
        }
        Rect visible = new Rect();
        if (!view.isShown() || !view.getGlobalVisibleRect(visible)) {
            return;
        }
        long area = (long) visible.width() * visible.height();
        // The half-area test uses longs. A 1080x600 view has 648000 pixels, so a 1080x300 visible
        // strip (324000, doubled to 648000) passes, while 1080x299 fails.
        if (area * 2 < (long) view.getWidth() * view.getHeight()) {
            return;
        }
        // fired is set before the callback runs, so a callback that calls check again cannot fire
        // twice.
        fired = true;
        if (onVisible != null) {
            onVisible.run();
        }
    }
}
