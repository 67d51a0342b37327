/*
 * Downloads one URL as several parallel HTTP byte ranges into a preallocated file, keeping a
 * resumable checkpoint on disk. download first probes the server with a one-byte range request. It
 * goes on to segment only when the reply is a clean 206 with a known total between 2 MiB and 2
 * GiB; otherwise it returns early with status 2 or 3. Next it loads a matching checkpoint or
 * splits the length afresh, saves that checkpoint and sizes the target file. transferSegments then
 * runs one SegmentDownloader per unfinished segment on its own thread pool. The stop flags, the
 * first recorded error, the checkpoint lock and the worker array are reachable from every worker
 * through the task reference each one receives.
 */
package com.tapsdk.tapad.internal.runtime.download;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class SegmentedDownloadTask {

    public final DownloadRequest config;
    public final String url;
    public final File targetFile;
    public final File checkpointFile;
    /**
     * Stop flags owned by the caller; any of them, or aborted, makes isStopRequested true.
     */
    public final AtomicBoolean pauseRequested;
    public final AtomicBoolean cancelRequested;
    public final ConnectionOpener connector;
    public final SegmentedProgressListener statusHolder;
    public final String taskId;
    public final String threadNamePrefix;

    /**
     * Set internally once any segment fails or the coordinating thread is interrupted, so the
     * remaining work winds down without touching the caller's pause or cancel flags.
     */
    public final AtomicBoolean aborted = new AtomicBoolean(false);
    /**
     * Once set, transferSegments reports status 2 instead of 4, unless pause or cancel takes
     * precedence.
     */
    public final AtomicBoolean unrecoverable = new AtomicBoolean(false);
    /**
     * Only the first error is kept, because every writer uses compareAndSet against null.
     */
    public final AtomicReference<DownloadError> firstError = new AtomicReference<DownloadError>();
    /**
     * Serializes saveCheckpoint so two concurrent saves never write the same .new file at once.
     */
    public final Object checkpointLock = new Object();
    /**
     * Non-null only while transferSegments is running inside download; the finally block clears it
     * again.
     */
    public volatile RangeCheckpoint checkpoint;
    public volatile Thread workerThread;
    /**
     * Replaced by the live workers during a transfer and reset to an empty array afterwards, so
     * interruptWorkers never sees a null array.
     */
    public volatile SegmentDownloader[] segmentWorkers = new SegmentDownloader[0];

    public SegmentedDownloadTask(DownloadRequest config,
                                 String url,
                                 File targetFile,
                                 File checkpointFile,
                                 AtomicBoolean pauseRequested,
                                 AtomicBoolean cancelRequested,
                                 ConnectionOpener connector,
                                 SegmentedProgressListener statusHolder,
                                 String taskId,
                                 String threadNamePrefix) {
        this.config = config;
        this.url = url;
        this.targetFile = targetFile;
        this.checkpointFile = checkpointFile;
        this.pauseRequested = pauseRequested;
        this.cancelRequested = cancelRequested;
        this.connector = connector;
        this.statusHolder = statusHolder;
        this.taskId = taskId;
        this.threadNamePrefix = threadNamePrefix;
    }

    public static boolean isStopRequestedOf(SegmentedDownloadTask task) {
        return task.isStopRequested();
    }

    public static ConnectionOpener getConnector(SegmentedDownloadTask task) {
        return task.connector;
    }

    public static File getTargetFile(SegmentedDownloadTask task) {
        return task.targetFile;
    }

    public static SegmentedProgressListener getStatusHolder(SegmentedDownloadTask task) {
        return task.statusHolder;
    }

    /**
     * aborted covers internal failures, while pause and cancel come from outside; all three stop
     * new work the same way.
     */
    public boolean isStopRequested() {
        return aborted.get() || pauseRequested.get() || cancelRequested.get();
    }

    public static void closeStreamQuietly(InputStream stream) {
        closeStream(stream);
    }

    public static long contentLengthOf(HttpURLConnection connection) {
        return readContentLength(connection);
    }

    /**
     * Result status values as used here: 1 for a complete transfer, 2 for a probe failure or a
     * file that cannot be segmented, 3 whenever pause or cancel is set, and 4 for a failed
     * transfer carrying an error.
     */
    public DownloadResult download() {
        ProbeResult probeResult = probeRemote();
        if (probeResult.status == 2) {
            return new DownloadResult(2, 0, probeResult.length, null);
        }
        if (probeResult.status == 3) {
            return new DownloadResult(3, 0, probeResult.length, null);
        }
        // Covers an internal abort that the probe itself did not report as a pause or cancel.
        if (aborted.get() || pauseRequested.get() || cancelRequested.get()) {
            return new DownloadResult(3, 0, probeResult.length, null);
        }
        // The probe length is the Content-Range total, so a file outside the 2 MiB to 2 GiB band
        // gets one segment and status 2.
        final int segments = safeSegmentCount(probeResult.length);
        if (segments <= 1) {
            return new DownloadResult(2, 0, probeResult.length, null);
        }

        RangeCheckpoint activeCheckpoint;
        try {
            // The checkpoint is saved before preallocation, so a freshly split layout is on disk
            // even if no byte is transferred yet.
            activeCheckpoint = loadOrCreateCheckpoint(probeResult, segments);
            saveCheckpoint(activeCheckpoint);
            preallocateFile(activeCheckpoint.totalBytes);
        } catch (IOException ex) {
            return new DownloadResult(2, 0, probeResult.length, null);
        }
        if (aborted.get() || pauseRequested.get() || cancelRequested.get()) {
            return new DownloadResult(3, 0, activeCheckpoint.totalBytes, null);
        }
        checkpoint = activeCheckpoint;
        try {
            long downloadedBytes = 0L;
            // Summing the downloaded counters seeds progress with the bytes already held by a
            // resumed checkpoint, so progress does not restart at zero.
            for (DownloadSegment segment : activeCheckpoint.segments) {
                downloadedBytes += segment.downloaded.get();
            }
            statusHolder.attempt.bytesDownloaded.set(downloadedBytes);
            statusHolder.attempt.totalBytes = activeCheckpoint.totalBytes;
            statusHolder.attempt.updateProgress(0L);
            return transferSegments(activeCheckpoint, probeResult.url);
        } finally {
            checkpoint = null;
        }
    }

    public DownloadResult transferSegments(RangeCheckpoint activeCheckpoint, String resolvedUrl) {
        List<SegmentDownloader> workers = new ArrayList<SegmentDownloader>();
        for (int i = 0; i < activeCheckpoint.segments.size(); i++) {
            DownloadSegment segment = activeCheckpoint.segments.get(i);
            // A segment whose downloaded count equals its inclusive length, for example 3 bytes
            // for the range 4 to 6, already holds all of its bytes and gets no worker.
            if (segment.downloaded.get() == segment.end - segment.start + 1L) {
                continue;
            }
            workers.add(new SegmentDownloader(this, i, segment, resolvedUrl));
        }
        if (workers.isEmpty()) {
            // Every segment was already full, so the checkpoint alone proves completion.
            return new DownloadResult(1, 0, activeCheckpoint.totalBytes, null);
        }
        segmentWorkers = workers.toArray(new SegmentDownloader[0]);

        // One thread per unfinished segment, so at most five, the largest segment count.
        ExecutorService executor = Executors.newFixedThreadPool(workers.size(), new NamedThreadFactory(threadNamePrefix));
        List<Future<Boolean>> futures = new ArrayList<Future<Boolean>>(workers.size());
        for (SegmentDownloader worker : workers) {
            futures.add(executor.submit(worker::download));
        }
        boolean complete = true;
        boolean interrupted = false;
        for (Future<Boolean> future : futures) {
            boolean retrievedResult = false;
            // Waiting repeats on the same future after an interrupt: retrievedResult stays false,
            // so the coordinator still collects every worker before it shuts the pool down.
            while (!retrievedResult) {
                try {
                    if (!Boolean.TRUE.equals(future.get())) {
                        complete = false;
                    }
                    retrievedResult = true;
                } catch (InterruptedException ex) {
                    aborted.set(true);
                    // The coordinating thread never appears in segmentWorkers as a worker thread,
                    // but passing it keeps interruptWorkers from interrupting itself.
                    interruptWorkers(Thread.currentThread());
                    interrupted = true;
                    complete = false;
                } catch (CancellationException | ExecutionException ex) {
                    // An ExecutionException wraps the worker's exception; a CancellationException
                    // usually has no cause, so the exception itself supplies the message.
                    Throwable cause = ex.getCause() == null ? ex : ex.getCause();
                    firstError.compareAndSet(
                            null,
                            new DownloadError(1006, defaultMessage(cause.getMessage()))
                    );
                    aborted.set(true);
                    interruptWorkers(Thread.currentThread());
                    complete = false;
                    retrievedResult = true;
                }
            }
        }
        executor.shutdown();
        // Waits in one-second steps until every worker has exited, so the checkpoint below is
        // saved only after all segment threads have stopped.
        while (!executor.isTerminated()) {
            try {
                executor.awaitTermination(1, TimeUnit.SECONDS);
            } catch (InterruptedException ex) {
                aborted.set(true);
                interruptWorkers(Thread.currentThread());
                complete = false;
                interrupted = true;
            }
        }
        segmentWorkers = new SegmentDownloader[0];
        if (interrupted) {
            // Restores the interrupt status that the caught InterruptedException cleared, so
            // callers further up can still see it.
            Thread.currentThread().interrupt();
        }
        // Progress is saved even on failure or pause, so a later attempt can resume from the bytes
        // already persisted.
        saveCheckpointQuietly(this, activeCheckpoint);
        if (pauseRequested.get() || cancelRequested.get()) {
            return new DownloadResult(3, 0, activeCheckpoint.totalBytes, null);
        }
        if (unrecoverable.get()) {
            return new DownloadResult(2, 0, activeCheckpoint.totalBytes, null);
        }
        // The checks run in order: pause or cancel, then unrecoverable, then completion. All
        // futures returning true is not enough; every segment must also be full before status 1 is
        // returned.
        if (complete) {
            boolean allSegmentsComplete = true;
            for (DownloadSegment segment : activeCheckpoint.segments) {
                if (segment.downloaded.get() != segment.end - segment.start + 1L) {
                    allSegmentsComplete = false;
                    break;
                }
            }
            if (allSegmentsComplete) {
                return new DownloadResult(1, 0, activeCheckpoint.totalBytes, null);
            }
        }
        // Without a recorded error, a failure still gets code 1006 and a generic message.
        DownloadError error = firstError.get();
        return new DownloadResult(4,
                error == null ? 1006 : error.code,
                activeCheckpoint.totalBytes,
                error == null ? "Segmented transfer did not complete" : error.message);
    }

    public ProbeResult probeRemote() {
        // Publishes the probing thread only for the duration of the probe; the finally block
        // clears it even when disconnect throws.
        workerThread = Thread.currentThread();
        HttpURLConnection connection = null;
        InputStream stream = null;
        try {
            // Asks for only the first byte. The check passed along turns false as soon as any stop
            // flag is set.
            connection = connector.openRangeConnection(url, "bytes=0-0", null, openedConnection -> !(aborted.get() || pauseRequested.get() || cancelRequested.get()));
            if (aborted.get() || pauseRequested.get() || cancelRequested.get()) {
                return failed();
            }
            int status = connection.getResponseCode();
            // Notify the listener about the first response only once per attempt.
            if (statusHolder.attempt.listener != null
                    && statusHolder.attempt.startNotified.compareAndSet(false, true)) {
                statusHolder.attempt.listener.onStarted(statusHolder.attempt);
            }
            // A 200 reply means the server ignored Range. Its Content-Length is still passed up,
            // but status 2 prevents segmenting.
            if (status == HttpURLConnection.HTTP_OK) {
                return new ProbeResult(2, url, "", readContentLength(connection));
            }
            if (status != HttpURLConnection.HTTP_PARTIAL) {
                return new ProbeResult(2, url, "", -1L);
            }
            // Compressed bodies are refused because byte offsets would then not map onto file
            // offsets.
            if (!isIdentityEncoding(connection)) {
                return new ProbeResult(2, url, "", -1L);
            }
            ContentRange contentRange = parseContentRange(connection.getHeaderField("Content-Range"));
            // Only the exact reply "bytes 0-0/total" with a positive total is accepted.
            if (contentRange == null || contentRange.start != 0L || contentRange.end != 0L || contentRange.total <= 0L) {
                return new ProbeResult(2, url, "", -1L);
            }
            long contentLength = readContentLength(connection);
            // A declared length other than 1 contradicts a 0-0 range; an absent or unparseable
            // length (-1) is allowed and checked by reading instead.
            if (contentLength > 0L && contentLength != 1L) {
                return new ProbeResult(2, url, "", contentRange.total);
            }
            stream = connection.getInputStream();
            // The body must hold exactly one byte: the first read must return data and the second
            // must hit end of stream.
            boolean exactlyOne = stream.read() >= 0 && stream.read() == -1;
            if (!exactlyOne) {
                return new ProbeResult(2, url, "", contentRange.total);
            }
            // Keeps the URL after any redirects, so the segment requests go straight to the final
            // address.
            String resolvedUrl = connection.getURL() == null ? url : connection.getURL().toExternalForm();
            String resolvedValidator = getValidator(connection);
            return new ProbeResult(1, resolvedUrl, resolvedValidator, contentRange.total);
        } catch (SocketTimeoutException ex) {
            return failed();
        } catch (IOException ex) {
            return failed();
        } catch (RuntimeException ex) {
            return failed();
        } finally {
            closeStream(stream);
            try {
                if (connection != null) {
                    connection.disconnect();
                }
            } finally {
                workerThread = null;
            }
        }
    }

    /**
     * The same probe failure maps to 3 when pause or cancel caused it and to 2 otherwise; an abort
     * through aborted alone yields 2.
     */
    public ProbeResult failed() {
        return pauseRequested.get() || cancelRequested.get()
                ? new ProbeResult(3, url, "", -1L)
                : new ProbeResult(2, url, "", -1L);
    }

    /**
     * Prefers a strong, quoted ETag of 2 to 1024 characters. A weak one such as W/"x" fails the
     * opening-quote check and falls through to Last-Modified. An empty string means no usable
     * validator.
     */
    public static String getValidator(HttpURLConnection connection) {
        String etagHeader = connection.getHeaderField("ETag");
        String etag = etagHeader == null ? "" : etagHeader.trim();
        if (etag.length() <= 1024 && etag.length() >= 2
                && etag.charAt(0) == '"' && etag.charAt(etag.length() - 1) == '"') {
            return etag;
        }
        String lastModifiedHeader = connection.getHeaderField("Last-Modified");
        String lastModified = lastModifiedHeader == null ? "" : lastModifiedHeader.trim();
        if (lastModified.length() <= 1024) {
            return lastModified;
        }
        return "";
    }

    /**
     * An absent header and an explicit identity value are treated alike.
     */
    public static boolean isIdentityEncoding(HttpURLConnection connection) {
        String header = connection.getHeaderField("Content-Encoding");
        String encoding = header == null ? "" : header.trim();
        return encoding.isEmpty() || "identity".equalsIgnoreCase(encoding);
    }

    public static long readContentLength(HttpURLConnection connection) {
        String header = connection.getHeaderField("Content-Length");
        String value = header == null ? "" : header.trim();
        if (value.isEmpty()) {
            return -1L;
        }
        try {
            long length = Long.parseLong(value);
            // Zero and negative lengths are folded into -1, so callers only have to test for a
            // positive value.
            return length > 0L ? length : -1L;
        } catch (NumberFormatException ex) {
            return -1L;
        }
    }

    public static ContentRange parseContentRange(String value) {
        if (value == null) {
            return null;
        }
        String normalized = value.trim();
        // Ten characters is the floor because even "bytes 0-0/1" needs eleven. The prefix check
        // ignores case.
        if (normalized.length() < 10
                || !normalized.regionMatches(true, 0, "bytes ", 0, 6)) {
            return null;
        }
        int dash = normalized.indexOf('-', 6);
        int slash = normalized.indexOf('/', dash + 1);
        // Rejects an empty start, end or total. For "bytes 0-0/5000" the dash sits at 7 and the
        // slash at 9, giving start 0, end 0 and total 5000.
        if (dash <= 6 || slash <= dash + 1 || slash >= normalized.length() - 1) {
            return null;
        }
        try {
            long start = Long.parseLong(normalized.substring(6, dash).trim());
            long end = Long.parseLong(normalized.substring(dash + 1, slash).trim());
            long total = Long.parseLong(normalized.substring(slash + 1).trim());
            // The range must be ordered and lie inside the total, since the last valid offset is
            // total minus 1.
            if (start < 0L || end < start || total <= end) {
                return null;
            }
            return new ContentRange(start, end, total);
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    public static void closeStream(InputStream stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Records the first failure, optionally marks the task as unrecoverable, then raises aborted
     * and interrupts every worker thread except the caller.
     */
    public static void recordFailure(SegmentedDownloadTask task, int code, String message, boolean unrecoverable) {
        task.firstError.compareAndSet(null, new DownloadError(code,
                message == null || message.isEmpty() ? "Segmented transfer failed" : message));
        if (unrecoverable) {
            task.unrecoverable.set(true);
        }
        task.aborted.set(true);
        task.interruptWorkers(Thread.currentThread());
    }

    public RangeCheckpoint loadOrCreateCheckpoint(ProbeResult probeResult, int segments) throws IOException {
        String keyHash;
        try {
            // The checkpoint is tied to the request URL through a lowercase hex SHA-256. Each byte
            // becomes two digits, so 0xAB gives "ab", and the mask keeps a sign-extended byte to
            // its top nibble.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(url.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder(digest.length * 2);
            for (byte value : digest) {
                builder.append(Character.forDigit(value >>> 4 & 0xf, 16));
                builder.append(Character.forDigit(value & 0xf, 16));
            }
            keyHash = builder.toString();
        } catch (Exception ex) {
            throw new IOException("Unable to bind Range checkpoint", ex);
        }
        RangeCheckpoint loaded = config.resumable
                ? loadCheckpoint(keyHash, probeResult.length, probeResult.etag, segments)
                : null;
        // A saved checkpoint is reused only if the target file still exists with exactly the
        // probed length; otherwise its offsets would not match the file on disk.
        if (loaded != null && targetFile.isFile() && targetFile.length() == probeResult.length) {
            return loaded;
        }
        // Starting afresh removes the old checkpoint, any leftover .new file and the partial
        // target file.
        deleteCheckpointFiles();
        // Split the file evenly; the first segments take one extra byte of the remainder each.
        ArrayList<DownloadSegment> initialSegments = new ArrayList<DownloadSegment>(segments);
        long baseSize = probeResult.length / segments;
        long remainder = probeResult.length % segments;
        long start = 0L;
        for (int index = 0; index < segments; index++) {
            // For 10 bytes in 3 segments the base size is 3 and the remainder 1, which gives the
            // inclusive ranges 0-3, 4-6 and 7-9.
            long next = baseSize + (index < remainder ? 1L : 0L) + start;
            initialSegments.add(new DownloadSegment(start, next - 1L, 0L));
            start = next;
        }
        return new RangeCheckpoint(keyHash, taskId, probeResult.length, probeResult.etag, initialSegments);
    }

    private RangeCheckpoint loadCheckpoint(String keyHash, long totalBytes, String etag, int segments) {
        if (!checkpointFile.isFile()) {
            return null;
        }
        try (DataInputStream input = new DataInputStream(new FileInputStream(checkpointFile))) {
            // Checkpoint header: magic number and format version 2.
            if (input.readInt() != 1146242865 || input.readInt() != 2
                    || !keyHash.equals(input.readUTF())) {
                return null;
            }
            String savedTaskId = input.readUTF();
            // The total and the validator must match the probe. With no validator, the saved task
            // id must also match, since nothing else ties the file to the same remote content.
            if (input.readLong() != totalBytes || !etag.equals(input.readUTF())
                    || (etag.isEmpty() && !taskId.equals(savedTaskId))) {
                return null;
            }
            int count = input.readInt();
            // The count must equal the segment count computed for this length and lie in the range
            // 2 to 5.
            if (count != segments || count <= 1 || count > 5) {
                return null;
            }
            ArrayList<DownloadSegment> readSegments = new ArrayList<DownloadSegment>(count);
            long expectedStart = 0L;
            for (int i = 0; i < count; i++) {
                long start = input.readLong();
                long end = input.readLong();
                long downloaded = input.readLong();
                // Segments must be contiguous and start at zero, and each downloaded count must
                // fit within its inclusive range.
                if (start != expectedStart
                        || end < start
                        || end >= totalBytes
                        || downloaded < 0L
                        || downloaded > end - start + 1L) {
                    return null;
                }
                readSegments.add(new DownloadSegment(start, end, downloaded));
                expectedStart = end + 1L;
            }
            // The last segment must end exactly at the total, and trailing bytes after it
            // invalidate the file.
            if (expectedStart != totalBytes || input.read() != -1) {
                return null;
            }
            return new RangeCheckpoint(keyHash, taskId, totalBytes, etag, readSegments);
        } catch (IOException | RuntimeException ex) {
            return null;
        }
    }

    public void saveCheckpoint(RangeCheckpoint activeCheckpoint) throws IOException {
        // Non-resumable requests never write a checkpoint, so every save becomes a no-op for them.
        if (!config.resumable || activeCheckpoint == null) {
            return;
        }
        synchronized (checkpointLock) {
            // Writes the whole checkpoint to a side file and syncs it to disk. Only then is the
            // old file deleted and the side file renamed over it.
            File replacement = new File(checkpointFile.getPath() + ".new");
            try (FileOutputStream fileOutput = new FileOutputStream(replacement);
                 DataOutputStream output = new DataOutputStream(fileOutput)) {
                output.writeInt(1146242865);
                output.writeInt(2);
                output.writeUTF(activeCheckpoint.keyHash);
                output.writeUTF(activeCheckpoint.taskId);
                output.writeLong(activeCheckpoint.totalBytes);
                output.writeUTF(activeCheckpoint.etag);
                output.writeInt(activeCheckpoint.segments.size());
                for (DownloadSegment segment : activeCheckpoint.segments) {
                    output.writeLong(segment.start);
                    output.writeLong(segment.end);
                    // Stores the persisted counter rather than downloaded, so only bytes counted
                    // as persisted are claimed on resume.
                    output.writeLong(segment.persisted.get());
                }
                output.flush();
                fileOutput.getFD().sync();
            }
            if (checkpointFile.exists() && !checkpointFile.delete()) {
                throw new IOException("Unable to replace Range checkpoint");
            }
            if (!replacement.renameTo(checkpointFile)) {
                throw new IOException("Unable to commit Range checkpoint");
            }
        }
    }

    public static void saveCheckpointQuietly(SegmentedDownloadTask task, RangeCheckpoint activeCheckpoint) {
        try {
            task.saveCheckpoint(activeCheckpoint);
        } catch (IOException ignored) {
        }
    }

    private static int safeSegmentCount(long totalBytes) {
        // Files under 2 MiB or over 2 GiB are not split.
        if (totalBytes < 2L * 1024L * 1024L || totalBytes > 2048L * 1024L * 1024L) {
            return 1;
        }
        // Because the total is at least 2 MiB here, both limits are at least 2. Examples: 3 MiB
        // gives min(3, 2) = 2, 10 MiB gives 3, 60 MiB gives 4, and 200 MiB gives 5.
        int fileMibBasedSegments = (int) Math.min(5L,
                Math.max(1L, totalBytes / (1024L * 1024L)));
        int tierSegments = 2;
        if (totalBytes >= 5L * 1024L * 1024L) {
            tierSegments = totalBytes < 50L * 1024L * 1024L ? 3 : totalBytes < 100L * 1024L * 1024L ? 4 : 5;
        }
        int desired = Math.min(5, fileMibBasedSegments);
        return Math.max(1, Math.min(tierSegments, desired));
    }

    public void preallocateFile(long totalBytes) throws IOException {
        File parent = targetFile.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("Unable to create segmented transfer directory");
        }
        try (RandomAccessFile output = new RandomAccessFile(targetFile, "rw")) {
            // Sizing the file to the full length up front gives each segment's offset range a
            // place in the file before any transfer starts, and leaves a file of the right length
            // already on disk untouched.
            if (output.length() != totalBytes) {
                output.setLength(totalBytes);
            }
        }
    }

    /**
     * An empty saved validator can never count as changed. A quoted one is compared against ETag,
     * anything else against Last-Modified. A missing current header is not a change, while one
     * over 1024 characters always is.
     */
    public static boolean isValidatorChanged(HttpURLConnection connection, String validator) {
        if (validator.isEmpty()) {
            return false;
        }
        String header = connection.getHeaderField(validator.length() >= 2 && validator.charAt(0) == '"'
                && validator.charAt(validator.length() - 1) == '"' ? "ETag" : "Last-Modified");
        String current = header == null ? "" : header.trim();
        return !current.isEmpty() && (current.length() > 1024 || !validator.equals(current));
    }

    public void interruptWorkers(Thread currentThread) {
        for (SegmentDownloader worker : segmentWorkers) {
            Thread workerThread = worker.thread;
            // Skips threads not yet started or already finished, and the calling thread, so a
            // worker that records a failure does not interrupt itself.
            if (workerThread != null && workerThread != currentThread) {
                workerThread.interrupt();
            }
        }
    }

    public void deleteCheckpointFiles() {
        if (checkpointFile != null && checkpointFile.exists()) {
            checkpointFile.delete();
        }
        File replacement = new File(checkpointFile.getPath() + ".new");
        if (replacement.exists()) {
            replacement.delete();
        }
        deleteOrTruncate(targetFile);
    }

    /**
     * If the file cannot be deleted it is cut to zero length, so no stale bytes are left behind
     * either way.
     */
    public static void deleteOrTruncate(File file) {
        if (file != null && file.exists() && !file.delete()) {
            try (RandomAccessFile output = new RandomAccessFile(file, "rw")) {
                output.setLength(0L);
            } catch (IOException ignored) {
            }
        }
    }

    public static String defaultMessage(String message) {
        if (message != null && !message.isEmpty()) {
            return message;
        }
        return "Segmented transfer failed";
    }
}
