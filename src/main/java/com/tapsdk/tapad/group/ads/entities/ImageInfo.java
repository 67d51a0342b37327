/*
 * Mutable holder whose public fields callers fill in and read directly.
 */
package com.tapsdk.tapad.group.ads.entities;

/**
 * One image of a native ad: its URL and its size in pixels (0 when the network gives none).
 */
public class ImageInfo {
    public String imageUrl;
    public int width;
    public int height;
}
