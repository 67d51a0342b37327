/*
 * Builds a chaining uncaught-exception handler: the listener is told first, and whatever it throws
 * is swallowed, so the previous handler always gets the same thread and throwable afterwards.
 */
package com.tapsdk.tapad.internal.observability;

/**
 * Wraps the default uncaught-exception handler so the crash listener hears of a crash before the
 * previous handler runs. installed is guarded by lock; the reporter installs the wrapper once.
 */
final class CrashHandlerInstaller {

    static final Object lock = new Object();
    static boolean installed;

    private CrashHandlerInstaller() {
    }

    static Thread.UncaughtExceptionHandler wrap(final Thread.UncaughtExceptionHandler previous,
                                                final CrashListener listener) {
        return (thread, error) -> {
            try {
                listener.onCrash(error);
            } catch (Throwable ignored) {
                // the previous handler still runs
            }
            // With no previous handler, the wrapper stops after the listener.
            if (previous != null) {
                previous.uncaughtException(thread, error);
            }
        };
    }
}
