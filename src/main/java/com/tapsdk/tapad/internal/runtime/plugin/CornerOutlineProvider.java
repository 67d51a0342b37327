/*
 * Supplies a rounded-rectangle outline; a view has to have clipToOutline set before its corners
 * are clipped.
 */
package com.tapsdk.tapad.internal.runtime.plugin;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Outline of the whole view with one corner radius in px, for clipping to rounded corners.
 */
public final class CornerOutlineProvider extends ViewOutlineProvider {
    private final float radius;

    public CornerOutlineProvider(float radius) {
        this.radius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        // Reads the view's current size on every call, so the outline follows the view when it is
        // resized and its outline is invalidated.
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
