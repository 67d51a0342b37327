/*
 * Single-method callback; a failed runtime call surfaces as FallbackDispatchException instead of a
 * batch.
 */
package com.tapsdk.tapad.internal.runtime.fallback;

/** One runtime call of a presentation session that yields the next effect batch. */
public interface BatchSupplier {
    FallbackEffectBatch call() throws FallbackDispatchException;
}
