/*
 * Two static calls that must pair up: the Object that bind returns is what unbind needs to remove
 * the same callback. Callers hold it as Object, so they never name the Android 13 type.
 */
package com.tapsdk.tapad.internal.runtime.plugin.stub;

import android.app.Activity;
import android.os.Build;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

/**
 * Routes the back gesture of Android 13 and later to an action through the window's
 * OnBackInvokedDispatcher. bind returns the registered callback (null below 13), unbind removes it.
 */
public final class BackCallbackBinder {
    private BackCallbackBinder() {
    }

    public static Object bind(Activity activity, Runnable onBack) {
        // Below Android 13 nothing is registered and null is returned, and unbind then returns at
        // once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return null;
        // A method reference to onBack.run, so each back gesture runs the action directly.
        OnBackInvokedCallback callback = onBack::run;
        activity.getOnBackInvokedDispatcher().registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT, callback);
        return callback;
    }

    public static void unbind(Activity activity, Object callback) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                || !(callback instanceof OnBackInvokedCallback)) return;
        activity.getOnBackInvokedDispatcher().unregisterOnBackInvokedCallback(
                (OnBackInvokedCallback) callback);
    }
}
