/*
 * Blurs a bitmap with separable box blurs on an int ARGB array. process() reads the pixels, then
 * three times runs a horizontal pass into tmp and a vertical pass back into pixels, and finally
 * writes a new ARGB_8888 bitmap. The two arrays swap roles inside each pass pair, so pixels holds
 * the latest result after every vertical pass.
 */
package com.tapsdk.tapad.internal.runtime.plugin.utils;

import android.graphics.Bitmap;

/**
 * The blur step of ImageLoader.transformBitmap: a box blur, run three times (close to a Gaussian),
 * over the pixels of a copy of the bitmap. The input is left as it is; the caller recycles it.
 */
public final class BitmapUtils {

    /** Radius in pixels of the bitmap handed in (after ImageLoader's downsampling). */
    private static final int RADIUS = 8;
    /**
     * Each pass is one horizontal plus one vertical blur; thanks to the running sum its cost grows
     * with w*h and not with the radius.
     */
    private static final int PASSES = 3;

    private BitmapUtils() {
    }

    public static Bitmap process(Bitmap source) {
        if (source == null || source.isRecycled()) {
            // Null or recycled input comes back unchanged rather than as a blurred copy.
            return source;
        }
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        // The radius shrinks for small bitmaps: a 6x10 image gets min(8, max(1, 3)) = 3, and a 1x1
        // image still gets 1, which the clamped edges tolerate.
        int r = Math.min(RADIUS, Math.max(1, Math.min(w, h) / 2));
        for (int i = 0; i < PASSES; i++) {
            boxBlur(pixels, tmp, w, h, r, true);
            boxBlur(tmp, pixels, w, h, r, false);
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    /** One pass along rows (horizontal) or columns, with a running sum and clamped edges. */
    private static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        int step = horizontal ? 1 : w;
        int window = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int base = horizontal ? line * w : line;
            // Each sum covers window = 2r+1 samples per channel. Alpha is read with >>> so values
            // above 127 stay positive.
            long a = 0, red = 0, g = 0, b = 0;
            // This primes the sums for index 0. With clamping, the r samples left of the edge all
            // repeat the first pixel, so edge pixels weigh more near the borders.
            for (int k = -r; k <= r; k++) {
                int p = in[base + clamp(k, len) * step];
                a += p >>> 24;
                red += (p >> 16) & 0xFF;
                g += (p >> 8) & 0xFF;
                b += p & 0xFF;
            }
            for (int i = 0; i < len; i++) {
                out[base + i * step] = (int) (a / window) << 24 | (int) (red / window) << 16
                        | (int) (g / window) << 8 | (int) (b / window);
                // Slides the window one step by adding the sample entering at i+r+1 and dropping
                // the one leaving at i-r, both clamped. With r=2 the sum for i=0 covers -2..2
                // (read as 0,0,0,1,2), and the sum for i=1 covers -1..3.
                int add = in[base + clamp(i + r + 1, len) * step];
                int sub = in[base + clamp(i - r, len) * step];
                a += (add >>> 24) - (sub >>> 24);
                red += ((add >> 16) & 0xFF) - ((sub >> 16) & 0xFF);
                g += ((add >> 8) & 0xFF) - ((sub >> 8) & 0xFF);
                b += (add & 0xFF) - (sub & 0xFF);
            }
        }
    }

    private static int clamp(int i, int len) {
        return i < 0 ? 0 : (i >= len ? len - 1 : i);
    }
}
