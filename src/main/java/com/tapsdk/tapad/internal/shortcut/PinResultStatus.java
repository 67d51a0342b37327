/*
 * Outcomes of a pin request; reordering these constants changes the ordinal values that get
 * reported.
 */
package com.tapsdk.tapad.internal.shortcut;

/** Outcome of one pin request; HostAPIImpl reports the ordinal. */
public enum PinResultStatus {
    SUCCESS,
    ALREADY_PINNED,
    REQUEST_NOT_SUPPORTED,
    REQUEST_REJECTED,
    CANCELLED_OR_TIMEOUT,
    ERROR
}
