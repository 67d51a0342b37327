/*
 * A stateless helper that ignores a null group and otherwise asks for both a new layout pass and a
 * redraw.
 */
package com.tapsdk.tapad.internal.runtime.plugin;

import android.view.ViewGroup;

/**
 * Lays a runtime view group out again after the core added a child to it, so the new child is
 * measured and drawn in the same frame.
 */
public final class ViewRefresher {

    public void refresh(ViewGroup group) {
        if (group == null) return;
        group.requestLayout();
        group.invalidate();
    }
}
