/*
 * Holds two flags fixed at construction and two lists that start empty. The final fields keep the
 * list references fixed, but callers can still add to or remove from the lists.
 */
package com.tapsdk.tapad.internal.runtime;

import java.util.ArrayList;

public final class PendingQueue {

    public final boolean active;
    public final boolean paused;
    public final ArrayList queuedFrames;
    public final ArrayList pendingTasks;

    public PendingQueue(boolean active, boolean paused) {
        this.queuedFrames = new ArrayList();
        this.pendingTasks = new ArrayList();
        this.active = active;
        this.paused = paused;
    }
}
