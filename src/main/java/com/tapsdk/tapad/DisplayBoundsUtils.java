package com.tapsdk.tapad;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;

/**
 * The screen's bounds in pixels, for clipping a view's visible rect.
 */
public final class DisplayBoundsUtils {

    private DisplayBoundsUtils() {
    }

    /** Sets out to (0, 0, width, height) of the display; false when the size is unknown. */
    public static boolean getBounds(Context context, Rect out) {
        if (context == null || out == null) {
            return false;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        if (metrics == null || metrics.widthPixels <= 0 || metrics.heightPixels <= 0) {
            return false;
        }
        out.set(0, 0, metrics.widthPixels, metrics.heightPixels);
        return true;
    }
}
