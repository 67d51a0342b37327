/*
 * One callback; views is a raw List, so the listener casts its elements itself.
 */
package com.tapsdk.tapad.internal.runtime.plugin;

import java.util.List;

/**
 * Told by {@link ViewHitTester} whenever its registered action views change; gets an unmodifiable
 * snapshot of them.
 */
public interface PluginTouchListener {

    void onViewsChanged(List views);
}
