/*
 * Stateless helpers that read the context's display metrics on each call, plus a clock and a map
 * copy.
 */
package com.tapsdk.tapad.group.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import java.util.HashMap;
import java.util.Map;

/** Screen-size and unit helpers for the mediation views, and the copy of a network's extra info. */
public final class UIUtils {
    private UIUtils() {
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /** Rounded to the nearest pixel. */
    public static int dp2px(Context context, float dp) {
        // At density 2.75, 10 dp is 27.5 pixels, which rounds to 28.
        return Math.round(dp * metrics(context).density);
    }

    public static float pxToDp(Context context, int px) {
        // Float division, so fractional dp values are kept.
        return px / metrics(context).density;
    }

    public static int getScreenWidthInPx(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeightInPx(Context context) {
        return metrics(context).heightPixels;
    }

    /** Wall-clock milliseconds, the clock the networks' expiration timestamps use. */
    public static long getTimeStamp() {
        return System.currentTimeMillis();
    }

    /**
     * The network's extra info as a map of our own, so later changes on either side stay apart; a
     * null map gives an empty one, and null keys are left out.
     */
    public static Map<String, Object> transferExtraInfo(Map<String, Object> extraInfo) {
        // A shallow copy: nested maps or lists in the values are still shared with the source.
        HashMap<String, Object> result = new HashMap<>();
        if (extraInfo != null) {
            for (Map.Entry<String, Object> entry : extraInfo.entrySet()) {
                if (entry.getKey() != null) {
                    result.put(entry.getKey(), entry.getValue());
                }
            }
        }
        return result;
    }
}
