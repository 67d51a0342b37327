/*
 * Snapshot of a segmented transfer: keyHash and taskId name the transfer, totalBytes and etag
 * describe the remote file, and the segments hold the byte ranges with their counters.
 */
package com.tapsdk.tapad.internal.runtime.download;

import java.util.List;

/** The segment layout of one segmented transfer, as saved to and loaded from its checkpoint file. */
public final class RangeCheckpoint {
    public final String keyHash;
    public final String taskId;
    public final long totalBytes;
    public final String etag;
    public final List<DownloadSegment> segments;

    public RangeCheckpoint(String keyHash, String taskId, long totalBytes, String etag, List<DownloadSegment> segments) {
        this.keyHash = keyHash;
        this.taskId = taskId;
        this.totalBytes = totalBytes;
        this.etag = etag;
        // The list is stored as given, not copied.
        this.segments = segments;
    }
}
