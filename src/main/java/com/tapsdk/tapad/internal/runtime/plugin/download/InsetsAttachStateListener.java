/*
 * Removes itself before requesting insets, so a later re-attach asks again only if it is added
 * again; detaching does nothing.
 */
package com.tapsdk.tapad.internal.runtime.plugin.download;

import android.view.View;

/** Asks once for window insets when the view gets attached, then removes itself. */
public final class InsetsAttachStateListener implements View.OnAttachStateChangeListener {
    @Override
    public void onViewAttachedToWindow(View v) {
        v.removeOnAttachStateChangeListener(this);
        v.requestApplyInsets();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
    }
}
