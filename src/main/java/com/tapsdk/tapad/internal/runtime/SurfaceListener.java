package com.tapsdk.tapad.internal.runtime;

/**
 * Receives a new surface of a video host; SurfaceCallback casts it to SurfaceTargetBinding.
 */
public interface SurfaceListener
{
    void onSurfaceChanged(int generation, android.view.Surface surface);
}
