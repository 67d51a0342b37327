/*
 * Asks the given TextStyler to cancel a text view's pending load when that view is detached from
 * its window; attaching does nothing.
 */
package com.tapsdk.tapad.internal.runtime.view;

import android.view.View;
import android.widget.TextView;

/**
 * Cancels a text view's pending drawableLeft load when the view leaves the window.
 */
public final class TextDetachListener implements View.OnAttachStateChangeListener {
    private final TextStyler styler;

    public TextDetachListener(TextStyler styler) {
        this.styler = styler;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // Views that are not TextViews are ignored, so the listener can be registered on any view.
        if (v instanceof TextView) styler.cancelLoad((TextView) v);
    }
}
