/*
 * Single callback with a video handle's position and duration in seconds.
 */
package com.tapsdk.tapad.internal.runtime;

/**
 * Receives the playback position and duration, in seconds, of a video handle.
 */
public interface ProgressListener {
    void onProgress(int handle, float position, float duration);
}
