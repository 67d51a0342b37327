/*
 * When the owner's current top scale animator ends, clears that field and redraws the top progress
 * view completely filled; ends from any other animator are ignored.
 */
package com.tapsdk.tapad.internal.selfrender;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class IndicatorAnimEndListener extends AnimatorListenerAdapter {
    public final SelfRenderRewardView owner;

    public IndicatorAnimEndListener(SelfRenderRewardView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (owner.topScaleAnimator != animation) return;
        owner.topScaleAnimator = null;
        // The clamp of 1.0 always yields 1, so the bar is drawn full.
        owner.topProgressView.fillProgress = Math.max(0.0f, Math.min(1.0f, 1.0f));
        owner.topProgressView.invalidate();
    }
}
