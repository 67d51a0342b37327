/*
 * Mutable, unsynchronized code holder that the OaidResult constructor reads once.
 */
package com.tapsdk.tapad.internal.oaid;

/**
 * Collects the code of an OaidResult while a fetch runs (0 means success).
 */
public final class OaidResultBuilder {
    public int code;
}
