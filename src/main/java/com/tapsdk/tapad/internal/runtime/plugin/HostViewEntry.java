/*
 * Keeps a window-focus listener on whichever ViewTreeObserver the view has at the moment. The
 * constructor starts listening for attach and detach right away and watches focus only if the view
 * is already attached; attaching registers on the new observer, and detaching drops the old one.
 * Every change asks the host to refresh its entries.
 */
package com.tapsdk.tapad.internal.runtime.plugin;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * One view whose window focus a {@link PluginHost} watches. Focus changes and attach/detach make
 * the host recompute; detach() stops watching.
 */
public final class HostViewEntry implements ViewTreeObserver.OnWindowFocusChangeListener,
        View.OnAttachStateChangeListener {
    public final PluginHost host;
    public final View view;
    private ViewTreeObserver observer;

    public HostViewEntry(PluginHost host, View view) {
        this.host = host;
        this.view = view;
        view.addOnAttachStateChangeListener(this);
        // A view that is not yet attached starts watching in onViewAttachedToWindow instead.
        if (view.isAttachedToWindow()) watch();
    }

    private void watch() {
        // Unwatching first means a second attach never leaves the listener on an old observer as
        // well.
        unwatch();
        observer = view.getViewTreeObserver();
        observer.addOnWindowFocusChangeListener(this);
    }

    private void unwatch() {
        // A dead observer throws when a listener is removed from it, so isAlive is checked first.
        if (observer != null && observer.isAlive()) observer.removeOnWindowFocusChangeListener(this);
        observer = null;
    }

    public void detach() {
        // Call this when the entry is dropped; otherwise the attach listener keeps the entry and
        // its host reachable from the view.
        view.removeOnAttachStateChangeListener(this);
        unwatch();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        host.refreshEntries();
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        watch();
        host.refreshEntries();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        unwatch();
        host.refreshEntries();
    }
}
