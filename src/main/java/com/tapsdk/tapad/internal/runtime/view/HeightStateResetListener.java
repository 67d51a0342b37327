/*
 * Attached to each height animator; when one ends, it clears state.animator only if the field
 * still holds that animator. An older animator that ends after a newer one has started therefore
 * leaves the newer reference in place.
 */
package com.tapsdk.tapad.internal.runtime.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Marks a container's height animation settled when it ends, unless a newer animator has already
 * taken its place.
 */
public final class HeightStateResetListener extends AnimatorListenerAdapter {
    private final HeightState state;

    public HeightStateResetListener(HeightState state) {
        this.state = state;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (state.animator == animation) state.animator = null;
    }
}
