/*
 * Keeps the numeric failure code in a public final field next to the message, and holds no cause.
 */
package com.tapsdk.tapad.exceptions;

/**
 * A failed ad SDK request (such as a user-action upload) with the code the Core module or the SDK
 * gave.
 */
public class AdException extends Exception {

    public final int code;

    public AdException(int code, String message) {
        super(message);
        this.code = code;
    }
}
