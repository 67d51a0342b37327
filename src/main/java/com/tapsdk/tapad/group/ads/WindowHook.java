/*
 * Record of one hooked window, kept so the hook can be undone: restore swaps original back only
 * while decorated is still the window's current callback.
 */
package com.tapsdk.tapad.group.ads;

import android.app.Activity;
import android.view.Window;

/**
 * One window callback replaced by an ActivityWindowWatcher: the Activity, its original callback,
 * the proxy put in its place and the proxy's handler.
 */
public final class WindowHook {
    public final Activity activity;
    public final Window.Callback original;
    public final Window.Callback decorated;
    public final WindowCallbackProxy handler;

    /**
     * Holds a strong reference to the Activity, which stays reachable for as long as this hook is.
     */
    public WindowHook(Activity activity, Window.Callback original, Window.Callback decorated,
                      WindowCallbackProxy handler) {
        this.activity = activity;
        this.original = original;
        this.decorated = decorated;
        this.handler = handler;
    }

    /**
     * Puts the original callback back, but only while the proxy is still the window's callback,
     * so a callback someone set after the hook is left alone.
     */
    public void restore() {
        // Any error from getWindow, getCallback or setCallback is swallowed, so restore never
        // throws to its caller.
        try {
            Window window = activity.getWindow();
            if (window != null && window.getCallback() == decorated) {
                window.setCallback(original);
            }
        } catch (Throwable ignored) {
        }
    }
}
