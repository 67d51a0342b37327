/*
 * Tracks one byte range with two AtomicLong counters, so worker threads can advance them without
 * locks while the counts are read elsewhere.
 */
package com.tapsdk.tapad.internal.runtime.download;

import java.util.concurrent.atomic.AtomicLong;

/**
 * One byte range [start, end] of a segmented transfer. downloaded counts bytes written; persisted
 * counts bytes synced to disk and is what a checkpoint stores.
 */
public final class DownloadSegment {
    public final long start;
    public final long end;
    public final AtomicLong downloaded;
    public final AtomicLong persisted;

    public DownloadSegment(long start, long end, long downloaded) {
        this.start = start;
        this.end = end;
        this.downloaded = new AtomicLong(downloaded);
        // Both counters start equal: a segment resumed with N bytes counts them as both written
        // and persisted.
        this.persisted = new AtomicLong(downloaded);
    }
}
