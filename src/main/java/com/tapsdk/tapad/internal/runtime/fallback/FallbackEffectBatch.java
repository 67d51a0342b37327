/*
 * Immutable holder of one runtime reply; the effects array is kept as given, so it is shared with
 * whoever built the batch.
 */
package com.tapsdk.tapad.internal.runtime.fallback;

/** A decoded runtime reply: the wire state (0 idle, 1 active, 2 terminating) and its effects. */
public final class FallbackEffectBatch {
    public final int state;
    public final FallbackEffect[] effects;

    public FallbackEffectBatch(int state, FallbackEffect[] effects) {
        this.state = state;
        this.effects = effects;
    }
}
