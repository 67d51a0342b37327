/*
 * Wraps a response body's source so the call-wide CallTimeout stays armed while the caller reads.
 * Byte counts are added up so that the end of the body is seen either at end of stream or, for
 * HTTP/1.x, when the count reaches the declared length. At that point the timeout is disarmed and
 * a timeout that already fired is raised. I/O errors from reads or close are converted through
 * wrapTimeout.
 */
package com.tapsdk.tapad.internal.runtime;

import java.io.IOException;

import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;

public final class TimeoutForwardingSource extends ForwardingSource {
    public final boolean checkLength;
    public final ResponseBody body;
    public final CallTimeout timeout;
    public long bytesRead;

    public TimeoutForwardingSource(BufferedSource source, boolean checkLength, ResponseBody body, CallTimeout timeout) {
        super(source);
        this.checkLength = checkLength;
        this.body = body;
        this.timeout = timeout;
    }

    @Override
    public final void close() throws IOException {
        try {
            super.close();
            timeout.throwIfTimedOut();
        } catch (IOException e) {
            throw timeout.wrapTimeout(e);
        } finally {
            // Disarms the watchdog even when close or the timeout check throws.
            timeout.exit();
        }
    }

    @Override
    public final long read(Buffer sink, long count) throws IOException {
        try {
            long read = super.read(sink, count);

            // A read of -1 signals end of stream and must not be added to the count.
            if (read > 0L) {
                this.bytesRead += read;
            }
            // With a Content-Length of 500, the check runs once reads total 500 bytes, without
            // waiting for a final -1. An unknown length (-1) never matches the count, so only end
            // of stream triggers it.
            if ((read == -1L) || (this.checkLength && this.bytesRead == this.body.contentLength())) {
                timeout.throwIfTimedOut();
            }
            return read;
        } catch (IOException e) {
            throw timeout.wrapTimeout(e);
        }
    }
}
