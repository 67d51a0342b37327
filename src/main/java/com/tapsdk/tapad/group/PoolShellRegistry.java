/*
 * Keeps a process-wide list of weak references to pool shells, and notifyShellsVisibility tells
 * each live shell whether the app is in the foreground. The single instance adds itself to the app
 * lifecycle tracker when constructed, unless it is already there.
 */
package com.tapsdk.tapad.group;

import com.tapsdk.tapad.internal.platform.AppLifecycleTracker;
import com.tapsdk.tapad.internal.platform.LifecycleListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

/** Forwards app visibility changes to weakly held pool shells. */
public final class PoolShellRegistry implements LifecycleListener {
    public static final PoolShellRegistry INSTANCE = new PoolShellRegistry();

    public final CopyOnWriteArrayList shells = new CopyOnWriteArrayList();

    public PoolShellRegistry() {
        try {
            final AppLifecycleTracker tracker = AppLifecycleTracker.instance;
            // Any failure while reaching the tracker is swallowed, leaving the registry
            // unregistered but still usable.
            if (!tracker.listeners.contains(this)) tracker.listeners.add(this);
        } catch (Throwable ignored) {
        }
    }

    /** Notifies live shells and drops references to collected ones. */
    public final void notifyShellsVisibility(boolean foreground) {
        final ArrayList dead = new ArrayList();
        final Iterator iterator = shells.iterator();
        while (iterator.hasNext()) {
            final WeakReference ref = (WeakReference) iterator.next();
            final MediationAutoPoolShell shell = (MediationAutoPoolShell) ref.get();
            if (shell == null) {
                dead.add(ref);
            } else {
                shell.postForegroundChangedAll(foreground);
            }
        }
        // Dead references are gathered first and removed afterwards, because a copy-on-write
        // list's iterator is a snapshot that does not support removal.
        shells.removeAll(dead);
    }
}
