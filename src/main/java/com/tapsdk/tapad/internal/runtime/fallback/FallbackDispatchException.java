/*
 * Checked error for a failed native dispatch, with the status in the message; wrapped causes
 * report -1.
 */
package com.tapsdk.tapad.internal.runtime.fallback;

public final class FallbackDispatchException extends Exception {
    public FallbackDispatchException(int statusCode) {
        super("fallback Rust dispatch failed: " + statusCode);
    }

    public FallbackDispatchException(Throwable cause) {
        super("fallback Rust dispatch failed: -1", cause);
    }
}
