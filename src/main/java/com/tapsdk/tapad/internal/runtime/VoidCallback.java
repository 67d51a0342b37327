/*
 * Callback with a single no-argument completion method, onDone.
 */
package com.tapsdk.tapad.internal.runtime;

public interface VoidCallback {
    void onDone();
}
