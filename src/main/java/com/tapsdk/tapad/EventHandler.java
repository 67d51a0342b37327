/*
 * Is the single callback through which ad screen views pass DialogEvents.
 */
package com.tapsdk.tapad;

/**
 * Takes the interactions the views of an ad screen report.
 */
public interface EventHandler {
    void onEvent(DialogEvent event);
}
