/*
 * Six event kinds, declared in the order of videoOnEvent types 0 to 5.
 */
package com.tapsdk.tapad.internal.runtime;

/**
 * Video player events a runtime callback can be registered for (videoOnEvent event types 0..5).
 */
public enum VideoEvent {
    VIDEO_PROGRESS,
    VIDEO_COMPLETE,
    VIDEO_ERROR,
    VIDEO_READY,
    VIDEO_FIRST_FRAME,
    VIDEO_SIZE_CHANGED
}
