/*
 * Immutable outcome of one segmented download attempt; all four fields are final and set once in
 * the constructor.
 */
package com.tapsdk.tapad.internal.runtime.download;

/**
 * Outcome of a segmented attempt: status 1 complete, 2 not splittable (fall back to one stream),
 * 3 paused or cancelled, 4 failed with errorCode and errorMessage. bytes is the total length.
 */
public final class DownloadResult {
    public final int status;
    public final int errorCode;
    public final long bytes;
    public final String errorMessage;

    public DownloadResult(int status, int errorCode, long bytes, String errorMessage) {
        this.status = status;
        this.errorCode = errorCode;
        this.bytes = bytes;
        this.errorMessage = errorMessage;
    }
}
