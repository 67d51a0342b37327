/*
 * Pairs the status object with the id, so a caller can see why an id is empty.
 */
package com.tapsdk.tapad.internal.oaid;

/**
 * Receives the result of an MSA fetch with the id it got ("" on failure).
 */
public interface OaidPairCallback {
    void onResult(OaidResult result, String oaid);
}
