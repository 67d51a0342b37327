/*
 * Single-method callback that delivers one serialized result frame as raw bytes.
 */
package com.tapsdk.tapad.internal.runtime;

/**
 * Receives each serialized result frame (DraaFrame) of an AssetLoader task, at most one per task.
 */
public interface AssetCallback {

    void onFrame(byte[] frame);
}
