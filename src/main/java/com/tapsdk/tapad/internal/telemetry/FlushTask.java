/*
 * Runs one flush pass through TelemetryDispatcher.flushBatch. Then, under the dispatcher's lock,
 * it clears flushing and reads the pending flags. A positive retry delay takes precedence over a
 * flush that was asked for meanwhile.
 */
package com.tapsdk.tapad.internal.telemetry;

/**
 * Runs on the dispatcher's executor: sends batches until none is due, then runs a flush that was
 * asked for meanwhile, or schedules the retry the core asked for.
 */
public final class FlushTask implements Runnable {
	public final TelemetryDispatcher dispatcher;
	public final boolean force;

	public FlushTask(TelemetryDispatcher dispatcher, boolean force) {
		this.dispatcher = dispatcher;
		this.force = force;
	}

	@Override
	public void run() {
		long retryDelayMs = 0;
		try {
			retryDelayMs = TelemetryDispatcher.flushBatch(dispatcher, force);
		} catch (Throwable ignored) {
			// Any throwable from the batch turns the dispatcher off; retryDelayMs then stays 0, so
			// only a pending flush can follow.
			dispatcher.enabled = false;
		}
		boolean again;
		boolean forceAgain;
		synchronized (dispatcher) {
			dispatcher.flushing = false;
			again = dispatcher.flushPending;
			forceAgain = dispatcher.forcePending;
		}
		if (retryDelayMs > 0) {
			TelemetryDispatcher.scheduleRetry(dispatcher, retryDelayMs);
		} else if (again) {
			dispatcher.flush(forceAgain, false);
		}
	}
}
