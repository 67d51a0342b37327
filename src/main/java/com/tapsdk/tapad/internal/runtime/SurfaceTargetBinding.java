/*
 * Routes surface changes from a VideoHostLayout into one AdSession's player, identified by slot
 * and owned by a VideoPlayerManager.
 */
package com.tapsdk.tapad.internal.runtime;

import android.view.Surface;

public final class SurfaceTargetBinding implements SurfaceListener {

    public final VideoPlayerManager owner;
    public final AdSession session;
    public final int slot;

    public SurfaceTargetBinding(int slot, AdSession session, VideoPlayerManager owner) {
        this.owner = owner;
        this.session = session;
        this.slot = slot;
    }

    @Override
    public final void onSurfaceChanged(int generation, Surface surface) {
        // Events tagged with an old generation come from a replaced view and are dropped.
        if (!VideoPlayerManager.isCurrentGeneration(session, generation)) return;
        // The new surface is set before resumeOrPrepare, so playback restarts or prepares onto it.
        session.player.setSurface(surface);
        VideoPlayerManager.resumeOrPrepare(slot, session, owner);
    }
}
