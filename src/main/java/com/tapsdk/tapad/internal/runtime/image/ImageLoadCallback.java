/*
 * Completion callback; bitmap and error come in the same call, so an implementation has to check
 * which one is set.
 */
package com.tapsdk.tapad.internal.runtime.image;

import android.graphics.Bitmap;

/**
 * Told once when an image request ends: with the bitmap on success, or with the error.
 */
public interface ImageLoadCallback {

    void onComplete(ImageRequest2 request, Bitmap bitmap, Exception error);
}
