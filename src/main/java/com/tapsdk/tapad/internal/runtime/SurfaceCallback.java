/*
 * Connects one generation of a VideoHostLayout surface to video playback. When the surface is
 * created, the holder is attached to the bound session's player and playback is resumed or
 * prepared; when it is destroyed, playback is suspended. Both act only if the layout is not
 * released, the token still equals the layout's generation, and VideoPlayerManager confirms the
 * session's generation, so callbacks from an older surface do nothing.
 */
package com.tapsdk.tapad.internal.runtime;

import android.view.SurfaceHolder;

public final class SurfaceCallback implements SurfaceHolder.Callback {
    public final VideoHostLayout owner;
    /**
     * The layout generation this callback was made for; compared with the layout's current
     * generation on each event.
     */
    public final int surfaceToken;

    public SurfaceCallback( VideoHostLayout owner, int surfaceToken )
    {
        this.owner = owner;
        this.surfaceToken = surfaceToken;
    }

    @Override
    public final void surfaceCreated( SurfaceHolder holder )
    {
        SurfaceListener listener = this.owner.surfaceListener;
        if (listener != null && !this.owner.released && this.surfaceToken == this.owner.generation) {
            // Assumes the listener set on the layout is a SurfaceTargetBinding; any other type
            // would throw ClassCastException here.
            SurfaceTargetBinding binding = (SurfaceTargetBinding)listener;
            if (VideoPlayerManager.isCurrentGeneration(binding.session, this.surfaceToken)) {
                // The display is set before resuming so playback renders to the new holder.
                binding.session.player.setDisplay(holder);
                VideoPlayerManager.resumeOrPrepare(binding.slot, binding.session, binding.owner);
            }
        }

    }

    @Override
    public final void surfaceChanged( SurfaceHolder holder, int format, int width, int height )
    {
    }

    @Override
    public final void surfaceDestroyed( SurfaceHolder holder )
    {
        SurfaceListener listener = this.owner.surfaceListener;
        if (listener != null && !this.owner.released && this.surfaceToken == this.owner.generation) {
            SurfaceTargetBinding binding = (SurfaceTargetBinding)listener;
            if (VideoPlayerManager.isCurrentGeneration(binding.session, this.surfaceToken)) {
                // The token is passed on so VideoPlayerManager can tie the suspend to this surface
                // generation.
                VideoPlayerManager.suspendForSurface(binding.owner, binding.slot, binding.session, this.surfaceToken);
            }
        }

    }
}
