/*
 * Only onAnimationEnd is overridden, so start, repeat and pause leave the tag alone; a cancelled
 * animator also ends through this callback.
 */
package com.tapsdk.tapad.internal.runtime.plugin;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.tapsdk.tapad.R;

/**
 * Ends a banner train animation: the view drops its tracked animator tag, but only if the tag
 * still holds this animator (a newer animation keeps its own).
 */
public final class TrainAnimatorListener extends AnimatorListenerAdapter {
    private final View view;

    public TrainAnimatorListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Compared by identity, so an animator that is equal but not the same object is not
        // cleared.
        if (view.getTag(R.id.tapad_dirichlet_breathing_animator_tag) == animation)
            view.setTag(R.id.tapad_dirichlet_breathing_animator_tag, null);
    }
}
