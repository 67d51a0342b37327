/*
 * Immutable effect; type decides how value is read: as milliseconds for types 1 and 2, or as a
 * reason code for type 3.
 */
package com.tapsdk.tapad.internal.runtime.fallback;

/**
 * One effect of a batch: type 1 arms a timer of value ms, type 2 shows the overlay with a
 * closable delay of value ms, type 3 finishes with reason value.
 */
public final class FallbackEffect {
    public final int type;
    public final int value;

    public FallbackEffect(int type, int value) {
        this.type = type;
        this.value = value;
    }
}
