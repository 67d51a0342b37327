/*
 * Immutable pair of integer width and height, with no range checks.
 */
package com.tapsdk.tapad.group;

/**
 * 图片宽高类
 */
public final class ImageSize {
    public final int width, height;

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
