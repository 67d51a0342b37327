/*
 * Single callback for a change in a video handle's pixel size.
 */
package com.tapsdk.tapad.internal.runtime;

/**
 * Told when the video size of a handle changes.
 */
public interface VideoSizeListener {
    void onVideoSize(int handle, int width, int height);
}
