/*
 * Immutable one-field event; effectType is fixed when the event is built and never changes.
 */
package com.tapsdk.tapad.internal.runtime.fallback;

/** Emitted once when a presentation session finishes; effectType is its finish reason. */
public final class FinishedEvent {
    public final int effectType;

    public FinishedEvent(int effectType) {
        this.effectType = effectType;
    }
}
