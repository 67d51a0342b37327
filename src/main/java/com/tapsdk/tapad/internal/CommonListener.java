/*
 * Declares a single error callback: an integer code with a readable message.
 */
package com.tapsdk.tapad.internal;

/**
 * The failure half that every load listener of TapAdNative shares.
 */
public interface CommonListener {
    void onError(int code, String message);
}
