/*
 * Must be attached only to ImageView instances, because the detached view is cast without a check.
 * Re-testing attachment inside the posted task lets a view that is reattached before that pass
 * keep its load.
 */
package com.tapsdk.tapad.internal.runtime.image;

import android.view.View;
import android.widget.ImageView;

/**
 * Hands an image view to the image loader if it is still detached from its window
 * on the next main-thread pass.
 */
public final class DetachedViewEvictor implements View.OnAttachStateChangeListener {

    @Override
    public void onViewAttachedToWindow(View view) {
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        final ImageView imageView = (ImageView) view;
        ImageLoader.mainHandler.post(() -> {
            if (!imageView.isAttachedToWindow()) {
                ImageLoader.cancelView(imageView);
            }
        });
    }
}
