/*
 * Wraps one Handler in a final field so it can be passed around and shared as a single value.
 */
package com.tapsdk.tapad.group;

import android.os.Handler;

/** Holds the main-thread handler that init timeouts are posted on. */
public final class MainThreadHandler {
    public final Handler handler;

    public MainThreadHandler(Handler handler) {
        this.handler = handler;
    }
}
