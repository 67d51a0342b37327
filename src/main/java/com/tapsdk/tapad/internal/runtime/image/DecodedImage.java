/*
 * Immutable result of decoding: a still image sets bitmap, a GIF sets movie and rawBytes, and
 * BitmapLruCache sizes its entries from these fields.
 */
package com.tapsdk.tapad.internal.runtime.image;

import android.graphics.Bitmap;
import android.graphics.Movie;

/**
 * A decoded image: a still bitmap, or an animated GIF movie with the bytes it was parsed from.
 */
public final class DecodedImage {
    public final Bitmap bitmap;
    public final Movie movie;
    public final byte[] rawBytes;

    public DecodedImage(Bitmap bitmap, Movie movie, byte[] rawBytes) {
        this.bitmap = bitmap;
        this.movie = movie;
        this.rawBytes = rawBytes;
    }
}
