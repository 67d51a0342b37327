/*
 * A shortcut icon given as a bitmap; the constructor throws NullPointerException on null, so
 * bitmap is never null afterwards.
 */
package com.tapsdk.tapad.internal.shortcut;

import android.graphics.Bitmap;

import java.util.Objects;

public final class BitmapShortcutIcon extends ShortcutIcon {
    public final Bitmap bitmap;

    public BitmapShortcutIcon(Bitmap bitmap) {
        this.bitmap = Objects.requireNonNull(bitmap, "Shortcut icon bitmap must not be null.");
    }
}
