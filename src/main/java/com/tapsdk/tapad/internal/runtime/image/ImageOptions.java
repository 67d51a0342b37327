/*
 * Frozen copy of a DefaultOptionsBuilder, so changing the builder later does not affect a load
 * that already took its options. cacheKeyOf turns the fields that shape the pixels into a string
 * that forms part of the memory-cache key, and describe adds the view-only fields to give a
 * readable description.
 */
package com.tapsdk.tapad.internal.runtime.image;

import android.widget.ImageView;

/**
 * Immutable settings of one image load: decode size, corner and border, blur, and the resources
 * shown while loading and on failure.
 */
public final class ImageOptions {
    public final int targetWidth;
    public final int targetHeight;
    public final int cornerRadius;
    public final int borderWidth;
    public final int borderColor;
    public final ImageView.ScaleType scaleType;
    public final int placeholderRes;
    public final int errorResId;
    public final int blurRadius;
    public final int blurDownsample;

    public ImageOptions(DefaultOptionsBuilder builder) {
        this.targetWidth = builder.targetWidth;
        this.targetHeight = builder.targetHeight;
        this.cornerRadius = builder.cornerRadius;
        this.borderWidth = builder.borderWidth;
        this.borderColor = builder.borderColor;
        this.scaleType = builder.scaleType;
        this.placeholderRes = builder.placeholderRes;
        this.errorResId = builder.errorResId;
        this.blurRadius = builder.blurRadius;
        // A downsample factor below 1 is raised to 1, so 0 or -2 becomes 1 and a zero or negative
        // factor never reaches the key or later readers.
        this.blurDownsample = Math.max(1, builder.blurDownsample);
    }

    /**
     * The part of a memory-cache key that the decoded pixels depend on: size, corners, border
     * and blur. Resource ids and scale type only affect the view, so they are left out.
     */
    public static String cacheKeyOf(ImageOptions options) {
        if (options == null) {
            return "";
        }
        // For example, 200x100 with radius 8, a border of 2 in color 0xFF000000, and blur 0 with
        // downsample 1 gives 200x100_r8_b2#ff000000_blur0/1.
        return options.targetWidth + "x" + options.targetHeight
                + "_r" + options.cornerRadius
                + "_b" + options.borderWidth + "#" + Integer.toHexString(options.borderColor)
                + "_blur" + options.blurRadius + "/" + options.blurDownsample;
    }

    public static String describe(ImageOptions options) {
        // Null prints as ImageOptions{null} instead of throwing.
        return options == null ? "ImageOptions{null}"
                : "ImageOptions{" + cacheKeyOf(options) + ", scale=" + options.scaleType
                + ", placeholder=" + options.placeholderRes + ", error=" + options.errorResId + "}";
    }
}
