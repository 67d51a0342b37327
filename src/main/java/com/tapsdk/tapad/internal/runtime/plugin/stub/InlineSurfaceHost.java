package com.tapsdk.tapad.internal.runtime.plugin.stub;

/**
 * Marks a slot key that presents through an inline host (the splash presenter): InlineSplashHost
 * binds its media and action views only for slots whose key is one.
 */
public interface InlineSurfaceHost {
}
