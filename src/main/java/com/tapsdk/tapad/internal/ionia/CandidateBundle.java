/*
 * Immutable value that the file store hands to IoniaController, which passes its bytes to the
 * security host.
 */
package com.tapsdk.tapad.internal.ionia;

/** The bytes of one stored Ionia security package and its version. */
public final class CandidateBundle {
    /**
     * Stored as given, without a copy.
     */
    public final byte[] bytes;
    public final long version;
    /** True for a staged candidate that is not yet committed as current. */
    public final boolean staged;

    public CandidateBundle(byte[] bytes, long version, boolean staged) {
        this.bytes = bytes;
        this.version = version;
        this.staged = staged;
    }
}
