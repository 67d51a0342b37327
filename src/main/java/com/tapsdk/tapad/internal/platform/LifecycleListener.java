/*
 * Single-callback interface for foreground changes; the flag carries the new state.
 */
package com.tapsdk.tapad.internal.platform;

/**
 * Told by AppLifecycleTracker when the app moves between foreground (true) and background (false).
 */
public interface LifecycleListener {
    void notifyShellsVisibility(boolean foreground);
}
