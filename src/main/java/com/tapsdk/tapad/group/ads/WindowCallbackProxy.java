/*
 * Serves as the InvocationHandler behind a dynamic Window.Callback proxy. invoke forwards every
 * method reflectively to original. While watcher.released is false, each single-MotionEvent
 * dispatchTouchEvent call is first passed to IoniaController with the watcher's trackId and
 * extraInfo.
 */
package com.tapsdk.tapad.group.ads;

import android.view.MotionEvent;
import android.view.Window;

import com.tapsdk.tapad.internal.ionia.IoniaController;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Stands in front of an Activity's Window.Callback while an ad is watched: every call goes on to
 * the original callback, and each touch the window dispatches is first recorded for the ad.
 */
public final class WindowCallbackProxy implements InvocationHandler {
    public final Window.Callback original;
    public final ActivityWindowWatcher watcher;

    public WindowCallbackProxy(Window.Callback original, ActivityWindowWatcher watcher) {
        this.original = original;
        this.watcher = watcher;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // The match is by method name and argument shape, so every other callback method passes
        // straight through.
        if (!watcher.released && "dispatchTouchEvent".equals(method.getName())
                && args != null && args.length == 1 && args[0] instanceof MotionEvent) {
            // Recording must never keep the touch from reaching the window.
            try {
                IoniaController.INSTANCE.recordTouch(watcher.trackId, watcher.extraInfo, (MotionEvent) args[0]);
            } catch (Throwable ignored) {
            }
        }
        try {
            // The original's return value, including dispatchTouchEvent's boolean, goes back to
            // the window unchanged.
            return method.invoke(original, args);
        } catch (InvocationTargetException e) {
            // Unwrapping rethrows the callback's own exception, so the window sees the same error
            // it would see without the proxy.
            throw e.getCause() != null ? e.getCause() : e;
        }
    }
}
