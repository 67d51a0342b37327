/*
 * Uses the system Resources, so no Context is needed; DEFAULT_WIDTH is computed once at class
 * load, for example 320dp at density 2.0 gives 640 px.
 */
package com.tapsdk.tapad;

import android.content.res.Resources;

/**
 * Sizes shared by the ad views: dp converted with the display's density, and the banner width
 * used when the slot gives none (the standard 320dp banner).
 */
public final class AdViewDefaults {

    public static final int DEFAULT_WIDTH = dpToPx(320f);

    private AdViewDefaults() {
    }

    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
