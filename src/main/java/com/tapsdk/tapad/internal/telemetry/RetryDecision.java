/*
 * Immutable holder of one delay in milliseconds; the constructor accepts any value unchecked.
 */
package com.tapsdk.tapad.internal.telemetry;

/** What the core decided after a delivery: retry after delayMs, or 0 to go on with the next batch. */
public final class RetryDecision {
	public final long delayMs;

	public RetryDecision(long delayMs) {
		this.delayMs = delayMs;
	}
}
