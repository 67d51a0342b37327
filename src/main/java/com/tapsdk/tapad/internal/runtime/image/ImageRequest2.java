/*
 * Represents one caller's request to load an image into an optional ImageView and report it to an
 * optional callback. loadImage works out the target size and builds a memory cache key. It then
 * either serves a cached image or attaches this request to a shared ImageRequest kept in
 * ImageLoader.memoryEntries, starting that load only when it created it. postResult hands results
 * to deliverResult on the main thread, and deliverResult binds the view only if this request is
 * still the one registered for it. cancel detaches the request, and if it was the last one on its
 * ImageRequest, it cancels that load and its download.
 */
package com.tapsdk.tapad.internal.runtime.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ImageRequest2 {
    public final Context appContext;
    /**
     * The reference is weak so a pending load does not keep the view alive; null means no view was
     * given, which deliverResult treats differently from a view that has been collected.
     */
    public final WeakReference viewRef;
    public final ImageOptions options;
    public final ImageLoadCallback callback;
    public final boolean postToMainThread = true;
    public final long startTime = SystemClock.elapsedRealtime();
    public final AtomicBoolean cancelled = new AtomicBoolean(false);
    /**
     * Set once a result is delivered, the request is cancelled, or posting fails; deliverResult
     * uses compareAndSet on it so at most one result is ever bound.
     */
    public final AtomicBoolean completed = new AtomicBoolean(false);
    public final AtomicBoolean started = new AtomicBoolean(false);
    public volatile long completedTime = -1L;
    public volatile ImageRequest job;

    public ImageRequest2(Context context, ImageView view, ImageOptions options, ImageLoadCallback callback) {
        ImageLoader.requestCounter.incrementAndGet();
        appContext = context.getApplicationContext();
        viewRef = view == null ? null : new WeakReference(view);
        this.options = options;
        this.callback = callback;
        ImageLoader.registerMemoryCallbacks(appContext);

    }

    public final void cancel() {
        // Only the first call to cancel does anything.
        if (!cancelled.compareAndSet(false, true)) {
            return;
        }

        completed.set(true);
        ImageLoader.logDebug();
        ImageRequest request = job;
        if (request != null) {
            synchronized (ImageLoader.cacheLock) {
                request.callbacks.remove(this);
                job = null;
                // Only when no caller is left on the shared load is that load unregistered from
                // memoryEntries (if still mapped to it). It is then torn down once through its own
                // cancelled flag: removed from its download group, its connection closed and its
                // task cancelled.
                if (request.callbacks.isEmpty()) {
                    if (ImageLoader.memoryEntries.get(request.cacheKey) == request) {
                        ImageLoader.memoryEntries.remove(request.cacheKey);
                    }
                    if (request.cancelled.compareAndSet(false, true)) {
                        ImageDownload group = request.group;
                        request.group = null;
                        if (group != null) {
                            group.removeJob(request);
                        }
                        HttpURLConnection connection = request.connection;
                        if (connection != null) {
                            connection.disconnect();
                        }
                        Future future = request.task;
                        if (future != null) {
                            future.cancel(true);
                        }
                    }
                }
            }
        }
    }

    public final void deliverResult(Exception exception, DecodedImage result) {
        // A result for a cancelled request, or a second result, is dropped.
        if (cancelled.get() || !completed.compareAndSet(false, true)) {
            return;
        }

        Bitmap bitmap = result == null ? null : result.bitmap;
        ImageView view = viewRef == null ? null : (ImageView)viewRef.get();
        if (view != null) {
            ImageRequest2 currentRequest;
            synchronized (ImageLoader.viewLock) {
                currentRequest = (ImageRequest2)ImageLoader.requestsByView.get(view);
            }

            // Another request was started for this view in the meantime, so this stale result must
            // not overwrite it and no callback is made.
            if (currentRequest != this) {
                return;
            }

            try {
                if (result != null && result.movie != null) {
                    GifMovieDrawable drawable = new GifMovieDrawable(result);
                    view.setImageDrawable(drawable);
                    drawable.start();
                } else if (bitmap != null) {
                    view.setImageBitmap(bitmap);
                } else {
                    ImageLoader.setResource(view, options.errorResId);
                }
            } catch (Throwable ex) {
                exception = ex instanceof Exception ? (Exception) ex : new IOException("image binding failed", ex);
                ImageLoader.setResource(view, options.errorResId);
            }
        } else if (viewRef != null) {
            return;
        }

        ImageLoadCallback loadCallback = callback;
        if (loadCallback != null) {
            try {
                loadCallback.onComplete(this, bitmap, exception);
            } catch (Throwable ignored) {
            }
        }

        completedTime = SystemClock.elapsedRealtime();
        ImageLoader.logDebug();
    }

    public final void postResult(final Exception exception, final DecodedImage result) {
        Runnable task = () -> deliverResult(exception, result);
        if (postToMainThread) {
            try {
                // If the main handler refuses the post, the request is marked completed because
                // deliverResult will never run.
                if (!ImageLoader.mainHandler.post(task)) {
                    completed.set(true);
                }
            } catch (RuntimeException ignored) {
                completed.set(true);
            }
        } else {
            task.run();
        }
    }

    public static void loadImage(final ImageRequest2 request, final ImageKey key, final boolean allowMemoryCache) {
        if (request.cancelled.get()) {
            return;
        }

        ImageOptions effectiveOptions = request.options;
        // With no explicit target size, the view supplies it: laid-out size first, then measured
        // size, then positive layout params, then screen size. For example, an unmeasured view
        // with layout width 300 and WRAP_CONTENT height decodes at 300 by the screen height.
        if (effectiveOptions.targetWidth <= 0 && effectiveOptions.targetHeight <= 0 && request.viewRef != null) {
            ImageView view = (ImageView)request.viewRef.get();
            if (view == null) {
                effectiveOptions = request.options;
            } else {
                int width = view.getWidth() > 0 ? view.getWidth() : view.getMeasuredWidth();
                int height = view.getHeight() > 0 ? view.getHeight() : view.getMeasuredHeight();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                if (layoutParams != null) {
                    if (width <= 0 && layoutParams.width > 0) {
                        width = layoutParams.width;
                    }

                    if (height <= 0 && layoutParams.height > 0) {
                        height = layoutParams.height;
                    }
                }

                if (width <= 0 || height <= 0) {
                    DisplayMetrics metrics = request.appContext.getResources().getDisplayMetrics();
                    if (width <= 0) {
                        width = metrics.widthPixels;
                    }

                    if (height <= 0) {
                        height = metrics.heightPixels;
                    }
                }

                // Size taken from the view, everything else copied from the request's options
                DefaultOptionsBuilder builder = new DefaultOptionsBuilder();
                builder.targetWidth = width;
                builder.targetHeight = height;
                builder.cornerRadius = request.options.cornerRadius;
                builder.borderWidth = request.options.borderWidth;
                builder.borderColor = request.options.borderColor;
                builder.scaleType = request.options.scaleType;
                builder.errorResId = request.options.errorResId;
                effectiveOptions = new ImageOptions(builder);
            }
        }

        // Rounded or bordered results are not cacheable, and the flag also goes into the key, so
        // cacheable and non-cacheable loads of one source never share an entry.
        boolean cacheable = allowMemoryCache && effectiveOptions.cornerRadius == 0 && effectiveOptions.borderWidth == 0;
        ImageOptions.cacheKeyOf(effectiveOptions);
        // For example, the source key, then '|', then the options key, then :a1 for a cacheable
        // load.
        String cacheKey = key.key + '|' + ImageOptions.cacheKeyOf(effectiveOptions) + ":a" + (cacheable ? '1' : '0');
        ImageLoader.describePool();
        ImageLoader.logDebug();
        // This unlocked check is a fast path; it is repeated under cacheLock because another load
        // may store the image in between.
        DecodedImage memoryHit = ImageLoader.getCachedImage(cacheKey);
        if (memoryHit != null) {
            ImageLoader.logDebug();
            request.postResult(null, memoryHit);
            return;
        }

        boolean startLoader = false;
        DecodedImage immediateHit;
        ImageRequest snapshotRequest;
        synchronized (ImageLoader.cacheLock) {
            immediateHit = ImageLoader.getCachedImage(cacheKey);
            if (immediateHit == null) {
                // An in-flight load for the same key is joined rather than started a second time.
                snapshotRequest = (ImageRequest) ImageLoader.memoryEntries.get(cacheKey);
                if (snapshotRequest == null) {
                    snapshotRequest = new ImageRequest(cacheKey, request.appContext, key, effectiveOptions, cacheable);
                    ImageLoader.memoryEntries.put(cacheKey, snapshotRequest);
                    startLoader = true;
                }

                // addCallback can refuse the request; a just-created entry is then removed so no
                // idle load stays registered, and the caller gets the too-many-targets error.
                if (!snapshotRequest.addCallback(request)) {
                    if (startLoader && ImageLoader.memoryEntries.get(cacheKey) == snapshotRequest) {
                        ImageLoader.memoryEntries.remove(cacheKey);
                    }

                    snapshotRequest = null;
                }
            } else {
                snapshotRequest = null;
            }
        }

        if (immediateHit != null) {
            ImageLoader.logDebug();
            request.postResult(null, immediateHit);
            return;
        }

        if (snapshotRequest == null) {
            request.postResult(new IOException("too many image targets for one resource"), null);
            return;
        }

        // Only the request that created the shared load starts it, and it does so after the lock
        // is released.
        if (startLoader) {
            ImageLoader.describePool();
            ImageLoader.logDebug();
            snapshotRequest.startLoad();
        } else {
            ImageLoader.logDebug();
        }
    }
}
