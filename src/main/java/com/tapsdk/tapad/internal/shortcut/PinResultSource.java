/*
 * Lists the paths that can settle a pin request, from the launcher callback to an exception.
 */
package com.tapsdk.tapad.internal.shortcut;

/** Which path produced a pin result. */
public enum PinResultSource {
    STANDARD_CALLBACK,
    PINNED_SHORTCUTS_QUERY,
    TIMEOUT,
    LOCAL_VALIDATION,
    EXCEPTION
}
