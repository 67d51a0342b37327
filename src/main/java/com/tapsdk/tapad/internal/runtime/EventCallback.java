package com.tapsdk.tapad.internal.runtime;

/**
 * Callback for an event given as a name and a payload.
 */
public interface EventCallback {

    /**
     * Called when an event is emitted.
     *
     * @param eventName event name
     * @param payload   event payload
     */
    void onEvent(String eventName, String payload);
}
