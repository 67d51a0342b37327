/*
 * Shows a native feed ad's content each time the wrapped view is attached to a window: in fallback
 * mode it draws the fallback image into the stored layout, otherwise it presents the media there,
 * and detaching does nothing.
 */
package com.tapsdk.tapad.internal;

import android.view.View;
import android.widget.FrameLayout;

public final class FeedAttachStateListener implements View.OnAttachStateChangeListener {
    public final NativeFeedAdImpl feedAd;
    public final FrameLayout       layout;

    public FeedAttachStateListener(NativeFeedAdImpl adWrapper, FrameLayout frameLayout) { feedAd = adWrapper; layout = frameLayout; }

    @Override public void onViewDetachedFromWindow(View view) {}

    @Override
    public void onViewAttachedToWindow(View view) {
        if (feedAd.fallbackMode) { feedAd.showFallbackImage(layout, false); } else { feedAd.presentMedia(layout); }
    }
}
