/*
 * Immutable record whose five values are fixed in the constructor.
 */
package com.tapsdk.tapad.internal.runtime;

/**
 * What AssetLoader learned from decoding one asset: whether it is usable, its size in pixels,
 * its duration in milliseconds (video) and its MIME type.
 */
public final class AssetInfo {

    public final boolean valid;
    public final int width;
    public final int height;
    public final long duration;
    public final String mimeType;

    public AssetInfo(boolean valid, int width, int height, long duration, String mimeType) {
        this.valid = valid;
        this.width = width;
        this.height = height;
        this.duration = duration;
        this.mimeType = mimeType;
    }
}
