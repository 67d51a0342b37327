/*
 * Provides static display helpers: getBounds fills a Rect with the screen size in pixels, and
 * apply lets an activity's window extend into the display cutout.
 */
package com.tapsdk.tapad;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.WindowManager;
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
        // A zero or negative size means the metrics are not ready, so out is left unchanged and
        // false is returned.
        if (metrics == null || metrics.widthPixels <= 0 || metrics.heightPixels <= 0) {
            return false;
        }
        out.set(0, 0, metrics.widthPixels, metrics.heightPixels);
        return true;
    }

    /** Lets the activity's window draw under a display cutout, edge to edge. */
    public static void apply(Activity activity) {
        // layoutInDisplayCutoutMode exists only from API 28 (P), so older devices are skipped. A
        // missing window is skipped too.
        if (activity == null || activity.getWindow() == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        // The attributes are set back, because changing the returned LayoutParams alone does not
        // apply it to the window.
        activity.getWindow().setAttributes(lp);
    }
}
