/*
 * Loads images into ImageViews, or prefetches them without a view, from raw bytes, local files,
 * resources of the app's own package, or HTTP(S) URLs. It decodes each one into a downsampled,
 * optionally transformed Bitmap or an animated Movie, and caches results in a shared string-keyed
 * BitmapLruCache. displayImage routes each request to startLoad on the main thread, which cancels
 * the view's previous request, binds the new ImageRequest2, shows the placeholder and calls
 * ImageRequest2.loadImage. decodeSource, downloadBytes, readStream and transformBitmap form the
 * decode pipeline and check cancellation between stages. All state is static: view maps are
 * guarded by viewLock, memoryEntries and the cache by cacheLock, and two daemon pools handle
 * decoding and disconnecting.
 */
package com.tapsdk.tapad.internal.runtime.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.util.Log;
import android.widget.ImageView;

import com.tapsdk.tapad.internal.runtime.LocalAssetReader;
import com.tapsdk.tapad.internal.runtime.plugin.utils.BitmapUtils;
import com.tapsdk.tapad.internal.runtime.view.TrackedImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public abstract class ImageLoader {

    private static final String TAG = "DirichletImage";

    /**
     * Cache budget is a sixteenth of the max heap, clamped between 2 MiB and 12 MiB: a 256 MiB
     * heap gives 16 MiB, clamped to 12 MiB; a 64 MiB heap gives 4 MiB; a 16 MiB heap gives 1 MiB,
     * raised to 2 MiB.
     */
    public static final int maxCacheSize = (int) Math.max(2 * 1024 * 1024L, Math.min(12 * 1024 * 1024L, Runtime.getRuntime().maxMemory() / 16L));

    /**
     * Handler for the main looper, used to move view work onto the UI thread when a call arrives
     * from another thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static final Object viewLock = new Object();
    public static final AtomicLong sequenceCounter = new AtomicLong();
    /**
     * Weak keys let a view be garbage collected while it still has an entry; always read and write
     * this map under viewLock.
     */
    public static final WeakHashMap requestsByView = new WeakHashMap<ImageView, ImageRequest2>();
    /**
     * Records which views already carry a DetachedViewEvictor listener, so startLoad adds at most
     * one per view.
     */
    public static final WeakHashMap attachedViews = new WeakHashMap<ImageView, Boolean>();

    public static final Object cacheLock = new Object();
    public static final Object requestLock = new Object();

    /**
     * Maps cache keys to ImageRequest entries; clearMemoryCache and invalidateUri clear their
     * cacheable flag under cacheLock.
     */
    public static final HashMap memoryEntries = new HashMap<String, ImageRequest>();
    public static final HashMap pendingRequests = new HashMap<String, ImageRequest>();
    /**
     * Fixed-size pool with DecoderCount threads and a bounded queue of 32 tasks; once the threads
     * are busy and the queue is full, execute rejects further tasks.
     */
    public static final ThreadPoolExecutor decodeExecutor = new ThreadPoolExecutor(DecoderCount(), DecoderCount(), 30L, TimeUnit.SECONDS, new LinkedBlockingQueue(32), r -> {
        Thread thread = new Thread(() -> {
            try {
                // Drops the worker to priority 10, the background level, so decoding competes less
                // with the UI thread; a failure here is ignored and the task still runs.
                Process.setThreadPriority(10);
            } catch (RuntimeException ignored) {
            }
            r.run();
        }, "DirichletImage");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * Sizes both pools by heap: below 192 MiB gives 1 thread, 192 MiB up to 384 MiB gives 2, and
     * 384 MiB or more gives 3.
     */
    private static int DecoderCount() {
        long maxMemory = Runtime.getRuntime().maxMemory();
        return maxMemory >= 192 * 1024 * 1024L ? (maxMemory >= 384 * 1024 * 1024L ? 3 : 2) : 1;
    }

    public static final BitmapLruCache bitmapCache;
    /**
     * Zero core threads with a SynchronousQueue means each disconnect needs an idle or new thread,
     * up to DecoderCount; beyond that, execute rejects the task, and disconnectLater swallows the
     * rejection.
     */
    public static final ThreadPoolExecutor disconnectExecutor = new ThreadPoolExecutor(0, DecoderCount(), 30L, TimeUnit.SECONDS, new SynchronousQueue(), r -> {
        Thread thread = new Thread(() -> {
            try {
                Process.setThreadPriority(10);
            } catch (RuntimeException ignored) {
            }
            r.run();
        }, "DirichletImageCleanup");
        thread.setDaemon(true);
        return thread;
    });

    static {
        bitmapCache = new BitmapLruCache(maxCacheSize);
        // Lets idle decode threads exit after 30 seconds, even though core and maximum sizes are
        // equal.
        decodeExecutor.allowCoreThreadTimeOut(true);
    }

    /**
     * 将 memoryEntries 中所有 ImageRequest 标记为不可缓存，并清空 Bitmap 缓存
     */
    public static void clearMemoryCache() {
        synchronized (cacheLock) {
            // The cacheable flag is cleared before eviction, so requests still holding these
            // entries know the cache was dropped.
            Iterator iterator = memoryEntries.values().iterator();
            while (iterator.hasNext()) {
                ImageRequest entry = (ImageRequest) iterator.next();
                entry.cacheable = false;
            }
            bitmapCache.evictAll();
        }
    }

    /**
     * 清除使用给定URI加载的缓存图像
     */
    public static void invalidateUri(String linkUrl) {
        // An empty URL returns early, because its prefix "uri:|" would match every entry loaded
        // from an empty URI.
        if (linkUrl.isEmpty()) {
            return;
        }

        // The trailing '|' makes the match exact: invalidating "abc" matches keys like
        // "uri:abc|w100" but not "uri:abcd|w100".
        String prefix = "uri:" + linkUrl + "|";
        synchronized (cacheLock) {
            Iterator entryIterator = memoryEntries.entrySet().iterator();

            while (entryIterator.hasNext()) {
                Map.Entry entry = (Map.Entry) entryIterator.next();
                if (((String) entry.getKey()).startsWith(prefix)) {
                    ((ImageRequest) entry.getValue()).cacheable = false;
                }
            }
            // Iterates over a snapshot's keys so entries can be removed from the live cache during
            // the loop.
            Iterator keyIterator = bitmapCache.snapshot().keySet().iterator();

            while (keyIterator.hasNext()) {
                String key = (String) keyIterator.next();
                if (key.startsWith(prefix)) {
                    bitmapCache.remove(key);
                }
            }
        }
    }

    /**
     * 取 SHA-256 摘要的前8个字节，生成16位十六进制字符串
     */
    public static String hashSourceKey(String value) {
        try {
            // Uses only the first 8 digest bytes, which gives 16 hex characters.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(value.getBytes(StandardCharsets.UTF_8));
            char[] hex = new char[16];
            char[] digits = "0123456789abcdef".toCharArray();
            for (int index = 0; index < 8; index++) {
                byte current = digest[index];
                int position = index * 2;
                // The & 0xff turns the signed byte into 0..255 before shifting; for example, byte
                // 0xA3 (-93) yields digits 'a' and '3', whereas -93 >>> 4 without the mask would
                // be far out of range.
                hex[position] = digits[(current & 0xff) >>> 4];
                hex[position + 1] = digits[current & 0xf];
            }
            return new String(hex);
        } catch (NoSuchAlgorithmException e) {
            // Fallback used only when SHA-256 is unavailable; it is shorter and far more
            // collision-prone than the digest form.
            return "source-" + Integer.toHexString(value.hashCode());
        }
    }


    public static final AtomicBoolean callbacksRegistered = new AtomicBoolean(false);
    public static final AtomicLong requestCounter = new AtomicLong();

    /**
     * Returns the request at once; the load itself starts on the main thread, either now or once
     * the posted task runs.
     */
    public static ImageRequest2 displayImage(ImageView target, ImageKey source, ImageOptions options, ImageLoadCallback callback) {
        if (target == null) {
            throw new IllegalArgumentException("image target is null");
        }
        // A null options argument becomes defaults from DefaultOptionsBuilder, so startLoad always
        // has a placeholder value to read.
        ImageOptions requestOptions = (options != null) ? options : new ImageOptions(new DefaultOptionsBuilder());
        Context context = target.getContext();
        ImageRequest2 request = new ImageRequest2(context, target, requestOptions, callback);

        Runnable startTask = () -> startLoad(request, target, requestOptions, source);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            startTask.run();
        } else {
            try {
                // If the post is refused, for example because the main looper is quitting, the
                // request is cancelled so callers don't wait on a load that will never start.
                if (!mainHandler.post(startTask)) {
                    request.cancel();
                }
            } catch (RuntimeException e) {
                request.cancel();
            }
        }
        return request;
    }

    public static void startLoad(ImageRequest2 request, ImageView target, ImageOptions options, ImageKey source) {
        // Checked twice because cancelView runs in between and the request may be cancelled on
        // another thread meanwhile; without the second check, a cancelled request could still bind
        // to the view and start loading.
        if (!request.cancelled.get()) {
            // Releases whatever request this view held before, which cancels it and clears the
            // drawable; that is why the placeholder is set only afterwards.
            cancelView(target);
            if (!request.cancelled.get()) {
                synchronized (viewLock) {
                    if (!attachedViews.containsKey(target)) {
                        attachedViews.put(target, true);

                        target.addOnAttachStateChangeListener(new DetachedViewEvictor());
                    }
                }
                // Binds before loading so that a later cancelView or releaseView on this view
                // finds and cancels this request.
                bindRequest(target, request);
                setResource(target, options.placeholderRes);
                ImageRequest2.loadImage(request, source, true);

            }
        }
    }

    /**
     * 在 "DirichletImageCleanup" 线程池中异步断开连接
     */
    public static void disconnectLater(HttpURLConnection connection) {
        try {
            // Runs the blocking disconnect off the caller's thread; RuntimeExceptions from it are
            // ignored.
            disconnectExecutor.execute(() -> {
                try {
                    connection.disconnect();
                } catch (RuntimeException ignored) {

                }
            });
        } catch (RejectedExecutionException ignored) {
        }

    }

    /**
     * Prefetch has no target view, so nothing is bound in requestsByView and nothing is shown;
     * loadImage receives false where displayImage passes true.
     */
    public static ImageRequest2 prefetch(Context context, ImageKey source, ImageOptions options, ImageLoadCallback callback) {
        if (context == null) {
            throw new IllegalArgumentException("image context is null");
        }
        ImageRequest2 request = new ImageRequest2(context, null, options, callback);
        ImageRequest2.loadImage(request, source, false);
        return request;
    }

    /**
     * Takes ownership of the input: whenever a new bitmap replaces it, the input is recycled, so
     * callers must use only the returned bitmap.
     */
    public static Bitmap transformBitmap(Bitmap bitmap, ImageOptions options) {

        // Blur applies only when blurRadius is positive and both sides are at least 50 px.
        if (options.blurRadius > 0 && bitmap.getWidth() >= 50 && bitmap.getHeight() >= 50) {
            Bitmap blurred = bitmap;

            try {

                // 在模糊之前进行子采样，以加快速度
                if (options.blurDownsample > 1) {
                    // For example, a 400x300 bitmap with blurDownsample 4 is scaled to 100x75
                    // first; Math.max keeps each side at least 1 px.
                    int w = Math.max(1, bitmap.getWidth() / options.blurDownsample);
                    int h = Math.max(1, bitmap.getHeight() / options.blurDownsample);
                    blurred = Bitmap.createScaledBitmap(bitmap, w, h, false);
                }
                Bitmap processed = BitmapUtils.process(blurred);
                // 如果子采样创建了新的位图，就把它回收
                if (blurred != bitmap && blurred != processed && blurred != null && !blurred.isRecycled()) {
                    try {
                        blurred.recycle();
                    } catch (RuntimeException ignored) {
                    }
                }

                // A null result, or the same instance, leaves the input as the current bitmap.
                if (processed != null && processed != bitmap) {
                    if (!bitmap.isRecycled()) {
                        try {
                            bitmap.recycle();
                        } catch (RuntimeException ignored) {
                        }
                    }
                    bitmap = processed;
                }

            } catch (OutOfMemoryError e) {
                // 清除内存缓存，然后继续使用原始图像
                clearMemoryCache();

                if (blurred != null && blurred != bitmap && !blurred.isRecycled()) {
                    try {
                        blurred.recycle();
                    } catch (RuntimeException ignored) {
                    }
                }
                // After an OOM the original is kept if still alive; the error is rethrown only
                // when no usable bitmap remains.
                if (bitmap.isRecycled()) {
                    throw e;
                }
            } catch (RuntimeException ignored) {
                // 保留未受影响的位图
                if (blurred != null && blurred != bitmap && !blurred.isRecycled()) {
                    try {
                        blurred.recycle();
                    } catch (RuntimeException ignored2) {
                    }
                }
            }
        }

        if (options.cornerRadius > 0 && !bitmap.isRecycled()) {
            try {

                // cornerRadius is given relative to targetWidth and is rescaled to the decoded
                // width: a target of 200, a bitmap 400 wide and a radius of 8 give scale 2 and a
                // 16 px corner, with a minimum of 1.
                int requested = options.targetWidth > 0 ? options.targetWidth : bitmap.getWidth();
                float scale = requested > 0 ? (float) bitmap.getWidth() / requested : 1.0F;
                int cornerPx = Math.max(1, Math.round(options.cornerRadius * scale));
                // 创建一个具有相同尺寸的新位图，但使用透明背景
                Bitmap rounded = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(rounded);

                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

                // CLAMP shader mode paints the original pixels inside the rounded rectangle and
                // leaves the corners transparent in the new ARGB_8888 bitmap.
                paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

                RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());

                canvas.drawRoundRect(rect, cornerPx, cornerPx, paint);
                if (!bitmap.isRecycled()) {
                    try {
                        bitmap.recycle();
                    } catch (RuntimeException ignored) {
                    }
                }
                bitmap = rounded;

            } catch (OutOfMemoryError e) {
                clearMemoryCache();

                if (bitmap.isRecycled()) {
                    throw e;
                }
            } catch (RuntimeException ignored) {
            }
        }
        return bitmap;
    }


    public static String describePool() {
        return "active=" + decodeExecutor.getActiveCount() + " queue=" + decodeExecutor.getQueue().size();
    }

    public static void logDebug() {
        Log.isLoggable(TAG, Log.DEBUG);
    }

    public static void logDisplayTiming(TrackedImageView requestView) {
        Drawable drawable = requestView.getDrawable();
        // Runs only when the view has a drawable and is shown.
        if (drawable != null && requestView.isShown()) {
            ImageRequest2 activeRequest = null;
            synchronized (viewLock) {
                activeRequest = (ImageRequest2) requestsByView.get(requestView);
            }

            if (activeRequest != null && activeRequest.completed.get() && activeRequest.completedTime >= 0L) {
                // The started flag limits this log check to once per completed request, however
                // many times the view is drawn.
                if (activeRequest.started.compareAndSet(false, true)) {
                    Log.isLoggable(TAG, 3);
                }
            }
        }
    }


    public static void registerMemoryCallbacks(Context context) {
        // Registers the callbacks at most once per process; the flag is reset on failure so a
        // later call can try again.
        if (callbacksRegistered.compareAndSet(false, true)) {
            try {
                context.registerComponentCallbacks(new ImageMemoryCallbacks());
            } catch (Throwable ignored) {
                callbacksRegistered.set(false);
            }
        }
    }

    public static void bindRequest(ImageView target, ImageRequest2 request) {
        synchronized (viewLock) {
            requestsByView.put(target, request);
        }
    }

    public static void setResource(ImageView target, int res) {
        try {
            Drawable current = target.getDrawable();
            if (current instanceof Animatable) {
                try {
                    ((Animatable) current).stop();
                } catch (RuntimeException ignored) {
                }
            }
            // A resource ID of 0 clears the image instead of loading a resource; any Throwable
            // from the view is swallowed.
            if (res != 0) {
                target.setImageResource(res);
            } else {
                target.setImageDrawable((Drawable) null);
            }

        } catch (Throwable ignored) {
        }
    }

    public static DecodedImage getCachedImage(String cacheKey) {
        DecodedImage decodedImage = bitmapCache.get(cacheKey);
        if (decodedImage != null) {
            // An entry is usable if its bitmap is still alive, or if it holds a Movie together
            // with non-empty raw bytes; anything else is stale and removed so the next lookup
            // misses cleanly.
            boolean bitmapReady = decodedImage.bitmap != null && !decodedImage.bitmap.isRecycled();
            boolean gifReady = decodedImage.movie != null && decodedImage.rawBytes != null && decodedImage.rawBytes.length > 0;
            if (bitmapReady || gifReady) {
                return decodedImage;
            }
        }

        if (decodedImage != null) {
            bitmapCache.remove(cacheKey);
        }

        return null;
    }

    /**
     * Source precedence: a local file resolved from a file URI is decoded straight from disk
     * unless it is an allowed GIF, then directBytes, then source.data, then the URL by scheme.
     * cancellable is checked between stages, and failures surface as IOException.
     */
    public static DecodedImage decodeSource(Context context, ImageKey source, ImageOptions options, boolean allowGif, ImageRequest cancellable, byte[] directBytes) throws IOException {
        byte[] imageBytes;

        File localAssetFile;
        if (source.url != null) {
            if (source.url.length() > 8192) {
                throw new IOException("image URI too long");
            }
            Uri parsedUri = Uri.parse(source.url);
            String scheme = parsedUri.getScheme();
            // Only file URIs are resolved through LocalAssetReader; any other scheme leaves
            // localAssetFile null and goes to the byte path.
            localAssetFile = "file".equalsIgnoreCase(scheme) ? LocalAssetReader.toLocalAssetFile(source.url) : null;
        } else {
            localAssetFile = null;
        }

        if (localAssetFile != null) {
            boolean isAnimatedImage = false;
            if (allowGif) {
                // Reads only the 6-byte header to detect a GIF; a GIF skips the direct file decode
                // and is later read into memory through readLocalAsset, because Movie decoding
                // here needs the whole byte array.
                byte[] header = new byte[6];
                int read = 0;
                try (FileInputStream inputStream = new FileInputStream(localAssetFile)) {
                    while (read < header.length) {
                        int count = inputStream.read(header, read, header.length - read);
                        if (count < 0) {
                            break;
                        }
                        read += count;
                    }
                    isAnimatedImage = read >= header.length && isGif(header);
                }
            }
            if (!isAnimatedImage) {
                long fileLength = localAssetFile.length();
                // Accepts only regular files from 1 byte to 20 MiB (20971520).
                if (!localAssetFile.isFile() || fileLength <= 0L || fileLength > 20971520L) {
                    throw new IOException("invalid local image asset");
                }
                throwIfCancelled(cancellable);

                // 先只解码图像边界，再按目标尺寸解码
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                // Bounds-only pass: it reads the dimensions without allocating pixels, so
                // createSampleOptions can pick a sample size first.
                BitmapFactory.decodeFile(localAssetFile.getAbsolutePath(), bounds);
                // 如果解析到非法图片
                if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                    throw new IOException("unsupported image data");
                }


                BitmapFactory.Options decodeOptions;

                decodeOptions = createSampleOptions(bounds, options);
                Bitmap decodedBitmap;

                try {
                    decodedBitmap = BitmapFactory.decodeFile(localAssetFile.getAbsolutePath(), decodeOptions);
                } catch (OutOfMemoryError outOfMemoryError) {
                    clearMemoryCache();
                    // The retry doubles inSampleSize only once; the guard keeps the doubling from
                    // overflowing int, and a second OOM propagates.
                    if (decodeOptions.inSampleSize > 1073741823) {
                        throw outOfMemoryError;
                    }

                    decodeOptions.inSampleSize *= 2;
                    decodedBitmap = BitmapFactory.decodeFile(localAssetFile.getAbsolutePath(), decodeOptions);
                }

                if (decodedBitmap == null) {
                    throw new IOException("image decode failed");
                }
                throwIfCancelled(cancellable);

                Bitmap finalBitmap = transformBitmap(decodedBitmap, options);

                return new DecodedImage(finalBitmap, null, null);
            }
        }

        // 如果传入了已有数据，就直接解码
        if (directBytes != null) {
            // Caller-supplied bytes take precedence over both source.data and the URL.
            imageBytes = directBytes;
        } else if (source.data != null) {
            if (source.data.length == 0 || source.data.length > 20971520) {
                throw new IOException("invalid image byte count");
            }
            imageBytes = source.data;
        } else {
            if (source.url != null && !source.url.isEmpty()) {
                if (source.url.length() > 8192) {
                    throw new IOException("image URI too long");
                }

                Uri sourceUri = Uri.parse(source.url);
                String sourceScheme = sourceUri.getScheme();

                if ("file".equalsIgnoreCase(sourceScheme)) {
                    imageBytes = LocalAssetReader.readLocalAsset(20971520, source.url);

                } else if ("android.resource".equalsIgnoreCase(sourceScheme)) {
                    // Resource URIs must name this app's own package as authority; other packages
                    // are refused.
                    if (!context.getPackageName().equals(sourceUri.getAuthority())) {
                        throw new IOException("foreign resource authority");
                    }

                    // A size of -1 tells readStream the length is unknown, so it starts with its
                    // default buffer capacity.
                    try (InputStream resourceStream = context.getContentResolver().openInputStream(sourceUri)) {
                        imageBytes = readStream(resourceStream, -1, cancellable);
                    }
                } else {
                    if (!"https".equalsIgnoreCase(sourceScheme) && !"http".equalsIgnoreCase(sourceScheme)) {
                        throw new IOException("unsupported image URI scheme");
                    }
                    imageBytes = downloadBytes(source.url, cancellable);
                }

            } else {
                throw new IOException("empty image URI");
            }
        }
        throwIfCancelled(cancellable);
        // 允许GIF动画时按动画解码
        if (allowGif && isGif(imageBytes)) {
            if (imageBytes.length > 8 * 1024 * 1024) {
                throw new IOException("animated image exceeded byte limit");
            }

            Movie movie = Movie.decodeByteArray(imageBytes, 0, imageBytes.length);
            if (movie != null) {
                int movieWidth = movie.width();
                int movieHeight = movie.height();

                // Animated images are limited to 4096 px per side and 4 Mi pixels in total, with
                // the product computed in long; 2048x2048 passes, while 4096x2048 fails on area.
                boolean withinDecodeBudget =
                        movieWidth > 0
                                && movieHeight > 0
                                && movieWidth <= 4096
                                && movieHeight <= 4096
                                && ((long) movieWidth * (long) movieHeight) <= 4L * 1024L * 1024L;

                if (!withinDecodeBudget) {
                    throw new IOException("animated image dimensions exceed decode budget");
                }

                return new DecodedImage(null, movie, imageBytes);
            }
        }

        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // Same two-pass decode as the file path, reading bounds first and then the sampled decode
        // with one OOM retry at double the sample size.
        BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("unsupported image data");
        }

        Bitmap decodedBitmap = null;

        BitmapFactory.Options decodeOptions;

        decodeOptions = createSampleOptions(bounds, options);
        try {
            decodedBitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, decodeOptions);
        } catch (OutOfMemoryError outOfMemoryError) {
            clearMemoryCache();
            if (decodeOptions.inSampleSize > 1073741823) {
                throw outOfMemoryError;
            }

            decodeOptions.inSampleSize *= 2;
            decodedBitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, decodeOptions);
        }

        if (decodedBitmap == null) {
            throw new IOException("image decode failed");
        }
        throwIfCancelled(cancellable);

        Bitmap finalBitmap = transformBitmap(decodedBitmap, options);

        return new DecodedImage(finalBitmap, null, null);
    }

    public static BitmapFactory.Options createSampleOptions(BitmapFactory.Options bounds, ImageOptions options) {
        // Without a target size, 2048 is assumed on each axis.
        int width = options.targetWidth > 0 ? options.targetWidth : 2048;
        int height = options.targetHeight > 0 ? options.targetHeight : 2048;
        BitmapFactory.Options sampleOptions = new BitmapFactory.Options();
        sampleOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;

        int sampleSize = 1;
        // Doubles the sample size while halving again would still leave both sides at least the
        // target: 4000x3000 with a 1000x1000 target stops at 2, since at 4 the height would drop
        // to 750, giving 2000x1500.
        while (sampleSize <= Integer.MAX_VALUE / 2
                && (bounds.outWidth / (sampleSize * 2)) >= width
                && (bounds.outHeight / (sampleSize * 2)) >= height) {
            sampleSize *= 2;
        }
        // Then enforces hard caps of 4096 px per side and 4194304 pixels: a 10000x10000 image with
        // no target gets 4 from the first loop (2500x2500 = 6.25M pixels), then 8 here
        // (1250x1250).
        while (sampleSize <= Integer.MAX_VALUE / 2) {
            int decodedWidth = bounds.outWidth / sampleSize;
            int decodedHeight = bounds.outHeight / sampleSize;

            boolean dimensionFits = decodedWidth <= 4096 && decodedHeight <= 4096;
            long decodedPixels = (long) Math.max(1, decodedWidth) * (long) Math.max(1, decodedHeight);
            long maxPixels = 4L * 1024L * 1024L;

            if (dimensionFits && decodedPixels <= maxPixels) {
                break;
            }
            sampleSize *= 2;
        }
        sampleOptions.inSampleSize = Math.max(1, sampleSize);
        return sampleOptions;
    }

    /**
     * Follows redirects by hand so every hop is checked for scheme, host, user info and repeats.
     */
    public static byte[] downloadBytes(String urlText, CancellableDownload cancellable) throws IOException {
        URL url = new URL(urlText);
        String initialScheme = url.getProtocol();
        int redirectCount = 0;
        HashSet<String> redirects = new HashSet<>();
        while (true) {
            String scheme = url.getProtocol();
            if (!"https".equalsIgnoreCase(scheme) && !"http".equalsIgnoreCase(scheme)) {
                throw new IOException("unsupported redirect scheme");
            }
            if (url.getHost() == null || url.getHost().isEmpty() || url.getUserInfo() != null) {
                throw new IOException("invalid image URL authority");
            }
            // Each visited URL is recorded in full, so returning to any earlier URL fails instead
            // of looping.
            if (!redirects.add(url.toExternalForm())) {
                throw new IOException("image redirect loop");
            }

            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // Timeouts are 8 s to connect and 12 s to read; caches are off and redirects are
            // handled below.
            connection.setConnectTimeout(8000);
            connection.setReadTimeout(12000);
            connection.setInstanceFollowRedirects(false);
            connection.setUseCaches(false);
            connection.setRequestProperty("User-Agent", "Dirichlet-SDK");

            // The connection is registered with the cancellable for this attempt and always
            // released in the finally block, even on redirect or error.
            cancellable.setConnection(connection);

            try {
                int responseCode = connection.getResponseCode();
                if (responseCode == 301
                        || responseCode == 302
                        || responseCode == 303
                        || responseCode == 307
                        || responseCode == 308) {
                    // The counter is compared before it is incremented, so five redirects are
                    // followed and a sixth redirect response throws.
                    if (redirectCount++ == 5) {
                        throw new IOException("image redirect limit exceeded");
                    }
                    String location = connection.getHeaderField("Location");
                    if (location == null || location.trim().isEmpty()) {
                        throw new IOException("image redirect missing location");
                    }
                    if (location.length() > 8192) {
                        throw new IOException("image redirect location too long");
                    }

                    // A relative Location is resolved against the current URL.
                    url = new URL(url, location);
                    // Compares against the initial scheme, so once a chain starts on https, no
                    // later hop may use http.
                    if ("https".equalsIgnoreCase(initialScheme) && !"https".equalsIgnoreCase(url.getProtocol())) {
                        throw new IOException("image redirect downgraded transport security");
                    }
                } else {
                    if (responseCode < 200 || responseCode >= 300) {
                        throw new IOException("image request failed: HTTP " + responseCode);
                    }
                    // getContentLength returns -1 when the length is unknown, which passes this
                    // check; readStream still enforces the 20 MiB limit while reading.
                    int contentLength = connection.getContentLength();
                    // 限制大小20MB
                    if (contentLength > 20971520) {
                        throw new IOException("image response too large");
                    }
                    try (InputStream stream = connection.getInputStream()) {
                        return readStream(stream, contentLength, cancellable);
                    }

                }
            } finally {
                cancellable.releaseConnection(connection);
                connection.disconnect();
            }
        }

    }

    public static byte[] readStream(InputStream stream, int size, CancellableDownload cancellable) throws IOException {
        if (stream == null) {
            throw new IOException("image stream unavailable");
        }
        // Presizes the buffer from the declared length up to 256 KiB, or uses 16 KiB when the
        // length is unknown, so a large declared length doesn't force a large allocation up front.
        int initialCapacity = size > 0 ? Math.min(size, 262144) : 16384;
        // 申请内存容量
        ByteArrayOutputStream output = new ByteArrayOutputStream(initialCapacity);
        byte[] buffer = new byte[16384];
        int total = 0;
        while (true) {
            int read = stream.read(buffer);
            if (read < 0) {
                break;
            }
            // Cancellation is checked after every read, so a cancelled download stops within one
            // 16 KiB chunk.
            throwIfCancelled(cancellable);
            if (read == 0) {
                continue;
            }
            total += read;
            // The total is checked before each write, so at most 20 MiB is ever buffered whatever
            // the server declared.
            if (total > 20971520) {
                throw new IOException("image stream exceeded byte limit");
            }
            output.write(buffer, 0, read);
        }
        if (total == 0) {
            throw new IOException("empty image stream");
        }
        return output.toByteArray();
    }

    public static void throwIfCancelled(CancellableDownload cancellable) throws IOException {
        // An interrupted thread counts as cancelled too, so interrupting a worker aborts its load
        // at the next check.
        if (cancellable.isCancelled() || Thread.currentThread().isInterrupted()) {
            throw new IOException("image request cancelled");
        }
    }

    /**
     * 根据内存回收级别修剪位图缓存
     */
    public static void onTrimMemory(int level) {
        // Levels of 40 or more, or exactly 15, clear everything; levels 20 to 39, or exactly 10,
        // trim to half; level 5 trims to three quarters; any other level, for example 1, leaves
        // the cache as is.
        if (level < 40 && level != 15) {
            if (level < 20 && level != 10) {
                if (level == 5) {
                    // 修剪到约75%
                    bitmapCache.trimToSize((int) (maxCacheSize * 3L / 4L));
                }
            } else {
                // 如果内存不足，则修剪约50%
                bitmapCache.trimToSize((int) (maxCacheSize / 2L));
            }

        } else {
            // 清空内存缓存
            clearMemoryCache();
        }
    }

    public static void cancelView(ImageView target) {

        if (target == null) {
            return;
        }

        Runnable cancellationTask = () -> {
            releaseView(target);
        };

        // View changes must run on the main thread; from any other thread the release is posted,
        // and the post's result is not checked.
        boolean onMainThread = Looper.myLooper() == Looper.getMainLooper();

        if (onMainThread) {
            cancellationTask.run();
        } else {
            mainHandler.post(cancellationTask);
        }
    }

    /**
     * Unbinds and cancels the view's request, then stops any running animation and clears the
     * drawable.
     */
    public static void releaseView(ImageView target) {
        ImageRequest2 removed = null;
        synchronized (viewLock) {
            removed = (ImageRequest2) requestsByView.remove(target);
        }

        if (removed != null) {
            removed.cancel();
        }

        try {
            Drawable drawable = target.getDrawable();
            if (drawable instanceof Animatable) {
                try {
                    ((Animatable) drawable).stop();
                } catch (RuntimeException ignored) {
                }
            }
            target.setImageDrawable((Drawable) null);
        } catch (Throwable ignored) {}
    }

    public static boolean isGif(byte[] imageBytes) {
        // Needs at least 6 bytes; shorter or null input is never treated as animated.
        if (imageBytes == null || imageBytes.length < 6) {
            return false;
        } else {
            boolean isG = imageBytes[0] == 71;
            boolean isI = imageBytes[1] == 73;
            boolean isF = imageBytes[2] == 70;
            boolean is8 = imageBytes[3] == 56;
            // Index 4 accepts either of two values, so two header variants pass; the other five
            // positions must each equal one fixed value.
            boolean isVersionDigit = imageBytes[4] == 55 || imageBytes[4] == 57;
            boolean isA = imageBytes[5] == 97;
            return isG && isI && isF && is8 && isVersionDigit && isA;
        }
    }




}
