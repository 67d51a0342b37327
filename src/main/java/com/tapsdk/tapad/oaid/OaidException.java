/*
 * Unchecked exception that the id readers throw or hand to IGetter.onOAIDGetError, wrapping either
 * a message or a cause.
 */
package com.tapsdk.tapad.oaid;

/**
 * A device-id read that failed or is not allowed.
 */
public class OaidException extends RuntimeException {
    public OaidException(String message) {
        super(message);
    }

    public OaidException(Throwable cause) {
        super(cause);
    }
}
