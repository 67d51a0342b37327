/*
 * Combines the focus of every entry in hostEntries into one flag. refreshEntries recomputes the
 * flag and calls back only when it flips, so callers may call it as often as they like. dispose
 * detaches and clears every entry and sets destroyed. After that, isOpen and hasContent return
 * false and refreshEntries does nothing.
 */
package com.tapsdk.tapad.internal.runtime.plugin;

import android.view.View;

import java.util.ArrayList;

/**
 * Watches whether the ad's windows have focus. The container's window is always watched; extra
 * windows (such as a dialog's decor view) are added as {@link HostViewEntry}s. The callback runs
 * on each change of the combined state: focused while any watched view's window has focus.
 */
public final class PluginHost {

    public interface FocusCallback {
        void onWindowFocusChanged(boolean focused);
    }

    public final View container;
    public final FocusCallback callback;
    public final ArrayList<HostViewEntry> hostEntries = new ArrayList<>();
    public boolean destroyed;
    private boolean focused;

    public PluginHost(View container, FocusCallback callback) {
        this.container = container;
        this.callback = callback;
        // The container is always the first entry.
        hostEntries.add(new HostViewEntry(this, container));
        // The starting state is taken without a callback, so only later changes are reported.
        focused = computeFocus();
    }

    /** True while the host is alive and one of its windows has focus. */
    public boolean isOpen() {
        return !destroyed && focused;
    }

    /** True while the host is alive and its container is attached to a window. */
    public boolean hasContent() {
        return !destroyed && container != null && container.isAttachedToWindow();
    }

    /** Recomputes the combined focus and reports a change. */
    public void refreshEntries() {
        if (destroyed) return;
        boolean now = computeFocus();
        // Focus moving from the container's window to a dialog's window between two refreshes
        // stays true, so nothing is reported.
        if (now == focused) return;
        focused = now;
        if (callback != null) callback.onWindowFocusChanged(now);
    }

    /** Detaches every entry; the host reports nothing afterwards. */
    public void dispose() {
        if (destroyed) return;
        destroyed = true;
        for (HostViewEntry entry : hostEntries) entry.detach();
        hostEntries.clear();
    }

    private boolean computeFocus() {
        for (HostViewEntry entry : hostEntries)
            if (entry.view != null && entry.view.hasWindowFocus()) return true;
        return false;
    }
}
