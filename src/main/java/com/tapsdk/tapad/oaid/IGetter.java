/*
 * Callback pair through which the id readers report either a found id or a failure.
 */
package com.tapsdk.tapad.oaid;

/**
 * Receives the outcome of one device-id read: the id, or the error that stopped it.
 */
public interface IGetter {
    void onOAIDGetComplete(String result);

    void onOAIDGetError(Exception error);
}
