/*
 * Thin adapter that forwards each byte count reported by segment workers to the owning
 * DownloadTask2 through updateProgress.
 */
package com.tapsdk.tapad.internal.runtime.download;

/** Carries the bytes written by segment workers into the owning task's progress. */
public final class SegmentedProgressListener {
    public final DownloadTask2 attempt;

    public SegmentedProgressListener(DownloadTask2 attempt) {
        this.attempt = attempt;
    }

    public void addDownloadedBytes(long bytes) {
        attempt.updateProgress(bytes);
    }
}
