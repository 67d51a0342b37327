/*
 * Body of the deadline timer: it clears the dispatcher's scheduled-flush marker under the
 * dispatcher's lock, then asks for a forced flush outside that lock.
 */
package com.tapsdk.tapad.internal.telemetry;

/** Fires when the delivery deadline of the oldest queued event is reached: sends what is queued. */
public final class DeadlineFlushTask implements Runnable {
	public final TelemetryDispatcher dispatcher;

	public DeadlineFlushTask(TelemetryDispatcher dispatcher) {
		this.dispatcher = dispatcher;
	}

	@Override
	public void run() {
		// Locks on the dispatcher object itself, the same monitor FlushTask uses for its flags.
		synchronized (dispatcher) {
			dispatcher.scheduledFlush = null;
		}
		dispatcher.flush(true, false);
	}
}
