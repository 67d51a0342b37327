/*
 * Body of the retry timer: it clears the dispatcher's scheduled-retry marker under its lock, then
 * starts a forced flush outside it.
 */
package com.tapsdk.tapad.internal.telemetry;

/** Fires once the retry delay has passed: the pending batch is sent again, as a forced flush. */
public final class RetryTask implements Runnable {
	public final TelemetryDispatcher dispatcher;

	public RetryTask(TelemetryDispatcher dispatcher) {
		this.dispatcher = dispatcher;
	}

	@Override
	public void run() {
		synchronized (dispatcher) {
			dispatcher.scheduledRetry = null;
		}
		dispatcher.flush(true, false);
	}
}
