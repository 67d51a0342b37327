/*
 * Single callback for a video handle's player finishing preparation.
 */
package com.tapsdk.tapad.internal.runtime;

/**
 * Told when the player of a video handle is prepared.
 */
public interface PreparedListener {
    void onPrepared(int handle);
}
