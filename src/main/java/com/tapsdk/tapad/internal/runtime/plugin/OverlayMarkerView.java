/*
 * An ImageView that fills a FrameLayout parent and scales its bitmap to fit inside it with the
 * aspect ratio kept. Its class alone is what removeFrom checks to find and remove it.
 */
package com.tapsdk.tapad.internal.runtime.plugin;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.FrameLayout;
import android.widget.ImageView;

/** The attribution image an overlay puts into a slot group; replaceOverlay removes it by type. */
public final class OverlayMarkerView extends ImageView {
    public OverlayMarkerView(Context context, Bitmap bitmap) {
        super(context);
        setImageBitmap(bitmap);
        setScaleType(ScaleType.FIT_CENTER);
        setAdjustViewBounds(true);
        setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }
}
