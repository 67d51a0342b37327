/*
 * Loads the native library named by LIBRARY_NAME at most once per process, with double-checked
 * locking on the class.
 */
package com.tapsdk.tapad.internal.runtime;

/**
 * Loads the native library behind every native method of the runtime. A successful load is
 * remembered; a failed one throws the loader's error to the caller and is tried again on the
 * next call.
 */
public final class NativeLoader {

    public static final String LIBRARY_NAME = "dirichlet";
    private static volatile boolean loaded;

    private NativeLoader() {
    }

    public static void load() {
        // The volatile flag lets calls after a successful load skip the lock.
        if (loaded) {
            return;
        }
        synchronized (NativeLoader.class) {
            if (!loaded) {
                // If loadLibrary throws, loaded stays false and the error reaches the caller, so
                // the next load() tries again.
                System.loadLibrary(LIBRARY_NAME);
                loaded = true;
            }
        }
    }
}
