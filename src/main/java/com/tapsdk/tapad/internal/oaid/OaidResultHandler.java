/*
 * InitResultDispatcher calls it, substituting code 1001 when init gives no result.
 */
package com.tapsdk.tapad.internal.oaid;

/**
 * Receives the result of setting up the MSA client.
 */
public interface OaidResultHandler {
    void onResult(OaidResult result);
}
