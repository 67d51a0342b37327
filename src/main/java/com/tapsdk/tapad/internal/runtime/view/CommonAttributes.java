/*
 * Handles the style keys shared by all runtime views. Style handlers such as ImageStyler call
 * apply first and fall through to their own keys only when it returns false. Sizes arrive as dp
 * strings and become pixels by multiplying by the display density and rounding.
 */
package com.tapsdk.tapad.internal.runtime.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * Style keys that every kind of view accepts, applied before a handler's own keys. Sizes are in dp
 * and converted with the given density.
 */
public final class CommonAttributes {

    private CommonAttributes() {
    }

    /**
     * Returns true when key is a common attribute (then it is applied, or ignored if its value does
     * not parse), false when the caller should handle it.
     */
    public static boolean apply(View view, String key, String value, float density) {
        if (view == null || key == null) return false;
        switch (key) {
            case "visibility":
                // Any other value, including null, makes the view visible.
                view.setVisibility("gone".equals(value) ? View.GONE
                        : "hidden".equals(value) || "invisible".equals(value) ? View.INVISIBLE
                        : View.VISIBLE);
                return true;
            case "margin": {
                // The margin is four comma-separated dp values in the left, top, right, bottom
                // order that setMargins takes; "8,4,8,4" at density 2 becomes 16,8,16,8 px.
                String[] parts = value != null ? value.split(",") : new String[0];
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                // A wrong part count, or layout params without margins, is ignored but the key is
                // still claimed, so the caller's handler never sees it.
                if (parts.length != 4 || !(lp instanceof ViewGroup.MarginLayoutParams)) return true;
                // A non-numeric part leaves all margins unchanged, because the parse fails before
                // setMargins runs.
                try {
                    ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                    mlp.setMargins(toPx(parts[0], density), toPx(parts[1], density),
                            toPx(parts[2], density), toPx(parts[3], density));
                    view.setLayoutParams(mlp);
                } catch (NumberFormatException ignored) {
                }
                return true;
            }
            case "elevation":
                try {
                    // Elevation is in dp too; catching RuntimeException also covers a null value.
                    view.setElevation(Float.parseFloat(value.trim()) * density);
                } catch (RuntimeException ignored) {
                }
                return true;
            case "contentDescription":
                view.setContentDescription(value);
                return true;
            default:
                return false;
        }
    }

    private static int toPx(String dp, float density) {
        return Math.round(Float.parseFloat(dp.trim()) * density);
    }
}
