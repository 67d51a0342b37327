/*
 * Shared by the code that starts a height animator and by HeightStateResetListener, which clears
 * animator once that same animator ends. baseHeight and baseTopMargin persist across animations.
 */
package com.tapsdk.tapad.internal.runtime.view;

import android.animation.ValueAnimator;

/**
 * Height animation state of one container: the expanded height and top margin it returns to, the
 * direction of the last animation and the animator still running (null when settled).
 */
public final class HeightState {
    public int baseHeight;
    public int baseTopMargin;
    public boolean collapsing;
    public ValueAnimator animator;

    public HeightState(int baseHeight, int baseTopMargin) {
        this.baseHeight = baseHeight;
        this.baseTopMargin = baseTopMargin;
    }
}
