/*
 * Immutable snapshot of an OaidResultBuilder's code, taken when the constructor runs; later
 * changes to the builder do not affect it.
 */
package com.tapsdk.tapad.internal.oaid;

/**
 * Outcome of an MSA init or fetch: 0 is success; 1001 SDK missing or not ready, 1002 certificate
 * refused, 2001-2005 fetch failures (2003 timeout), -1 no context.
 */
public final class OaidResult {
    public final int code;

    public OaidResult(OaidResultBuilder builder) {
        this.code = builder.code;
    }
}
