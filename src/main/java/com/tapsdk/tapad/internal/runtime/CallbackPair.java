/*
 * Immutable pairing of an integer code with a VoidCallback to run.
 */
package com.tapsdk.tapad.internal.runtime;

public final class CallbackPair {

    public final int code;
    public final VoidCallback callback;

    public CallbackPair(int code, VoidCallback callback) {
        this.code = code;
        this.callback = callback;
    }
}
