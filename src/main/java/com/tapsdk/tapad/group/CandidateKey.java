/*
 * Value key in which the native handle and the string must both match for equality; hashCode is
 * hash(handle) * 31 + hash(key), so key must be non-null for either method.
 */
package com.tapsdk.tapad.group;

/** Equality key made of a native handle and a string key. */
public final class CandidateKey {
    public final long handle;
    public final String key;

    public CandidateKey(long handle, String key) {
        this.handle = handle;
        this.key = key;
    }

    @Override
    public boolean equals(Object value) {
        if (!(value instanceof CandidateKey)) return false;
        final CandidateKey other = (CandidateKey) value;
        return handle == other.handle && key.equals(other.key);
    }

    @Override
    public int hashCode() {
        return Long.valueOf(handle).hashCode() * 31 + key.hashCode();
    }
}
