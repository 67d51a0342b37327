/*
 * Converts requested banner pixel sizes into a dp size for the ad slot and a matching pixel size.
 * Sides that are missing or not positive are filled from a 2:1 width-to-height ratio, falling back
 * to the screen width or 300 dp.
 */
package com.tapsdk.tapad.lib_csjadapter;

final class TapCSJBannerSizeResolver {
    private static final int DEFAULT_WIDTH_DP = 300;
    private static final int DEFAULT_ASPECT_WIDTH = 2;
    private static final int DEFAULT_ASPECT_HEIGHT = 1;

    private TapCSJBannerSizeResolver() {
    }

    static Size resolve(int acceptedWidthPx, int acceptedHeightPx, float density, int fallbackWidthPx) {
        // A density that is zero, negative, NaN or infinite is replaced by 1, so the conversions
        // never divide by zero.
        float safeDensity = density > 0f && !Float.isNaN(density) && !Float.isInfinite(density) ? density : 1f;
        int widthDp = toDp(acceptedWidthPx, safeDensity);
        int heightDp = toDp(acceptedHeightPx, safeDensity);

        // With width 600 px, height 0 and density 2, width becomes 300 dp and height becomes 150
        // dp, which gives 600 x 300 px; with only a 100 px height, the result is 50 dp tall and
        // 100 dp wide.
        if (widthDp <= 0 && heightDp <= 0) {
            widthDp = toDp(fallbackWidthPx, safeDensity);
            if (widthDp <= 0) {
                widthDp = DEFAULT_WIDTH_DP;
            }
            heightDp = scale(widthDp, DEFAULT_ASPECT_HEIGHT, DEFAULT_ASPECT_WIDTH);
        } else if (widthDp <= 0) {
            widthDp = scale(heightDp, DEFAULT_ASPECT_WIDTH, DEFAULT_ASPECT_HEIGHT);
        } else if (heightDp <= 0) {
            heightDp = scale(widthDp, DEFAULT_ASPECT_HEIGHT, DEFAULT_ASPECT_WIDTH);
        }

        return new Size(widthDp, heightDp, toPx(widthDp, safeDensity), toPx(heightDp, safeDensity));
    }

    private static int scale(int value, int numerator, int denominator) {
        // Rounds the scaled value and clamps it between 1 and Integer.MAX_VALUE, so a filled side
        // is never 0.
        return (int) Math.max(1L, Math.min(Integer.MAX_VALUE,
                Math.round((double) value * numerator / denominator)));
    }

    private static int toDp(int px, float density) {
        // A pixel size that is not positive maps to -1, meaning missing; a positive one is at
        // least 1 dp.
        return px > 0 ? Math.max(1, Math.round(px / density)) : -1;
    }

    private static int toPx(int dp, float density) {
        // Never returns less than 1 px.
        return Math.max(1, Math.round(dp * density));
    }

    static final class Size {
        final int widthDp;
        final int heightDp;
        final int widthPx;
        final int heightPx;

        Size(int widthDp, int heightDp, int widthPx, int heightPx) {
            this.widthDp = widthDp;
            this.heightDp = heightDp;
            this.widthPx = widthPx;
            this.heightPx = heightPx;
        }
    }
}
