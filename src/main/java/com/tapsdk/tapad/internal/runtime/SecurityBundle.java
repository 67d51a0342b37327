/*
 * Immutable holder of a security package's version, payload and signature bytes.
 */
package com.tapsdk.tapad.internal.runtime;

/**
 * A security package split by the runtime: its version, the code payload and the sidecar that
 * signs it.
 */
public final class SecurityBundle {

    public final long version;
    public final byte[] payload;
    public final byte[] signature;

    public SecurityBundle(long version, byte[] payload, byte[] signature) {
        this.version = version;
        this.payload = payload;
        this.signature = signature;
    }
}
