/*
 * Single callback, keyed by video handle, for playback reaching the end.
 */
package com.tapsdk.tapad.internal.runtime;

/**
 * Told by VideoPlayerManager when the video of a handle has played to its end.
 */
public interface CompletionListener {
    void onIndex(int handle);
}
