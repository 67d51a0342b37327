/*
 * Recursively removes click, long-click, focus and touch handling from a view and all its
 * descendants. The walk skips any view tagged as a core action, together with everything below it.
 */
package com.tapsdk.tapad.internal.runtime.plugin.stub;

import android.view.View;
import android.view.ViewGroup;

import com.tapsdk.tapad.R;

/**
 * 普通素材只作为视觉层，不参与交互。
 */
public abstract class ViewInteractionDisabler {

    public static void disableInteraction(View view) {
        // The tag check returns before recursing, so a core action view keeps its whole subtree
        // interactive.
        if (view == null || Boolean.TRUE.equals(
                view.getTag(R.id.tapad_dirichlet_core_action_tag))) {
            return;
        }
        view.setOnClickListener(null);
        view.setOnLongClickListener(null);
        // A touch listener stored under the consuming-touch tag is restored; otherwise the touch
        // listener is cleared.
        Object previous = view.getTag(R.id.tapad_dirichlet_core_consuming_touch_tag);
        view.setOnTouchListener(previous instanceof View.OnTouchListener
                ? (View.OnTouchListener) previous : null);
        view.setClickable(false);
        view.setLongClickable(false);
        view.setFocusable(false);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Recurses depth-first into each child under the same rules.
            for (int i = 0; i < group.getChildCount(); i++) {
                disableInteraction(group.getChildAt(i));
            }
        }
    }
}
