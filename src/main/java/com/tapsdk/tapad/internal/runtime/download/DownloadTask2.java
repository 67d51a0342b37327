/*
 * Downloads one request's file over HTTP or HTTPS on a worker thread, walking the request's mirror
 * URLs in order. A URL is retried after timeout, IO or unknown errors up to maxRetries; any other
 * failure moves on to the next mirror whose expiry time has not passed. Each attempt first lays
 * out the target, temp and checkpoint files in one directory. It then either hands off to
 * SegmentedDownloadTask or falls back to a single Range-resumed stream, and finally validates the
 * temp file and moves it into place. Other threads steer the task through the cancelled and
 * stopped flags and stateLock, and run reports at most one outcome to the listener after releasing
 * that lock.
 */
package com.tapsdk.tapad.internal.runtime.download;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.HttpsURLConnection;

import com.tapsdk.tapad.constants.MessageFormatter;
import com.tapsdk.tapad.internal.network.utils.HostnameVerifiers;

public final class DownloadTask2 implements Runnable {
    /**
     * Shared by every instance; each new task takes the next value as its serialId, so tasks
     * created in the same process get different temp suffixes and segment ids.
     */
    public static final AtomicLong instanceCounter = new AtomicLong();
    /**
     * Created once per loaded class and joined with serialId to form the session key passed to
     * each segmented attempt.
     */
    public static final String sessionId = UUID.randomUUID().toString();

    public final DownloadRequest request;
    /**
     * Bytes written for the current attempt; updateProgress adds to it from the read loop, while
     * the reset and 200-response paths set it back to 0.
     */
    public final AtomicLong bytesDownloaded = new AtomicLong(0);
    /**
     * -1 means the length is unknown; updateProgress then reports a progress fraction of 0.
     */
    public volatile long totalBytes = -1;
    /**
     * Index into request.urls of the mirror being tried; run sets it to urls.size() to signal that
     * no mirror is left.
     */
    public final AtomicInteger urlIndex;
    // 统计字段
    public long speedStartTime = 0;
    /**
     * Byte count at the start of the current speed window; speed is measured from this baseline,
     * not from zero.
     */
    public long speedStartBytes = 0;
    /**
     * Volatile so other threads can read the latest computed speed without taking progressLock.
     */
    public volatile long speedBytesPerSecond = 0;
    public long lastProgressTime = 0;
    // 进度通知锁（保护 lastProgressTime 和 speed 计算）
    public final Object progressLock = new Object();

    /**
     * urlIndex starts at 0, so the first run begins with the first listed URL.
     */
    public DownloadTask2(DownloadRequest request) {
        this.request = request;
        this.urlIndex = new AtomicInteger();
    }

    /**
     * For example, the 26th task created gets serialId 26 and tempSuffix ".1a".
     */
    public final long serialId = instanceCounter.incrementAndGet();
    public final String tempSuffix = "." + Long.toHexString(serialId);

    public final AtomicBoolean cancelled = new AtomicBoolean(false);
    /**
     * A stop ends run in state 6 and keeps a resumable temp file; a cancel ends it in state 3 and
     * fires onCancelled.
     */
    public final AtomicBoolean stopped = new AtomicBoolean(false); // Distinct from cancelled
    /**
     * Guards running, workerThread and the state changes made at the start and end of run, and
     * also the final rename in commitDownloadedFile.
     */
    public final Object stateLock = new Object();
    public File targetFile;
    public File tempFile;
    public File rangesFile;
    public DownloadCallbacks listener;
    public volatile Thread workerThread;
    /**
     * Starts at 1; run sets 2 when it claims the task and 3, 4, 5 or 6 when it ends, and a
     * successful commit also sets 4.
     */
    public volatile int state = 1;
    /**
     * Non-null only while a segmented download() call is in progress, so other threads can reach
     * the running attempt.
     */
    public volatile SegmentedDownloadTask attempt;
    /**
     * Read and written only under stateLock; it stops two threads from running the same task at
     * once.
     */
    public boolean running = false;
    public boolean mirrorFailed = false;
    /**
     * Set when run ends cancelled and cleared when it ends stopped.
     */
    public boolean cancelRequested = false;
    public boolean resumeRequested = false;
    /**
     * Retries used on the current URL; it is not cleared when run starts, so a rerun continues the
     * earlier count, and it drops to 0 when run moves to another mirror.
     */
    public final AtomicInteger retryCount = new AtomicInteger();
    /**
     * Last failure cause; when run ends failed it reports these values, falling back to 1099 and
     * "All URLs failed" when they are unset.
     */
    public volatile int errorCode = 0;
    public volatile String errorMessage = null;

    /**
     * Ensures onStarted fires once per task, even across retries and mirror switches.
     */
    public final AtomicBoolean startNotified = new AtomicBoolean(false);

    /**
     * Returns the first index in [start, end) whose URL time limit has not passed yet,
     * or {@code end} if there is none.
     */
    public final int findAvailableMirror(int start, int end) {
        // Negative starts are clamped to 0. For example, with three URLs, expiry list [100, 200]
        // and a current time of 150, index 0 is skipped and index 1 is returned.
        for (int i = Math.max(0, start); i < end; i++) {
            // Whole seconds, so urlExpireTimes entries are compared as epoch seconds.
            long now = System.currentTimeMillis() / 1000;
            long validUntil;
            // URLs beyond the end of the expiry list never expire.
            if (i >= 0 && i < request.urlExpireTimes.size()) {
                validUntil = request.urlExpireTimes.get(i);
            } else {
                validUntil = Long.MAX_VALUE;
            }
            // Strict comparison: an expiry equal to the current second counts as expired.
            if (validUntil > now) {
                return i;
            }
        }
        return end;
    }

    /**
     * Removes the checkpoint and its ".new" sibling; it does nothing before prepareTargetFiles has
     * set rangesFile.
     */
    public final void deleteRangesFiles() {
        if (rangesFile == null) {
            return;
        }
        if (rangesFile.exists()) {
            rangesFile.delete();
        }
        File newFile = new File(rangesFile.getPath() + ".new");
        if (newFile.exists()) {
            newFile.delete();
        }
    }

    public final boolean commitDownloadedFile() {
        // A return of 0 means the temp file passed validation; any other value becomes the error
        // code.
        int validationError = DownloadFiles.validateDownload(request, tempFile);
        if (validationError != 0) {
            // 1005 gets the MD5 message, and every other nonzero code gets the size message.
            String detail = (validationError == 1005)
                ? "MD5 verification failed"
                : "APK size verification failed";
            errorCode = validationError;
            errorMessage = detail;
            bytesDownloaded.set(0);
            totalBytes = -1;
            // If the bad file cannot be removed, the error is replaced with 1006, so the caller
            // sees the cleanup failure instead.
            if (!deletePartialFile()) {
                errorCode = 1006;
                errorMessage = "Failed to remove invalid partial download";
            }
            return false;
        }
        synchronized (stateLock) {
            // Re-check stopped/cancelled under lock — drop the downloaded
            // file if user stopped or cancelled while we were validating.
            if (stopped.get() || cancelled.get()) {
                return false;
            }
            // renameTo can fail, for example across filesystems; the fallback copies the file and
            // then removes the temp copy.
            if (!tempFile.renameTo(targetFile)) {
                if (!DownloadFiles.copyFile(tempFile, targetFile)) {
                    errorCode = 1006;
                    errorMessage = "Failed to commit downloaded file";
                    return false;
                }
                tempFile.delete();
            }
            // The checkpoint is no longer needed once the target exists.
            deleteRangesFiles();
            state = 4;
            return true;
        }
    }

    public final void prepareTargetFiles() throws IOException {
        // Without a targetDir, the parent of a temp file from an earlier call is used; on a first
        // call with no targetDir this throws.
        String targetDir = request.targetDir;
        File directory;
        if (targetDir != null && !targetDir.isEmpty()) {
            directory = new File(targetDir);
        } else {
            directory = tempFile != null ? tempFile.getParentFile() : null;
            if (directory == null) {
                throw new IllegalStateException("Target directory not set");
            }
        }
        if (!directory.exists() && !directory.mkdirs()) {
            throw new IOException("Unable to create target directory");
        }
        File canonicalDir = directory.getCanonicalFile();
        String fileName = request.fileName;
        if (fileName == null || fileName.isEmpty()) {
            // An empty URL list passes null to fileNameFromUrl.
            fileName = DownloadFiles.fileNameFromUrl(!request.urls.isEmpty() ? request.urls.get(0) : null);
        }
        targetFile = new File(canonicalDir, fileName).getCanonicalFile();
        // Resumable downloads use the fixed name fileName + ".tmp", for example "app.apk.tmp" with
        // checkpoint "app.apk.tmp.ranges", so a later task can find it; non-resumable ones add
        // this task's tempSuffix.
        tempFile = new File(canonicalDir,
                request.resumable ? fileName + ".tmp"
                        : MessageFormatter.concat(new StringBuilder().append(fileName), tempSuffix, ".tmp"))
                .getCanonicalFile();
        rangesFile = new File(canonicalDir, tempFile.getName() + ".ranges").getCanonicalFile();
        // All files must stay directly inside the target directory.
        if (!canonicalDir.equals(targetFile.getParentFile()) || !canonicalDir.equals(tempFile.getParentFile())
                || !canonicalDir.equals(rangesFile.getParentFile())) {
            throw new IOException("Unsafe target file name");
        }
        if (request.resumable && tempFile.exists()) {
            // Without a segment checkpoint the temp file length is the resume offset.
            bytesDownloaded.set(rangesFile == null
                    || !rangesFile.isFile() && !new File(rangesFile.getPath() + ".new").isFile()
                    ? tempFile.length() : 0L);
            return;
        }
        // For non-resumable requests, or when no temp file exists, any leftovers are cleared
        // first; the IllegalStateException thrown below surfaces as error 1099 in downloadFromUrl.
        bytesDownloaded.set(0);
        if (!deletePartialFile()) {
            throw new IllegalStateException("Unable to clear non-resumable partial download");
        }
    }

    public final boolean resetPartialDownload() {
        // Clears counters and the speed window and deletes the partial files, because bytes from
        // one URL cannot be resumed against another; on failure it records 1006.
        bytesDownloaded.set(0);
        totalBytes = -1;
        speedBytesPerSecond = 0;
        speedStartTime = 0;
        speedStartBytes = 0;
        lastProgressTime = 0;
        if (deletePartialFile()) {
            return true;
        }
        errorCode = 1006;
        errorMessage = "Failed to reset partial download before mirror fallback";
        return false;
    }

    @Override
    public final void run() {
        synchronized (stateLock) {
            // Rejects a second concurrent run and a run on an already stopped task, then claims
            // the task.
            if (stopped.get() || running) {
                return;
            }
            running = true;
            workerThread = Thread.currentThread();
            state = 2;
        }

        boolean success = false;
        boolean succeededEnd = false;
        boolean stoppedEnd = false;
        boolean failedEnd = false;
        // Read once; the loop and the terminal-state logic both use this count.
        int urlCount = request.urls.size();

        while (!success && urlIndex.get() < urlCount && !stopped.get() && !cancelled.get()) {
            int startIndex = urlIndex.get();
            int index = findAvailableMirror(startIndex, urlCount);
            // The current URL has expired, so the partial bytes belong to a different URL and must
            // be discarded before switching.
            if (index != startIndex) {
                urlIndex.set(index);
                if (!resetPartialDownload()) {
                    // Setting urlIndex to urlCount ends the loop, and the task ends as failed.
                    urlIndex.set(urlCount);
                    break;
                }
            }
            if (index >= urlCount) {
                // No usable URL remains
                urlIndex.set(urlCount);
                break;
            }
            urlIndex.set(index);

            String url = (index >= 0 && index < request.urls.size()) ? request.urls.get(index) : null;

            success = false;
            // Starts from the stored count, so a rerun does not get a fresh retry budget.
            int retries = retryCount.get();
            do {
                try {
                    // downloadFromUrl catches its own exceptions; anything that still escapes
                    // leaves success false and errorCode unchanged.
                    success = downloadFromUrl(url);
                } catch (Exception e) {
                }

                // With maxRetries 2 and a count starting at 0, the URL is tried three times: the
                // checks see retries 0, 1 and 2, and the last one breaks.
                if (success || stopped.get() || cancelled.get() || retries >= request.maxRetries) {
                    break;
                }

                // Only retry the same URL after network, IO or unknown errors.
                int err = errorCode;
                // Codes 1008, 1006 and 1099 are set by downloadFromUrl's timeout, IO and generic
                // catches; others, such as 1007 header or status mismatches, go straight to the
                // next mirror.
                if (err != 1008 && err != 1006 && err != 1099) {
                    break;
                }

                retries = retryCount.incrementAndGet();
                // Reset bytesDownloaded for non-resumable retries; resumable retries keep progress.
                if (!request.resumable && !resetPartialDownload()) {
                    break;
                }
            } while (true);

            if (!success && !stopped.get() && !cancelled.get()) {
                // nextIndex may equal urlCount, which ends the outer loop; the reset is skipped
                // then because the terminal block decides cleanup.
                int nextIndex = findAvailableMirror(index + 1, urlCount);
                retryCount.set(0);
                urlIndex.set(nextIndex);
                if (nextIndex < urlCount && !resetPartialDownload()) {
                    urlIndex.set(urlCount);
                    break;
                }
                continue;
            }

            if (cancelled.get()) {
                break;
            }
        }

        // Clear worker bookkeeping and set the terminal state under the lock.
        boolean shouldResetMirrors = false;
        boolean shouldNotifyCancel = false;
        synchronized (stateLock) {
            running = false;
            workerThread = null;

            // Stop is checked first, so it wins over success and cancel; commitDownloadedFile
            // refuses to commit once stopped.
            if (stopped.get()) {
                // Resumable downloads keep their on-disk state while stopped.
                cancelRequested = false;
                // A stopped non-resumable download cannot resume, so its partial data is
                // discarded.
                shouldResetMirrors = !request.resumable;
                stoppedEnd = true;
                failedEnd = false;
                state = 6;
            } else if (success) {
                mirrorFailed = false;
                // Clears the flag so a cancel that arrived after the commit does not carry over to
                // a later run.
                cancelled.set(false);
                succeededEnd = true;
                stoppedEnd = false;
                failedEnd = false;
                state = 4;
            } else if (cancelled.get()) {
                cancelRequested = true;
                stoppedEnd = false;
                failedEnd = false;
                shouldNotifyCancel = true;
                state = 3;
            } else {
                stoppedEnd = false;
                failedEnd = true;
                // Reset partial state for multi-URL or non-resumable downloads.
                shouldResetMirrors = urlCount > 1 || !request.resumable;
                state = 5;
            }
        }

        // Done outside stateLock because it deletes files.
        if (shouldResetMirrors) {
            resetPartialDownload();
        }

        // Listeners are notified outside stateLock.
        if (succeededEnd) {
            DownloadCallbacks successListener = listener;
            if (successListener != null) {
                successListener.onCompleted(this, targetFile);
            }
            return;
        }

        if (shouldNotifyCancel) {
            DownloadCallbacks cancelListener = listener;
            if (cancelListener != null) {
                cancelListener.onCancelled(this);
            }
        } else if (failedEnd) {
            // Falls back to defaults when no attempt recorded a cause.
            int ec = (errorCode != 0) ? errorCode : 1099;
            String em = (errorMessage != null) ? errorMessage : "All URLs failed";
            DownloadCallbacks failedListener = listener;
            if (failedListener != null) {
                DownloadTask currentTask = failedListener.manager.getTask(failedListener.slotId);
                // Only report the failure if this worker still owns the slot.
                if (currentTask != null && currentTask.task == this) {
                    failedListener.manager.failTask(currentTask, ec, em);
                }
            }
        } else if (stoppedEnd) {
            DownloadCallbacks stoppedListener = listener;
            if (stoppedListener != null) {
                stoppedListener.onStopped(this);
            }
        }
    }

    public final void startSpeedWindow(long baselineBytes) {
        // lastProgressTime of 0 makes the first updateProgress call after this notify the listener
        // at once.
        synchronized (progressLock) {
            speedStartTime = System.currentTimeMillis();
            speedStartBytes = baselineBytes;
            lastProgressTime = 0;
            speedBytesPerSecond = 0;
        }
    }

    public final boolean deletePartialFile() {
        deleteRangesFiles();
        // Returns true when nothing is left on disk, and false only when both delete and
        // truncation fail.
        if (tempFile == null || !tempFile.exists()) {
            return true;
        }
        // Attempt 1: standard file.delete()
        if (!tempFile.delete()) {
            // Attempt 2: truncate the file when it cannot be deleted.
            try (RandomAccessFile raf = new RandomAccessFile(tempFile, "rw")) {
                // A truncated file remains with length 0, so a later resumable prepare resumes
                // from offset 0.
                raf.setLength(0);
            } catch (Exception e) {
                return false;
            }
        }
        return true;
    }

    /**
     * Single download attempt from a URL, with Range resume support.
     *
     * @return true if download completed and file validated
     */
    public final boolean downloadFromUrl(String downloadUrl) {
        // Each attempt re-runs prepareTargetFiles, so file locations and the resume offset are
        // refreshed from disk.
        HttpURLConnection conn = null;
        InputStream in = null;
        RandomAccessFile raf = null;
        try {
            prepareTargetFiles();

            long resumeFrom = bytesDownloaded.get();
            // A resumed transfer without a segment checkpoint continues as a single stream.
            boolean useSegments = resumeFrom == 0
                || (rangesFile != null
                    && (rangesFile.isFile() || new File(rangesFile.getPath() + ".new").isFile()));
            if (useSegments) {
                SegmentedDownloadTask currentAttempt = new SegmentedDownloadTask(
                    request, downloadUrl, tempFile, rangesFile,
                    cancelled, stopped, this::openConnectionFollowingRedirects,
                    new SegmentedProgressListener(this),
                    sessionId + ":" + Long.toHexString(serialId),
                    Long.toHexString(serialId)
                );
                attempt = currentAttempt;
                DownloadResult result = currentAttempt.download();
                attempt = null;
                // Status 1 commits, using result.bytes as both count and total; status 3 returns
                // false and leaves errorCode untouched; status 4 copies the attempt's error.
                if (result.status == 1) {
                    bytesDownloaded.set(result.bytes);
                    totalBytes = result.bytes;
                    return commitDownloadedFile();
                } else if (result.status == 3) {
                    return false;
                } else if (result.status == 4) {
                    errorCode = result.errorCode;
                    errorMessage = result.errorMessage;
                    return false;
                }
                // Any other result: drop the checkpoint and do a clean single-stream transfer.
                currentAttempt.deleteCheckpointFiles();
                bytesDownloaded.set(0);
                totalBytes = -1;
                resumeFrom = 0;
            }

            // No Range header is sent when starting from zero, so the server's reply should be
            // 200.
            String rangeHeader = resumeFrom > 0 ? "bytes=" + resumeFrom + "-" : null;

            // Pass cancelled flag so openConnectionFollowingRedirects checks mid-loop
            // and can break before opening redirect connections.
            conn = openConnectionFollowingRedirects(downloadUrl, rangeHeader, null, candidate ->
                !cancelled.get() && !stopped.get());

            // The redirect loop can return early after a stop or cancel, so the connection is not
            // used.
            if (cancelled.get() || stopped.get()) {
                return false;
            }

            int responseCode = conn.getResponseCode();

            // Connection succeeded — mark as started (once).
            if (listener != null && startNotified.compareAndSet(false, true)) {
                listener.onStarted(this);
            }

            // A compressed body would not match the byte offsets and lengths checked below.
            if (!SegmentedDownloadTask.isIdentityEncoding(conn)) {
                errorCode = 1007;
                errorMessage = "Download response used content encoding";
                return false;
            }

            if (responseCode == HttpURLConnection.HTTP_PARTIAL) {
                // 206: validate the server actually honored the Range request.
                ContentRange contentRange = SegmentedDownloadTask.parseContentRange(
                    conn.getHeaderField("Content-Range"));
                String cl = conn.getHeaderField("Content-Length");
                // The range must start at the resume offset and run to the end of the file. For
                // example, with resumeFrom 5000, "bytes 5000-9999/10000" passes, since 9999 + 1 =
                // 10000.
                if (contentRange == null || contentRange.start != resumeFrom
                        || contentRange.end + 1 != contentRange.total) {
                    errorCode = 1007;
                    errorMessage = "Mismatched Content-Range for resumed transfer";
                    return false;
                }
                totalBytes = contentRange.total;
                long contentLength = -1;
                try {
                    if (cl != null && !cl.trim().isEmpty()) {
                        contentLength = Long.parseLong(cl.trim());
                    }
                } catch (NumberFormatException ignored) {
                    contentLength = -1;
                }
                // Checked only when a positive length was parsed. Continuing the example, the
                // length must be 10000 - 5000 = 5000.
                if (contentLength > 0 && contentLength != totalBytes - resumeFrom) {
                    errorCode = 1007;
                    errorMessage = "Mismatched Content-Length for resumed transfer";
                    return false;
                }
            } else if (responseCode == HttpURLConnection.HTTP_OK) {
                // 200 OK: server did NOT honor Range (returns full body).
                // Reset bytesDownloaded to 0 and read Content-Length as totalBytes.
                bytesDownloaded.set(0);
                String cl = conn.getHeaderField("Content-Length");
                long contentLength = -1;
                try {
                    if (cl != null && !cl.trim().isEmpty()) {
                        contentLength = Long.parseLong(cl.trim());
                    }
                } catch (NumberFormatException ignored) {
                    contentLength = -1;
                }
                // May stay -1 when Content-Length is missing or malformed.
                totalBytes = contentLength;
            } else {
                errorCode = 1007;
                errorMessage = "HTTP error: " + responseCode;
                return false;
            }

            // If totalBytes is still unknown, fall back to request.expectedSize.
            if (totalBytes <= 0 && request.expectedSize > 0) {
                totalBytes = request.expectedSize;
            }

            in = conn.getInputStream();

            // 200 → truncate the file before writing; 206 → append at the resume offset.
            raf = new RandomAccessFile(tempFile, "rw");
            if (responseCode == HttpURLConnection.HTTP_OK) {
                raf.setLength(0);
                raf.seek(0);
            } else {
                // On a 206, bytesDownloaded still equals resumeFrom, so writing continues right
                // after the existing bytes.
                raf.seek(bytesDownloaded.get());
            }

            byte[] buffer = new byte[8192];
            int bytesRead;

            // Set baseline for speed calculation
            startSpeedWindow(bytesDownloaded.get());

            // Stop the transfer promptly when the task is stopped or cancelled.
            while ((bytesRead = in.read(buffer)) != -1) {
                // Checked after each read, so a stop or cancel takes effect within one buffer, or
                // as soon as a blocked read returns.
                if (stopped.get()) {
                    return false;
                }
                if (cancelled.get()) {
                    return false;
                }
                // The chunk is written before it is counted, so the reported progress never runs
                // ahead of the file.
                raf.write(buffer, 0, bytesRead);

                // Update progress and speed
                updateProgress(bytesRead);
            }

            // Closed before validation so commitDownloadedFile sees every byte; setting it to null
            // stops the finally block from closing it again.
            raf.close();
            raf = null;

            // A byte stream can end without an exception before the declared length.
            if (totalBytes > 0 && bytesDownloaded.get() != totalBytes) {
                errorCode = 1006;
                errorMessage = "Download ended before the declared representation length";
                return false;
            }
            // Validate file size and MD5, then rename temp to final target file.
            // On validation failure the temp file is deleted and progress reset.
            return commitDownloadedFile();

        } catch (SocketTimeoutException e) {
            // Timeouts get their own code; run retries 1008 on the same URL.
            errorCode = 1008;
            errorMessage = e.getMessage();
            return false;
        } catch (IOException e) {
            errorCode = 1006;
            errorMessage = e.getMessage();
            return false;
        } catch (Exception e) {
            // Everything else, including an IllegalStateException from prepareTargetFiles, ends up
            // as 1099.
            errorCode = 1099;
            errorMessage = e.getMessage();
            return false;
        } finally {
            // Cleared here too, because download() may throw before the normal reset runs.
            attempt = null;
            // Each close is wrapped on its own, so one failure, or a resource that was never
            // opened, does not skip the others.
            try { in.close(); } catch (Exception ignored) {}
            try { raf.close(); } catch (Exception ignored) {}
            try { conn.disconnect(); } catch (Exception ignored) {}
        }
    }

    public final void updateProgress(long bytesRead) {
        // The count is updated on every call; the listener and the speed value are updated at most
        // once every 200 ms.
        long total = bytesDownloaded.addAndGet(bytesRead);
        long currentTime = System.currentTimeMillis();
        synchronized (progressLock) {
            if (currentTime - lastProgressTime >= 200L) {
                lastProgressTime = currentTime;
                // Calculate speed
                long elapsedTime = currentTime - speedStartTime;
                if (elapsedTime > 0) {
                    long bytesInWindow = Math.max(0, total - speedStartBytes);
                    // For example, 3,000,000 bytes over 1500 ms gives 3,000,000 × 1000 / 1500 =
                    // 2,000,000 bytes per second.
                    speedBytesPerSecond = (bytesInWindow * 1000) / elapsedTime;
                }

                // Notify listener
                float progress = totalBytes > 0 ? (float) total / totalBytes : 0;
                // Clamped because totalBytes may come from expectedSize while the stream delivers
                // more.
                if (progress > 1f) progress = 1f;
                DownloadCallbacks progressListener = listener;
                if (progressListener != null) {
                    progressListener.onProgress(this, progress, total,
                            totalBytes, speedBytesPerSecond);
                }
            }
        }
    }

    /**
     * Opens a connection to the URL and follows redirects manually, allowing only
     * http/https and no downgrade from https to http.
     */
    public final HttpURLConnection openConnectionFollowingRedirects(String downloadUrl, String rangeHeader,
            String ifRangeHeader, ConnectionCheck check) throws IOException {
        URL url = new URL(downloadUrl);
        // Each visited URL is recorded so a redirect back to an earlier one stops with an error.
        Set<String> visited = new HashSet<>();
        int redirects = 0;
        while (!cancelled.get() && !stopped.get()) {
            String protocol = url.getProtocol();
            if (!"http".equalsIgnoreCase(protocol) && !"https".equalsIgnoreCase(protocol)) {
                throw new ProtocolException("Unsupported download URL scheme: " + protocol);
            }
            if (!visited.add(url.toExternalForm())) {
                throw new ProtocolException("Download redirect loop");
            }
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            if (connection instanceof HttpsURLConnection) {
                ((HttpsURLConnection) connection).setHostnameVerifier(HostnameVerifiers.INSTANCE);
            }
            // Redirects are followed by hand, so the scheme, loop and downgrade checks and the
            // headers apply to every hop.
            connection.setInstanceFollowRedirects(false);
            connection.setConnectTimeout(request.connectTimeout);
            connection.setReadTimeout(request.readTimeout);
            Map<String, List<String>> headers = request.headers;
            if (headers != null) {
                for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
                    String key = entry.getKey();
                    // These headers are set by the downloader itself.
                    if (key != null && ("Range".equalsIgnoreCase(key) || "If-Range".equalsIgnoreCase(key)
                            || "Accept-Encoding".equalsIgnoreCase(key))) {
                        continue;
                    }
                    for (String value : entry.getValue()) {
                        connection.addRequestProperty(entry.getKey(), value);
                    }
                }
            }
            connection.setRequestProperty("Accept-Encoding", "identity");
            if (rangeHeader != null && !rangeHeader.isEmpty()) {
                connection.setRequestProperty("Range", rangeHeader);
            }
            if (ifRangeHeader != null && !ifRangeHeader.isEmpty()) {
                connection.setRequestProperty("If-Range", ifRangeHeader);
            }
            // The check runs before each connect; in downloadFromUrl it refuses once the task is
            // cancelled or stopped.
            if (!check.shouldProceed(connection)) {
                connection.disconnect();
                throw new IOException("Download interrupted");
            }
            connection.connect();
            int responseCode = connection.getResponseCode();
            // Any status other than the five redirect codes, including errors, is returned for the
            // caller to judge.
            if (responseCode != 301 && responseCode != 302 && responseCode != 303 && responseCode != 307
                    && responseCode != 308) {
                return connection;
            }
            String location = connection.getHeaderField("Location");
            try {
                // Closing the redirect's body before disconnecting frees the underlying socket.
                connection.getInputStream().close();
            } catch (Exception ignored) {}
            connection.disconnect();
            // Up to 10 redirects are followed; the 11th throws.
            if (++redirects > 10) {
                throw new ProtocolException("Too many redirects: " + redirects);
            }
            if (location == null || location.isEmpty()) {
                throw new IOException("Redirect without Location header");
            }
            location.substring(0, Math.min(location.length(), 80));
            // A relative Location is resolved against the current URL.
            URL nextUrl = new URL(url, location);
            String nextProtocol = nextUrl.getProtocol();
            if (!"http".equalsIgnoreCase(nextProtocol) && !"https".equalsIgnoreCase(nextProtocol)) {
                throw new ProtocolException("Unsupported download redirect scheme: " + nextProtocol);
            }
            // An https hop may go to another https URL, but never to plain http.
            if ("https".equalsIgnoreCase(url.getProtocol()) && !"https".equalsIgnoreCase(nextProtocol)) {
                throw new ProtocolException("Download redirect downgraded transport security");
            }
            url = nextUrl;
        }
        // Reached only when a stop or cancel ends the loop.
        throw new IOException("Download interrupted");
    }

}
