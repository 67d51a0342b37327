/*
 * Immutable record of one pin outcome: status says what happened, source says which path decided
 * it, and verifiedPinned tells whether the pinned-shortcuts list confirmed it.
 */
package com.tapsdk.tapad.internal.shortcut;

/** The single result a pin request reports to its session. */
public final class PinResult {
    public final String shortcutId;
    public final PinResultStatus status;
    public final PinResultSource source;
    /** True when the pinned-shortcuts query confirmed the shortcut. */
    public final boolean verifiedPinned;
    /**
     * Free-form detail text, stored as given and possibly null.
     */
    public final String message;

    public PinResult(String shortcutId, PinResultStatus status, PinResultSource source,
                     boolean verifiedPinned, String message) {
        this.shortcutId = shortcutId;
        this.status = status;
        this.source = source;
        this.verifiedPinned = verifiedPinned;
        this.message = message;
    }
}
