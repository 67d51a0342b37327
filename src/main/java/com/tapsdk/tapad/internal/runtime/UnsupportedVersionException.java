/*
 * Checked exception with the fixed message "unsupported version" and no cause.
 */
package com.tapsdk.tapad.internal.runtime;

public final class UnsupportedVersionException extends Exception {
    public UnsupportedVersionException() {
        super("unsupported version");
    }
}
