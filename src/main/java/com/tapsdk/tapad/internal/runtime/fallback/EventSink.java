/*
 * Callback through which a session reports its end, with the finish reason inside the event.
 */
package com.tapsdk.tapad.internal.runtime.fallback;

/** Receives the single FinishedEvent of a presentation session. */
public interface EventSink {
    void emit(FinishedEvent event);
}
