/*
 * Hook that may replace an event's field map or drop the event.
 */
package com.tapsdk.tapad.internal.telemetry;

import java.util.Map;

/** Rewrites the fields of an incoming event before it is tracked; null drops the event. */
public interface EventFilter {
	Map<String, Object> apply(Map<String, Object> fields);
}
