/*
 * Removes itself from an animator when that animator ends or is cancelled, so a reused animator no
 * longer calls it; it does nothing else.
 */
package com.tapsdk.tapad.stub.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Ends the cover's fade-in cleanly: the animation's listener is dropped at its end or cancel, so
 * a later animate() on the same view does not call it again.
 */
public class CoverAnimatorListener extends AnimatorListenerAdapter {

    @Override
    public void onAnimationEnd(Animator animation) {
        animation.removeListener(this);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        animation.removeListener(this);
    }
}
