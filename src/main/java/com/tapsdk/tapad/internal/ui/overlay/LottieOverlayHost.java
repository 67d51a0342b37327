/*
 * show() stores the overlay, wires its dismiss listener to the resume request, adds it full-size
 * to the container, asks the screen to pause, and only then starts playback. Every dismissal after
 * this point therefore reaches the callback.
 */
package com.tapsdk.tapad.internal.ui.overlay;

import android.view.ViewGroup;

/**
 * Puts an ad's overlay into a container and tells the screen (its {@link Callback}) to pause
 * while the overlay shows and to resume once it is gone.
 */
public class LottieOverlayHost {

    public interface Callback {
        void onPauseRequested();

        void onResumeRequested();
    }

    public final ViewGroup container;
    public final Callback callback;
    public LottieOverlayView view;

    public LottieOverlayHost(ViewGroup container, Callback callback) {
        this.container = container;
        this.callback = callback;
    }

    public void show(LottieOverlayView overlay, String json, String cacheKey, long durationMs) {
        view = overlay;
        // Replaces any listener the overlay already had; the reason is ignored, so every kind of
        // dismissal resumes the screen.
        overlay.dismissListener = reason -> {
            if (callback != null) callback.onResumeRequested();
        };
        container.addView(overlay, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (callback != null) callback.onPauseRequested();
        overlay.show(json, cacheKey, durationMs);
    }
}
