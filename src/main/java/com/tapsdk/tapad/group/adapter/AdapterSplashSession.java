package com.tapsdk.tapad.group.adapter;

/**
 * A splash session of a network adapter, either hosted or native.
 */
public interface AdapterSplashSession extends AdapterAdSession {
    /** Wall-clock time in milliseconds after which the splash may no longer be shown; 0 once released. */
    long getExpirationTimestamp();
}
