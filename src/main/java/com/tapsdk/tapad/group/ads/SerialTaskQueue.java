/*
 * Runs TaskRunner tasks one at a time, in enqueue order. Each task receives a completion callback,
 * and the next task starts only after that callback runs, whether synchronously inside execute or
 * later. The draining flag keeps reentrant calls from starting a second loop.
 */
package com.tapsdk.tapad.group.ads;

import java.util.ArrayDeque;

public final class SerialTaskQueue {

    public final ArrayDeque<TaskRunner> queue = new ArrayDeque<TaskRunner>();
    public boolean draining;
    public TaskRunner currentTask;

    public void enqueue(TaskRunner task) {
        queue.addLast(task);
        drain();
    }

    public void drain() {
        // Guards against reentrancy: when done runs synchronously inside execute, the nested drain
        // returns immediately and the outer loop picks up the next task.
        if (draining) return;
        draining = true;
        try {
            while (currentTask == null && !queue.isEmpty()) {
                final TaskRunner next = queue.removeFirst();
                currentTask = next;
                // the task calls this once when finished; later calls are ignored
                final boolean[] completed = { false };
                final Runnable done = () -> {
                    if (completed[0]) return;
                    completed[0] = true;
                    currentTask = null;
                    drain();
                };
                try {
                    next.execute(done);
                } catch (RuntimeException | Error e) {
                    done.run();
                    throw e;
                }
            }
        } finally {
            draining = false;
        }
    }

    public void clear() {
        // Only pending tasks are dropped; a running task stays current until its callback runs.
        queue.clear();
    }
}
