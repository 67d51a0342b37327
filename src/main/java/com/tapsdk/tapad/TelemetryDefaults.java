/*
 * Holds one constant, read once from a JVM system property when the class initialises; setting the
 * property afterwards does not change it.
 */
package com.tapsdk.tapad;

/**
 * Fallback telemetry server of the mediation, used until a list of servers is cached. The server
 * is not part of this project: the system property "tapad.telemetry.serverUrl" points it at one;
 * unset, it is empty and events stay queued in the telemetry core.
 */
public final class TelemetryDefaults {
    public static final String DEFAULT_SERVER_URL = System.getProperty("tapad.telemetry.serverUrl", "");

    private TelemetryDefaults() {
    }
}
