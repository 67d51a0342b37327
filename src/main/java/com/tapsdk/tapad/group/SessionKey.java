/*
 * Immutable value key whose equals and hashCode cover both fields, so it can index a hash map of
 * auto-pool sessions.
 */
package com.tapsdk.tapad.group;

/** Key of an auto-pool session: one session lives per (space id, format). */
public final class SessionKey {
    public final long spaceId;
    public final String format;

    public SessionKey(long spaceId, String format) {
        this.spaceId = spaceId;
        this.format = format;
    }

    @Override
    public boolean equals(Object value) {
        if (!(value instanceof SessionKey)) return false;
        final SessionKey other = (SessionKey) value;
        return spaceId == other.spaceId && format.equals(other.format);
    }

    @Override
    public int hashCode() {
        // Combines both fields to match equals, so equal keys always hash alike. For spaceId 5 the
        // first term is 5 * 31 = 155, before the format's hash is added.
        return Long.valueOf(spaceId).hashCode() * 31 + format.hashCode();
    }
}
