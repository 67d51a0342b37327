/*
 * Resets the top progress container to a 1:1 scale once the owner's current topScaleAlphaAnimator
 * ends, clearing that field; ends from any other animator change nothing.
 */
package com.tapsdk.tapad.internal.selfrender;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class ScaleAnimEndListener extends AnimatorListenerAdapter {
    public final SelfRenderRewardView owner;

    public ScaleAnimEndListener(SelfRenderRewardView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (owner.topScaleAlphaAnimator != animation) return;
        owner.topScaleAlphaAnimator = null;
        owner.topProgressContainer.setScaleX(1.0f);
        owner.topProgressContainer.setScaleY(1.0f);
    }
}
