/*
 * Single callback for playback of a video handle starting.
 */
package com.tapsdk.tapad.internal.runtime;

/**
 * Told when playback of a video handle starts.
 */
public interface PlayStartListener {
    void onPlayStart(int handle);
}
