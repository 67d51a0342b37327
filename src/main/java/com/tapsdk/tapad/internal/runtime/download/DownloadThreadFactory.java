/*
 * Thread factory for the download pool; the counter numbers threads from 1 in creation order, so
 * names are unique within one factory.
 */
package com.tapsdk.tapad.internal.runtime.download;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Threads of the download pool: "file-download-<n>", in the background. */
public final class DownloadThreadFactory implements ThreadFactory {
    public final AtomicInteger count = new AtomicInteger();

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "file-download-" + count.incrementAndGet());
        // Daemon, so pool threads never hold the process open; the priority is one step below
        // normal.
        thread.setDaemon(true);
        thread.setPriority(Thread.NORM_PRIORITY - 1);
        return thread;
    }
}
