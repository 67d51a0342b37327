/*
 * Thin wrapper over android.util.Log under one tag.
 */
package com.tapsdk.tapad.group.utils;

import android.util.Log;

/** The mediation's log: debug lines only when the publisher enabled debug, errors always. */
public final class DirichletADLogger {

    private static final String TAG = "DirichletAD";

    /**
     * Volatile so a setting made on one thread is seen by loggers on others.
     */
    private static volatile boolean isDebug;

    private DirichletADLogger() {
    }

    public static void setIsDebug(boolean debug) {
        isDebug = debug;
    }

    public static void d(String message) {
        if (isDebug) {
            // String.valueOf makes a null message log as "null" instead of failing.
            Log.d(TAG, String.valueOf(message));
        }
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
