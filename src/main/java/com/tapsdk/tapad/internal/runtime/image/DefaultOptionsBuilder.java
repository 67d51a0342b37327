/*
 * Plain mutable set of image settings in public fields; only blurDownsample has a non-zero
 * default.
 */
package com.tapsdk.tapad.internal.runtime.image;

import android.widget.ImageView;

/**
 * Mutable settings for one image load; ImageOptions copies them. Zero means "not set" for sizes,
 * radii and resource ids.
 */
public final class DefaultOptionsBuilder {
    public int targetWidth;
    public int targetHeight;
    public int cornerRadius;
    public int borderWidth;
    public int borderColor;
    public ImageView.ScaleType scaleType;
    public int placeholderRes;
    public int errorResId;
    public int blurRadius;
    /**
     * ImageOptions raises this to at least 1, so 0 or a negative value becomes 1.
     */
    public int blurDownsample = 1;
}
