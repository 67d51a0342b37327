package com.tapsdk.tapad.internal.runtime;

/**
 * Marker with no methods; SurfaceCallback casts it to SurfaceTargetBinding.
 */
public interface SurfaceListener
{
}
