/*
 * Supplies a rounded outline sized to the view; the view is clipped to it only when its
 * clipToOutline is set.
 */
package com.tapsdk.tapad;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Clips a view to a rounded rectangle of the given corner radius in pixels.
 */
public final class RoundedOutlineProvider extends ViewOutlineProvider {

    private final int radiusPx;

    public RoundedOutlineProvider(int radiusPx) {
        this.radiusPx = radiusPx;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        // Width and height are read each time the outline is requested, so a resized view gets a
        // matching outline after invalidateOutline.
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radiusPx);
    }
}
