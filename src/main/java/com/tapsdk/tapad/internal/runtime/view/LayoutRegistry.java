/*
 * register ignores null and keys each handler by getKind(), so ImageStyler (kind 2) and
 * LinearStyler (kind 103) occupy separate entries, while a second handler of kind 2 would
 * overwrite the first.
 */
package com.tapsdk.tapad.internal.runtime.view;

import android.util.SparseArray;

/**
 * Process-wide table of the style handlers, keyed by the view kind each one serves. Hosts create
 * the single instance under the class lock and register their handlers; a later handler of the
 * same kind replaces the earlier one.
 */
public final class LayoutRegistry {

    public static LayoutRegistry instance;

    public final SparseArray<ViewStyleEntry> handlers = new SparseArray<>();

    public synchronized void register(ViewStyleEntry handler) {
        if (handler == null) return;
        handlers.put(handler.getKind(), handler);
    }
}
