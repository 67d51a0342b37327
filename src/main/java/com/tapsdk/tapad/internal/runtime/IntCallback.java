/*
 * Callback that receives a single int through onValue.
 */
package com.tapsdk.tapad.internal.runtime;

public interface IntCallback {
    void onValue(int value);
}
