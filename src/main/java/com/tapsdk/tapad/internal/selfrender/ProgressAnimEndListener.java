/*
 * Finishes the owner's fade animation: if the ending animator is still fadeAnimator, it clears
 * that field, resets the container scale to 1, puts the glow view into state 1 at full progress,
 * and restarts the loop animation only when wasActive is set.
 */
package com.tapsdk.tapad.internal.selfrender;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class ProgressAnimEndListener extends AnimatorListenerAdapter {
    public final SelfRenderRewardView owner;

    public ProgressAnimEndListener(SelfRenderRewardView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (owner.fadeAnimator != animation) return;
        owner.fadeAnimator = null;
        owner.setContainerScale(1.0f, 1.0f);
        // Glow 恢复正常显示
        owner.glowView.animState = 1;
        owner.glowView.animProgress = Math.max(0.0f, Math.min(1.0f, 1.0f));
        owner.glowView.invalidate();
        if (owner.wasActive) {
            owner.startLoopAnimation();
        }
    }
}
