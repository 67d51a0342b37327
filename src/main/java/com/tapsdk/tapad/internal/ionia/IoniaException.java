/*
 * Unchecked, so parsers can throw it without declaring it; it carries only a message.
 */
package com.tapsdk.tapad.internal.ionia;

/** A malformed Ionia byte message (bad length or truncated field). */
public final class IoniaException extends RuntimeException {
    public IoniaException(String message) {
        super(message);
    }
}
