/*
 * LruCache subclass that counts bytes rather than entries, so maxBytes caps the memory held;
 * LruCache calls sizeOf when an entry is added and when it is removed.
 */
package com.tapsdk.tapad.internal.runtime.image;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * ImageLoader's memory cache of decoded images by cache key, bounded by bytes: a still image
 * counts its bitmap's pixels at 4 bytes each, a GIF the bytes its movie was parsed from.
 */
public final class BitmapLruCache extends LruCache<String, DecodedImage> {

    public BitmapLruCache(int maxBytes) {
        super(maxBytes);
    }

    @Override
    protected int sizeOf(String key, DecodedImage value) {
        int size = 0;
        Bitmap bitmap = value.bitmap;
        if (bitmap != null) {
            // Width and height stay readable after recycle(), so an entry is sized the same on
            // put and on removal.
            size += bitmap.getWidth() * bitmap.getHeight() * 4;
        }
        // A GIF adds its raw bytes only when it has both a movie and the bytes.
        if (value.movie != null && value.rawBytes != null) {
            size += value.rawBytes.length;
        }
        // At least 1, so even an entry with no bitmap and no movie counts toward the limit; a
        // 100x50 bitmap counts 100*50*4 = 20000.
        return Math.max(1, size);
    }
}
