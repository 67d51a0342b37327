/*
 * Single callback for a video handle failing for good, with the player's code and message.
 */
package com.tapsdk.tapad.internal.runtime;

/**
 * Told by VideoPlayerManager when a video handle has failed for good.
 */
public interface ErrorListener {
    void onError(int handle, int code, String message);
}
