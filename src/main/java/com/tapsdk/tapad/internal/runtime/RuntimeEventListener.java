/*
 * Listener for one surface slot's runtime events, with an isInactive check and a close callback.
 */
package com.tapsdk.tapad.internal.runtime;

/**
 * Receives a surface slot's runtime events. The slot registry keeps only a weak reference and
 * drops listeners that report themselves inactive.
 */
public interface RuntimeEventListener {

    void onRuntimeEvent(String event, String detail);

    boolean isInactive();

    /** Called when the slot is removed with notification. */
    void closeSurface();
}
