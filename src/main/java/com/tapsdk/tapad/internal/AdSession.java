/*
 * Identifies a presented ad for event reports.
 */
package com.tapsdk.tapad.internal;

/**
 * An ad that a host activity presents. The activity reports show, close and touch events under
 * the ad's request id and track id.
 */
public interface AdSession {
    String getRequestId();

    String getTrackId();
}
