/*
 * Callback that is handed a VoidCallback through onResult.
 */
package com.tapsdk.tapad.internal.runtime;

public interface ResultCallback {
    void onResult(VoidCallback callback);
}
