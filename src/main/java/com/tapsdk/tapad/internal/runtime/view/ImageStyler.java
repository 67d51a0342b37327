/*
 * The style handler for view kind 2 under the name "image". It captures the display density at
 * construction for the common margin and elevation keys, and handles tint and bounds adjustment
 * itself.
 */
package com.tapsdk.tapad.internal.runtime.view;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

/**
 * StyleHandler for image views.
 */
public final class ImageStyler extends StyleHandler {

    public final float density;

    public ImageStyler(Context context) {
        this.density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    public final String getName() {
        return "image";
    }

    @Override
    public final int getKind() {
        return 2;
    }

    /**
     * Common keys first; then "tintColor" (empty clears it) and "adjustViewBounds". Unknown keys
     * are ignored.
     */
    public final void applyAttribute(ImageView view, String key, String value) {
        if (CommonAttributes.apply(view, key, value, density)) return;
        switch (key) {
            case "tintColor":
                // Null or empty clears any tint; an unparsable colour leaves the previous tint in
                // place.
                if (value == null || value.isEmpty()) {
                    view.clearColorFilter();
                } else {
                    try {
                        view.setColorFilter(Color.parseColor(value));
                    } catch (IllegalArgumentException ignored) {
                    }
                }
                break;
            case "adjustViewBounds":
                // Only "1" or "true" turn it on; anything else, including "TRUE", turns it off.
                view.setAdjustViewBounds("1".equals(value) || "true".equals(value));
                break;
            default:
                break;
        }
    }
}
