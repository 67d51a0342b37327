/*
 * start and cancel share the animator field. start runs only while none is recorded, and cancel
 * clears the field before stopping the fade.
 */
package com.tapsdk.tapad.internal.runtime.plugin;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Fades a provider's attribution view in over 200 ms once attachOverlay has found it; cancel stops
 * the fade and leaves the view fully opaque.
 */
public final class OverlayAnimator {
    public final AttributionOverlayManager owner;
    public final View overlay;
    public ValueAnimator animator;

    public OverlayAnimator(AttributionOverlayManager owner, View overlay) {
        this.owner = owner;
        this.overlay = overlay;
    }

    public void start() {
        // Because cancel nulls the field, a cancelled instance may start again unless the owner
        // has been released.
        if (owner.released || animator != null) return;
        ValueAnimator fade = ValueAnimator.ofFloat(0f, 1f);
        fade.setDuration(200L);
        fade.addUpdateListener(a -> overlay.setAlpha((Float) a.getAnimatedValue()));
        animator = fade;
        // The view is made fully transparent before the fade starts, so it begins from 0.
        overlay.setAlpha(0f);
        fade.start();
    }

    public void cancel() {
        ValueAnimator fade = animator;
        animator = null;
        if (fade != null) fade.cancel();
        overlay.setAlpha(1f);
    }
}
