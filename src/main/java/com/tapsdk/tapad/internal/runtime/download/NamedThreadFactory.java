/*
 * Thread factory for the workers of one segmented transfer: the prefix names the transfer and the
 * counter numbers its threads from 1, so prefix "abc" gives download-segment-abc-1, then
 * download-segment-abc-2.
 */
package com.tapsdk.tapad.internal.runtime.download;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Segment worker threads, named after their transfer: "download-segment-<prefix>-<n>". */
public final class NamedThreadFactory implements ThreadFactory {
    public final String prefix;
    public final AtomicInteger count = new AtomicInteger();

    public NamedThreadFactory(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "download-segment-" + prefix + "-" + count.incrementAndGet());
        // Daemon, so an unfinished segment worker never holds the process open.
        thread.setDaemon(true);
        return thread;
    }
}
