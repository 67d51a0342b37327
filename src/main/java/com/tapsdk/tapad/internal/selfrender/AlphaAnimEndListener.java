/*
 * Restores the reward view's final layout once its enter animation ends. The constructor captures
 * the bounds, render params and alignment, and onAnimationEnd reapplies them through the owner and
 * makes countdownText fully opaque.
 */
package com.tapsdk.tapad.internal.selfrender;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 自渲染动画结束监听器。
 * <p>
 * Animator 结束时重新布局，并把 countdownText 的透明度恢复为 1。
 */
public final class AlphaAnimEndListener extends AnimatorListenerAdapter {
    public final SelfRenderRewardView owner;
    public final int left, top, right, bottom;
    public final RenderParams params;
    public final boolean leftAligned;

    public AlphaAnimEndListener(SelfRenderRewardView owner, int left, int top, int right, int bottom,
                           RenderParams params, boolean leftAligned) {
        this.owner = owner;
        this.left = left; this.top = top; this.right = right; this.bottom = bottom;
        this.params = params; this.leftAligned = leftAligned;
    }

    @Override
    public void onAnimationEnd(Animator anim) {
        // Ends fired by any animator other than the one held in enterAnimator are ignored, so a
        // replaced animation cannot relayout over a newer one.
        if (owner.enterAnimator != anim) return;
        owner.enterAnimator = null;
        owner.layoutViews(left, top, right, bottom);
        owner.layoutIcons(params, leftAligned, left, top);
        owner.countdownText.setAlpha(1f);
    }
}
