/*
 * Single-method callback that carries only the id string, with no status code.
 */
package com.tapsdk.tapad.internal.oaid;

/**
 * Receives a source's device id ("" when it has none).
 */
public interface OaidCallback {
    void onResult(String oaid);
}
