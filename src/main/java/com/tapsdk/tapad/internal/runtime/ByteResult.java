/*
 * Holds a status code and a byte payload; the mediation bridge treats a status above zero as
 * carrying usable data.
 */
package com.tapsdk.tapad.internal.runtime;

public final class ByteResult {

    public final int status;
    public final byte[] data;

    public ByteResult(int status, byte[] data) {
        this.status = status;
        this.data = data;
    }
}
