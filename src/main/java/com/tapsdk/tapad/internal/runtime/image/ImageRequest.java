/*
 * One decode job for a cache key, shared by the ImageRequest2 consumers in callbacks. For HTTP
 * sources, startLoad joins or creates an ImageDownload keyed in ImageLoader.pendingRequests, so
 * requests for the same source share one download; other sources go straight to submitDecode.
 * Decoding runs on ImageLoader.decodeExecutor and always ends in deliver. deliver clears the
 * in-flight memory entry, may fill bitmapCache, leaves the download and posts one result to every
 * consumer. The cancelled flag is checked at each handoff: connection registration, joining the
 * download and after submission.
 */
package com.tapsdk.tapad.internal.runtime.image;

import android.content.Context;
import android.os.SystemClock;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ImageRequest implements CancellableDownload {
    public final Context context;
    public final ImageKey spec;
    public final String cacheKey;
    public final ImageOptions config;
    public final boolean decodeOption;
    /**
     * deliver snapshots this list under ImageLoader.cacheLock and then clears it.
     */
    public final ArrayList<ImageRequest2> callbacks = new ArrayList<>();
    public final AtomicBoolean cancelled = new AtomicBoolean(false);

    public volatile Future task;
    public volatile ImageDownload group;
    /**
     * The live HTTP connection, set by setConnection and cleared by releaseConnection only for the
     * same object.
     */
    public volatile HttpURLConnection connection;
    // Time the decode task was submitted.
    public volatile long queuedAt;
    /**
     * Stays 0 until decode starts on the executor.
     */
    public volatile long decodeStartedAt;
    public final long createdAt = SystemClock.elapsedRealtime();
    // Whether a usable result may be stored in the memory cache.
    public volatile boolean cacheable = true;

    public ImageRequest(String targetUrl, Context context, ImageKey spec, ImageOptions config, boolean decodeOption) {
        this.cacheKey = targetUrl;
        this.context = context;
        this.spec = spec;
        this.config = config;
        this.decodeOption = decodeOption;
    }

    /**
     * Returns false for a consumer that is already cancelled, or when 64 live consumers are
     * attached. Cancelled entries are pruned first, so the cap counts only live ones.
     */
    public boolean addCallback(ImageRequest2 consumer) {
        if (consumer.cancelled.get()) {
            return false;
        }
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            if (callbacks.get(i).cancelled.get()) {
                callbacks.remove(i);
            }
        }
        if (callbacks.size() >= 64) {
            return false;
        }
        callbacks.add(consumer);
        consumer.job = this;
        // The consumer may be cancelled between the first check and linking job. Undoing the link
        // here keeps a cancelled consumer out of delivery.
        if (consumer.cancelled.get()) {
            callbacks.remove(consumer);
            consumer.job = null;
            return false;
        }
        return true;
    }

    @Override
    public void setConnection(HttpURLConnection connection) throws IOException {
        // A cancellation that lands before the connection is stored disconnects at once and
        // throws, so the caller stops the transfer.
        if (cancelled.get()) {
            connection.disconnect();
            throw new IOException("image request cancelled");
        }
        this.connection = connection;
    }

    @Override
    public boolean isCancelled() {
        return cancelled.get();
    }

    @Override
    public void releaseConnection(HttpURLConnection conn) {
        // Identity comparison stops a late release of an old connection from clearing a newer one.
        if (connection == conn) {
            connection = null;
        }
    }

    // Starts or joins the shared download for HTTP sources; other sources are
    // decoded directly.
    public void startLoad() {
        if (!spec.isHttp()) {
            submitDecode(null);
            return;
        }
        ImageDownload grp;
        byte[] bytes;
        Exception err;
        boolean done,
                mayDecode;
        // done is true only for the request that created the group, and only that request submits
        // the download.
        synchronized (ImageLoader.requestLock) {
            if (cancelled.get()) {
                return;
            }
            grp = (ImageDownload) ImageLoader.pendingRequests.get(spec.key);
            if (grp == null) {
                grp = new ImageDownload(spec.key, spec.url);
                ImageLoader.pendingRequests.put(grp.key, grp);
                done = true;
            } else {
                done = false;
            }
            // Each download accepts at most 64 jobs. A 65th request gets a null group and fails
            // with "too many image variants".
            if (grp.jobs.size() >= 64) {
                grp = null;
                bytes = null;
                err = null;
                mayDecode = false;
            } else {
                grp.jobs.add(this);
                group = grp;
                // A finished download hands its bytes or error to this request immediately instead
                // of waiting.
                if (grp.finished) {
                    bytes = grp.bytes;
                    err = grp.error;
                    mayDecode = true;
                } else {
                    bytes = null;
                    err = null;
                    mayDecode = false;
                }
                grp.jobs.size();
            }
        }
        // A cancel that arrives after the lock is released still removes this job from the group.
        if (grp != null && cancelled.get()) {
            grp.removeJob(this);
            return;
        }
        if (grp == null) {
            deliver(new IOException("too many image variants for one source"), null);
        } else if (mayDecode) {
            ImageLoader.logDebug();
            // group may have been cleared by a concurrent deliver, in which case this request has
            // already been delivered.
            if (group != grp || cancelled.get()) {
                return;
            }
            if (err != null) {
                deliver(err, null);
            } else {
                submitDecode(bytes);
            }
        } else if (done) {
            ImageLoader.describePool();
            ImageLoader.logDebug();
            // Only the creator submits, so each key is fetched once; joining requests return
            // without submitting.
            grp.submit();
        } else {
            ImageLoader.logDebug();
        }
    }

    // Submits decoding of the given bytes to the decode executor.
    public void submitDecode(byte[] bytes) {
        queuedAt = SystemClock.elapsedRealtime();
        ImageOptions.describe(config);
        ImageLoader.describePool();
        ImageLoader.logDebug();
        try {
            Future f = ImageLoader.decodeExecutor.submit(() -> decode(bytes));
            task = f;
            // A cancel that arrives between submit and storing task would not see the future.
            // Checking afterwards cancels it with interruption.
            if (cancelled.get()) {
                f.cancel(true);
            }
        } catch (RejectedExecutionException e) {
            // A full queue still reaches deliver, so the consumers always get a result.
            deliver(new IOException("image decode queue is full", e), null);
        }
    }

    /**
     * Every failure becomes an Exception and deliver is called exactly once. Running out of memory
     * clears the memory cache before the error is reported, and non-Exception throwables are
     * wrapped in IOException.
     */
    public void decode(byte[] bytes) {
        decodeStartedAt = SystemClock.elapsedRealtime();
        ImageOptions.describe(config);
        long queueLatency = queuedAt;
        Math.max(0, SystemClock.elapsedRealtime() - queueLatency);
        ImageLoader.logDebug();
        DecodedImage decoded = null;
        Exception error = null;
        try {
            // bytes is null for sources that are not HTTP.
            decoded = ImageLoader.decodeSource(context, spec, config, decodeOption, this, bytes);
        } catch (OutOfMemoryError e) {
            ImageLoader.clearMemoryCache();
            error = new IOException("image decode exceeded memory budget", e);
        } catch (Exception e) {
            error = e;
        } catch (Throwable t) {
            error = t instanceof Exception ? (Exception) t : new IOException("image binding failed", t);
        }
        deliver(error, decoded);
    }

    public void deliver(Exception error, DecodedImage decoded) {
        ImageDownload grp = group;
        // Detach from the shared download before delivering.
        group = null;
        boolean cacheFill;
        ArrayList<ImageRequest2> siblings;
        synchronized (ImageLoader.cacheLock) {
            // Remove the in-flight entry only if it still refers to this request.
            if (ImageLoader.memoryEntries.get(cacheKey) == this) {
                ImageLoader.memoryEntries.remove(cacheKey);
            }
            // Take over all callbacks and detach them from this request.
            siblings = new ArrayList<>(callbacks);
            callbacks.clear();
            int siblingCount = siblings.size();
            for (int i = 0; i < siblingCount; i++) {
                siblings.get(i).job = null;
            }
            // A result counts as usable when it has a live bitmap, or a movie with non-empty raw
            // bytes. It is cached only when cacheable is set and at least one consumer was
            // waiting.
            boolean decodedUsable = decoded != null
                    && ((decoded.bitmap != null && !decoded.bitmap.isRecycled())
                    || decoded.movie != null && decoded.rawBytes != null && decoded.rawBytes.length > 0);
            cacheFill = decodedUsable && cacheable && !siblings.isEmpty();
            if (cacheFill) {
                try {
                    ImageLoader.bitmapCache.put(cacheKey, decoded);
                } catch (OutOfMemoryError e) {
                    ImageLoader.clearMemoryCache();
                }
            }
        }
        if (grp != null) {
            // The group is left outside cacheLock, after the cache entry and consumers have been
            // settled.
            grp.removeJob(this);
        }
        ImageOptions.describe(config);
        if (decodeStartedAt > 0) {
            long decodeStarted = decodeStartedAt;
            Math.max(0, SystemClock.elapsedRealtime() - decodeStarted);
        }
        long requestAge = createdAt;
        Math.max(0, SystemClock.elapsedRealtime() - requestAge);
        int siblingIndex = 0;
        int siblingSize = siblings.size();
        // Consumers are notified outside the lock, in attach order, each with the same error and
        // decoded pair.
        while (siblingIndex < siblingSize) {
            ImageRequest2 sibling = siblings.get(siblingIndex++);
            sibling.postResult(error, decoded);
        }
    }
}
