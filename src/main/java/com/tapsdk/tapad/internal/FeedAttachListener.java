/*
 * Starts showing an express feed ad when its host layout attaches to a window: fallback ads draw
 * their static fallback into it, others present their template. Detaching does nothing.
 */
package com.tapsdk.tapad.internal;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Observes when the returned host is attached to a window.
 */
public final class FeedAttachListener implements View.OnAttachStateChangeListener {
    public final ExpressFeedAd owner;
    public final FrameLayout layout;

    public FeedAttachListener(ExpressFeedAd owner, FrameLayout layout) {
        this.owner = owner;
        this.layout = layout;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        if (owner.fallback) owner.showFallback(layout);
        else owner.presentTemplate(layout);
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
    }
}
