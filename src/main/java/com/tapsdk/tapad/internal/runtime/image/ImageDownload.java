/*
 * Shares one network fetch of an image URL among the ImageRequest jobs that want the same source
 * key. submit queues fetch on ImageLoader.decodeExecutor, and fetch downloads through
 * ImageLoader.downloadBytes. It then passes the bytes or the error to complete, which fans them
 * out to the jobs still attached. removeJob detaches a job, and when the last one leaves before
 * the fetch has finished, it marks the download cancelled and tears down its connection and task.
 * ImageLoader.requestLock guards the job list, the finished flag and ImageLoader.pendingRequests,
 * while this object's monitor and the cancelled flag guard the connection and task hand-off.
 */
package com.tapsdk.tapad.internal.runtime.image;

import android.os.SystemClock;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ImageDownload implements CancellableDownload {
    public final String key;
    public final String url;
    /**
     * Holds the attached ImageRequest jobs; this class reads and changes the list only while
     * holding ImageLoader.requestLock.
     */
    public final ArrayList jobs = new ArrayList();
    public final AtomicBoolean cancelled = new AtomicBoolean(false);
    public final long createdAt = SystemClock.elapsedRealtime();
    public boolean finished;
    public volatile long startTime;
    public volatile HttpURLConnection connection;
    public volatile Future task;
    public byte[] bytes;
    public Exception error;

    public ImageDownload(String key, String url) {
        this.key = key;
        this.url = url;
    }

    public final void complete(byte[] bytes, Exception exception) {
        ArrayList completedJobs;
        synchronized (ImageLoader.requestLock) {
            this.finished = true;
            this.bytes = bytes;
            this.error = exception;
            // The snapshot is taken under the lock so delivery below runs outside it; if no job is
            // left, the entry is unregistered and the bytes are dropped because nothing will
            // decode them.
            completedJobs = new ArrayList(this.jobs);
            if (completedJobs.isEmpty()) {
                if (ImageLoader.pendingRequests.get(this.key) == this) {
                    ImageLoader.pendingRequests.remove(this.key);
                }

                this.bytes = null;
            }
        }

        ImageLoader.logDebug();

        for (Object item : completedJobs) {
            ImageRequest job = (ImageRequest) item;
            // A job may have been moved to another download or cancelled after the snapshot, and
            // such jobs are skipped so they get no stale result.
            if (job.group == this && !job.cancelled.get()) {
                if (exception != null) {
                    job.deliver(exception, null);
                } else {
                    job.submitDecode(bytes);
                }
            }
        }
    }

    @Override
    public final boolean isCancelled() {
        return this.cancelled.get();
    }

    @Override
    public final synchronized void releaseConnection(HttpURLConnection connection) {
        // The field is cleared only if it still holds this same connection, so releasing an older
        // connection cannot drop a newer one.
        if (this.connection == connection) {
            this.connection = null;
        }

    }

    public final void removeJob(ImageRequest job) {
        boolean completedBeforeCancel;
        synchronized (ImageLoader.requestLock) {
            this.jobs.remove(job);
            if (!this.jobs.isEmpty()) {
                return;
            }

            if (ImageLoader.pendingRequests.get(this.key) == this) {
                ImageLoader.pendingRequests.remove(this.key);
            }

            this.bytes = null;
            completedBeforeCancel = this.finished;
        }

        // Only an unfinished fetch is aborted, and the compareAndSet makes sure teardown happens
        // once even when several removeJob calls race.
        if (!completedBeforeCancel) {
            if (this.cancelled.compareAndSet(false, true)) {
                HttpURLConnection effectiveConnection;
                Future effectiveTask;
                // Reading under this monitor pairs with setConnection: either the connection was
                // stored first and is seen here, or setConnection sees cancelled as already true
                // and disconnects the connection itself.
                synchronized (this) {
                    effectiveConnection = this.connection;
                    effectiveTask = this.task;
                }

                if (effectiveConnection != null) {
                    ImageLoader.disconnectLater(effectiveConnection);
                }

                if (effectiveTask != null) {
                    effectiveTask.cancel(true);
                }
            }
        }
    }

    public final void submit() {
        try {
            Future future = ImageLoader.decodeExecutor.submit((Runnable) this::fetch);
            this.task = future;
            // removeJob may have run before task was assigned and found it null, so cancellation
            // is checked again after the future is stored.
            if (this.cancelled.get()) {
                future.cancel(true);
            }
        } catch (RejectedExecutionException e) {
            // A full executor still completes the download, so every attached job is told of the
            // error instead of waiting forever.
            this.complete(null, new IOException("image source queue is full", e));
        }
    }

    public final void fetch() {
        this.startTime = SystemClock.elapsedRealtime();
        ImageLoader.logDebug();
        byte[] fetchedBytes = null;
        Exception fetchException = null;

        try {
            fetchedBytes = ImageLoader.downloadBytes(this.url, this);
        } catch (Exception e) {
            fetchException = e;
        } catch (Throwable t) {
            // Errors and other Throwables are wrapped so that complete always receives an
            // Exception and the jobs are still notified.
            fetchException = t instanceof Exception ? (Exception) t : new IOException("image binding failed", t);
        }

        this.complete(fetchedBytes, fetchException);
    }

    @Override
    public final void setConnection(HttpURLConnection connection) throws IOException {
        boolean dropped;
        synchronized (this) {
            dropped = this.cancelled.get();
            if (!dropped) {
                this.connection = connection;
            }
        }

        if (dropped) {
            try {
                connection.disconnect();
            } catch (RuntimeException ignored) {
            }

            throw new IOException("image source request cancelled");
        }
    }
}
