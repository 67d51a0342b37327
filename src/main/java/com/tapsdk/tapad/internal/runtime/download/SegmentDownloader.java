/*
 * Downloads one byte range of a remote file over HTTP and writes it at the same offset in the
 * task's shared target file, resuming after the bytes the segment already holds. download opens a
 * range request and checks the response: a 206 status, identity encoding, a Content-Range that
 * echoes the request and the checkpoint total, an unchanged validator, and a matching
 * Content-Length. It then copies the body in chunks, checking the task's stop flag around every
 * read. Progress goes to the segment counters and the task's status holder, and failures go to
 * recordFailure unless a stop was requested.
 */
package com.tapsdk.tapad.internal.runtime.download;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;

public final class SegmentDownloader {
    public final SegmentedDownloadTask task;
    public final int index;
    public final DownloadSegment segment;
    public final String url;
    /**
     * Set to the running thread for the length of a download call and cleared in the innermost
     * finally; volatile so other threads read the current value.
     */
    public volatile Thread thread;

    public SegmentDownloader(SegmentedDownloadTask task, int index, DownloadSegment segment, String url) {
        this.task = task;
        this.index = index;
        this.segment = segment;
        this.url = url;
    }

    public final boolean download() {
        // The range is inclusive, so start 0, end 999 with 1000 bytes downloaded counts as
        // complete and no request is made.
        if (segment.downloaded.get() == segment.end - segment.start + 1) {
            return true;
        }
        thread = Thread.currentThread();
        HttpURLConnection connection = null;
        InputStream input = null;
        RandomAccessFile output = null;
        boolean completed = false;
        try {
            if (SegmentedDownloadTask.isStopRequestedOf(task)) {
                return false;
            }
            // Resume point: with start 0, end 999 and 400 bytes already downloaded, this requests
            // bytes=400-999 and expects 600 bytes.
            long start = segment.start + segment.downloaded.get();
            long end = segment.end;
            long expectedBytes = end - start + 1;
            Thread currentThread = Thread.currentThread();
            currentThread.getName();
            // The etag is sent only when a checkpoint exists; otherwise an empty string is passed.
            connection = SegmentedDownloadTask.getConnector(task).openRangeConnection(url,
                    "bytes=" + start + "-" + end, task.checkpoint == null ? "" : task.checkpoint.etag,
                    conn -> !task.isStopRequested());
            if (SegmentedDownloadTask.isStopRequestedOf(task)) {
                return false;
            }
            int code = connection.getResponseCode();
            // Any status other than 206 fails the segment with code 1007; the last argument is
            // true only when the server answered 200.
            if (code != HttpURLConnection.HTTP_PARTIAL) {
                SegmentedDownloadTask.recordFailure(task,
                        1007,
                        "Range segment " + index + " returned HTTP " + code,
                        code == HttpURLConnection.HTTP_OK);
                return false;
            }
            if (!SegmentedDownloadTask.isIdentityEncoding(connection)) {
                SegmentedDownloadTask.recordFailure(task,
                        1007,
                        "Range segment " + index + " used content encoding", true);
                return false;
            }
            ContentRange range = SegmentedDownloadTask.parseContentRange(
                    connection.getHeaderField("Content-Range"));
            // Content-Range must repeat the exact requested start and end and report the
            // checkpoint's total, so that bytes are never written at the wrong offset.
            if (range == null
                    || range.start != start
                    || range.end != end
                    || range.total != task.checkpoint.totalBytes) {
                SegmentedDownloadTask.recordFailure(task,
                        1007,
                        "Range segment " + index + " returned mismatched Content-Range", true);
                return false;
            }
            if (SegmentedDownloadTask.isValidatorChanged(connection, task.checkpoint.etag)) {
                SegmentedDownloadTask.recordFailure(task,
                        1007,
                        "Range segment " + index + " changed representation validator", true);
                return false;
            }
            long contentLength = SegmentedDownloadTask.readContentLength(connection);
            // Content-Length is compared only when it is positive; a zero or negative value skips
            // this check.
            if (contentLength > 0 && contentLength != expectedBytes) {
                SegmentedDownloadTask.recordFailure(task,
                        1007,
                        "Range segment " + index + " returned mismatched Content-Length", true);
                return false;
            }
            input = connection.getInputStream();
            output = new RandomAccessFile(SegmentedDownloadTask.getTargetFile(task), "rw");
            // Seeking to the absolute start keeps this segment's bytes out of the regions that
            // other segments write in the same file.
            output.seek(start);
            byte[] buffer = new byte[16384];
            long remaining = expectedBytes;
            while (remaining > 0) {
                if (SegmentedDownloadTask.isStopRequestedOf(task)) {
                    return false;
                }
                // Capping each read at remaining stops the loop from consuming past the segment's
                // end; the cast is safe because the minimum is at most 16384.
                int read = input.read(buffer, 0, (int) Math.min(buffer.length, remaining));
                // End of stream before remaining reaches zero means the body was cut short,
                // reported as code 1006.
                if (read < 0) {
                    SegmentedDownloadTask.recordFailure(task,
                            1006,
                            "Range segment " + index + " ended early", false);
                    return false;
                }
                // Checking again after a blocking read means a stop that arrives during the read
                // drops that chunk instead of writing it.
                if (SegmentedDownloadTask.isStopRequestedOf(task)) {
                    return false;
                }
                output.write(buffer, 0, read);
                // downloaded counts bytes written but maybe not yet synced; persisted is raised
                // only after a sync.
                segment.downloaded.addAndGet(read);
                remaining -= read;
                SegmentedDownloadTask.getStatusHolder(task).addDownloadedBytes(read);
            }
            // Syncing before setting persisted and saving the checkpoint keeps the saved offset
            // from claiming bytes that are not yet on disk.
            output.getFD().sync();
            completed = true;
            segment.persisted.set(segment.downloaded.get());
            SegmentedDownloadTask.saveCheckpointQuietly(task, task.checkpoint);
            return true;
        } catch (SocketTimeoutException e) {
            // An exception raised after a stop request is not recorded. Otherwise a timeout is
            // code 1008, other I/O errors are 1006, and runtime errors are 1099.
            if (!SegmentedDownloadTask.isStopRequestedOf(task)) {
                SegmentedDownloadTask.recordFailure(task,
                        1008,
                        SegmentedDownloadTask.defaultMessage(e.getMessage()), false);
            }
            return false;
        } catch (IOException e) {
            if (!SegmentedDownloadTask.isStopRequestedOf(task)) {
                SegmentedDownloadTask.recordFailure(task,
                        1006,
                        SegmentedDownloadTask.defaultMessage(e.getMessage()), false);
            }
            return false;
        } catch (RuntimeException e) {
            if (!SegmentedDownloadTask.isStopRequestedOf(task)) {
                SegmentedDownloadTask.recordFailure(task,
                        1099,
                        SegmentedDownloadTask.defaultMessage(e.getMessage()), false);
            }
            return false;
        } finally {
            // Nested finally blocks let every later cleanup step run even if an earlier one
            // throws, so thread is cleared in all cases.
            try {
                SegmentedDownloadTask.closeStreamQuietly(input);
            } finally {
                try {
                    if (connection != null) {
                        connection.disconnect();
                    }
                } finally {
                    try {
                        if (output != null) {
                            // After a stop or failure, the bytes already written are still synced
                            // and persisted is raised to match, so a later resume can start after
                            // them.
                            if (!completed) {
                                try {
                                    output.getFD().sync();
                                    segment.persisted.set(segment.downloaded.get());
                                } catch (IOException ignored) {
                                    // Best effort: the saved offset stays at its last synced value.
                                }
                            }
                            try {
                                output.close();
                            } catch (IOException ignored) {
                                // Preserve the result from the transfer attempt.
                            }
                        }
                    } finally {
                        // Cleared last, after the streams and the file are closed.
                        thread = null;
                    }
                }
            }
        }
    }

}
