package com.tapsdk.tapad.internal.runtime.fallback;

/**
 * Settings handed to a FallbackPresentationSession. The session takes its timings from the
 * runtime's effect batches, so the default configuration carries no values of its own.
 */
public final class FallbackConfig {
}
