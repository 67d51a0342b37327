/*
 * Single callback for a recoverable playback error on a video handle.
 */
package com.tapsdk.tapad.internal.runtime;

/**
 * Told of a recoverable playback error (a retry follows), with the player's code and a detail text.
 */
public interface StatusListener {
    void onStatus(int handle, int code, String detail);
}
