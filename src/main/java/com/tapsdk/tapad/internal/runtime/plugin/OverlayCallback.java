/*
 * The constructor both records the group's visibility and forces the group visible. One instance
 * must therefore be made per install, before anything else changes that visibility, and
 * restoreGroup must be given that same group.
 */
package com.tapsdk.tapad.internal.runtime.plugin;

import android.view.View;
import android.view.ViewGroup;

/**
 * What an overlay changed on one slot group itself: the group is made visible while it carries the
 * overlay image, and restoreGroup puts back the visibility it had before.
 */
public final class OverlayCallback {
    public final int groupVisibility;

    public OverlayCallback(ViewGroup group) {
        this.groupVisibility = group.getVisibility();
        group.setVisibility(View.VISIBLE);
    }

    public void restoreGroup(ViewGroup group) {
        group.setVisibility(groupVisibility);
    }
}
