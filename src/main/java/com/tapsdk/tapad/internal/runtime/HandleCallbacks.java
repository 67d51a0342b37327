/*
 * Per-handle table from VideoEvent to the runtime callback handle; the EnumMap holds at most one
 * callback per event.
 */
package com.tapsdk.tapad.internal.runtime;

import java.util.EnumMap;

/**
 * The runtime callback handles registered for one video handle, one per event. Guarded by the
 * owning {@link CallbackRegistry}'s lock.
 */
public final class HandleCallbacks {
    public final EnumMap<VideoEvent, Integer> callbacks = new EnumMap<>(VideoEvent.class);
}
