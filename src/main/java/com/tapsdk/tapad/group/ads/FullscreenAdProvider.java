/*
 * Event sink for a RewardSessionBridge's native fullscreen session. It counts as active until the
 * bridge's destroyed flag is set, uses the bridge session's getDurationMillis value as the current
 * position, and reports a view-show event whenever a media view is acquired.
 */
package com.tapsdk.tapad.group.ads;

import android.view.View;

import com.tapsdk.tapad.group.adapter.AdapterNativeFullscreenBinding;

public final class FullscreenAdProvider extends AbstractAdEventSink {
    public final RewardSessionBridge owner;
    public AdapterNativeFullscreenBinding binding;

    public FullscreenAdProvider(RewardSessionBridge owner) {
        this.owner = owner;
    }

    @Override
    public boolean isActive() {
        return !owner.destroyed.get();
    }

    @Override
    public long currentPositionMs() {
        return owner.requireNativeSession().getDurationMillis();
    }

    @Override
    public void afterViewAcquired(View mediaView) {
        AdEventTracker.reportViewShow(owner, mediaView);
    }

}
