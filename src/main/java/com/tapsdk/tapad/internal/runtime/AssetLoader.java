/*
 * Runs asset jobs that arrive as serialized DraaRecord messages and answers each job with one
 * serialized DraaFrame through the AssetCallback. handleMessage parses a message and handles
 * cancel and image-invalidate requests inline. It queues every other operation on a four-thread
 * pool, tracking each job's ResourceCanceller in tasks by record id. A worker downloads an HTTPS
 * resource to a staging file, checks a local file, or probes a remote URL, then inspects the
 * content by subtype: image bounds, JSON size fields, video metadata, or an HTML page rendered in
 * a WebView on the main thread. Each blocking handle a job uses (thread, HTTP call, retriever,
 * latch, WebView) is stored in its canceller under the canceller's lock after a cancelled check,
 * and cleared when the job is done with it.
 */
package com.tapsdk.tapad.internal.runtime;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import com.tapsdk.tapad.internal.runtime.image.ImageLoader;

public final class AssetLoader {

    /**
     * Application context taken from the constructor argument and used to create WebViews, so the
     * loader does not hold on to the caller's own component.
     */
    public final Context context;

    /**
     * Receives one serialized frame per task, always called from a pool worker thread inside
     * runTask.
     */
    public final AssetCallback listener;

    public final OkHttpClient client;

    /**
     * Fixed pool of four daemon threads named with an increasing counter, so at most four jobs run
     * at once and idle workers do not keep the process alive.
     */
    public final ExecutorService executor;

    /**
     * Posts WebView creation, loading and release to the main thread, which is where WebViews have
     * to be created and used.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Maps record id to the canceller of its queued or running job; an entry is added in
     * handleMessage and removed either by a cancel message or when runTask finishes.
     */
    public final ConcurrentHashMap<Long, ResourceCanceller> tasks = new ConcurrentHashMap<>();

    /**
     * When true, handleMessage drops every message without replying.
     */
    public boolean closed;

    public AssetLoader(Context owner, AssetCallback callback) {
        context = owner.getApplicationContext();
        listener = callback;
        AtomicInteger index = new AtomicInteger(1);
        executor = Executors.newFixedThreadPool(
            4,
            new ThreadFactory() {
                @Override
                public Thread newThread(Runnable runnable) {
                    Thread thread = new Thread(runnable,
                        "DirichletAsset-" + index.getAndIncrement());
                    thread.setDaemon(true);
                    return thread;
                }
            });
        // Retries and redirects are turned off, so a 3xx response reaches fetchRemote or
        // probeRemote as an ordinary response and is reported as a kind 2 frame carrying the
        // location instead of being followed.
        client = new OkHttpClient.Builder()
            .retryOnConnectionFailure(false)
            .followRedirects(false)
            .followSslRedirects(false)
            .build();
    }

    /**
     * Synchronized so that parsing, the duplicate-id check and queueing happen one message at a
     * time; the slow work runs on the pool, not here.
     */
    public synchronized void handleMessage(byte[] message) {
        if (closed) {
            return;
        }
        final DraaRecord record;
        // A message that fails to parse is dropped with no frame sent, so the sender gets no reply
        // for it.
        try {
            record = DraaRecord.parse(message);
        } catch (RuntimeException discarded) {
            return;
        }
        // Kind 4 cancels a running task, kind 5 invalidates a cached image.
        if (record.operation == 4) {
            // The entry is removed before cancelling, so runTask's final two-argument remove finds
            // nothing, and a new job may reuse the same id at once.
            ResourceCanceller canceller = tasks.remove(Long.valueOf(record.id));
            if (canceller != null) {
                canceller.cancelAll();
            }
            return;
        }
        if (record.operation == 5) {
            ImageLoader.invalidateUri(record.firstText);
            return;
        }
        ResourceCanceller canceller = new ResourceCanceller();
        // A second message with an id that is still in tasks is ignored, so each id has at most
        // one live job and one reply.
        if (tasks.putIfAbsent(Long.valueOf(record.id), canceller) != null) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                runTask(record, canceller);
            }
        });
    }

    /**
     * Runs on a pool thread: performs the operation, then sends exactly one frame unless the job
     * was cancelled, and always releases its thread registration, staging file and tasks entry.
     */
    public void runTask(DraaRecord record, ResourceCanceller canceller) {
        int status;
        // A job cancelled while it was still queued returns here without running and without
        // sending a frame.
        synchronized (canceller) {
            if (canceller.cancelled.get()) {
                return;
            }
            canceller.thread = Thread.currentThread();
            // Default failure kind for the generic catch; it is raised to 6 only for out-of-space
            // errors.
            status = 3;
        }
        DraaFrame result;
        try {
            // Kind 1 downloads, kind 2 inspects a local file, kind 3 probes a remote URL.
            switch (record.operation) {
                case 1:
                    result = fetchRemote(record, canceller);
                    break;
                case 2:
                    result = loadLocal(record, canceller);
                    break;
                case 3:
                    result = probeRemote(record, canceller);
                    break;
                default:
                    // Any operation other than 1, 2 or 3 (for example 0 or 6) gets a kind 4 frame.
                    result = DraaFrame.create(record.id, 4, 0);
                    break;
            }
            // The compare-and-set on finished makes sure only one frame is ever sent for a task,
            // even across the success and failure paths.
            if (!canceller.cancelled.get() && canceller.finished.compareAndSet(false, true)) {
                if (result.kind == 2) {
                    normalizeHost(record.firstText);
                    normalizeHost(result.firstText);
                } else if (result.kind != 1) {
                    normalizeHost(record.firstText);
                }
                listener.onFrame(result.serialize());
            }
        } catch (SizeLimitException tooLarge) {
            // Both the Content-Length check and writeStream raise SizeLimitException, and either
            // one ends in a kind 7 frame.
            normalizeHost(record.firstText);
            if (!canceller.cancelled.get() && canceller.finished.compareAndSet(false, true)) {
                listener.onFrame(DraaFrame.create(record.id, 7, 0).serialize());
            }
        } catch (Throwable failure) {
            // Walks the whole cause chain, so an ENOSPC wrapped inside another exception still
            // yields status 6; with no match the status stays 3.
            for (Throwable current = failure; current != null; current = current.getCause()) {
                String message = current.getMessage();
                if (message != null && (message.contains("ENOSPC")
                    || message.toLowerCase(Locale.US).contains("no space left"))) {
                    status = 6;
                    break;
                }
            }
            normalizeHost(record.firstText);
            StringBuilder chain = new StringBuilder();
            Throwable current = failure;
            for (int index = 0; current != null && index < 4; index++) {
                if (chain.length() > 0) {
                    chain.append("->");
                }
                String name = current.getClass().getSimpleName();
                if (name.isEmpty()) {
                    name = current.getClass().getName();
                }
                chain.append(name);
                Throwable next = current.getCause();
                if (next == current) {
                    break;
                }
                current = next;
            }
            if (!canceller.cancelled.get() && canceller.finished.compareAndSet(false, true)) {
                listener.onFrame(DraaFrame.create(record.id, status, 0).serialize());
            }
        } finally {
            canceller.clearThread(Thread.currentThread());
            // A cancelled job deletes its staging file named by secondText, so a cancelled
            // download leaves no partial or finished file behind.
            if (canceller.cancelled.get() && !record.secondText.isEmpty()) {
                try {
                    LocalAssetReader.toLocalAssetFile(record.secondText).delete();
                } catch (IOException ignored) {
                }
            }
            // Removes the entry only if it still maps to this canceller, so a newer job registered
            // under the same id after a cancel is not dropped.
            tasks.remove(Long.valueOf(record.id), canceller);
        }
    }

    public DraaFrame fetchRemote(DraaRecord record, ResourceCanceller canceller)
            throws SizeLimitException, IOException, InterruptedException {
        Uri source = Uri.parse(record.firstText);
        // Only https URLs are fetched; anything else returns kind 3 without any network access.
        if (!"https".equalsIgnoreCase(source.getScheme())) {
            return DraaFrame.create(record.id, 3, 0);
        }
        // Overall budget in milliseconds, clamped to 1..300000: a secondArg of 0 gives 1 ms and
        // 500000 gives 300000. The connect and read timeouts are capped at 20 s and 60 s within
        // that budget.
        long total = Math.max(1L, Math.min(record.secondArg, 300_000L));
        OkHttpClient requestClient = client.newBuilder()
            .addInterceptor(new TimeoutInterceptor(total, TimeUnit.MILLISECONDS))
            .connectTimeout(Math.min(total, 20_000L), TimeUnit.MILLISECONDS)
            .readTimeout(Math.min(total, 60_000L), TimeUnit.MILLISECONDS)
            .build();
        Request request = new Request.Builder().url(record.firstText).get().build();
        Call call = requestClient.newCall(request);
        // The cancelled check and the store of the call share one lock, so a cancellation seen
        // first cancels the call here, and one that comes later can find it in canceller.call.
        synchronized (canceller) {
            if (canceller.cancelled.get()) {
                call.cancel();
                return DraaFrame.create(record.id, 5, 0);
            }
            canceller.call = call;
        }
        try (Response response = call.execute()) {
            int status = response.code();
            // For a redirect, a Location header that passes safeLocation goes back as a kind 2
            // frame with the status; a missing or rejected one gives kind 8.
            if (status == 301 || status == 302 || status == 303
                || status == 307 || status == 308) {
                String location = safeLocation(response.header("Location", ""));
                if (location.isEmpty()) {
                    return DraaFrame.create(record.id, 8, status);
                }
                return new DraaFrame(2, record.id, status,
                    0, 0, 0L, 0L, location, "");
            }
            if (status < 200 || status > 299) {
                return DraaFrame.create(record.id, 8, status);
            }
            ResponseBody body = response.body();
            if (body == null) {
                return DraaFrame.create(record.id, 3, status);
            }
            // An unknown length reports -1 and passes this check, so writeStream's running count
            // is what enforces firstArg on streamed bodies.
            if (body.contentLength() > record.firstArg) {
                throw new SizeLimitException();
            }
            File destination = LocalAssetReader.toLocalAssetFile(record.secondText);
            long bytes = writeStream(body.byteStream(), destination, record.firstArg, canceller);
            // The downloaded file is inspected by subtype, with secondArg passed on as the time
            // budget for HTML pages.
            AssetInfo info = decodeLocal(record.subtype, destination, record.secondText,
                record.secondArg, canceller);
            if (!info.valid) {
                return DraaFrame.create(record.id, 4, status);
            }
            // The response Content-Type wins; the decoder's MIME type is used only when the header
            // is absent.
            String mime = normalizeMimeType(response.header("Content-Type", info.mimeType));
            return new DraaFrame(1, record.id, status, info.width,
                info.height, bytes, info.duration, "", normalizeMimeType(mime));
        } finally {
            canceller.clearCall(call);
        }
    }

    /**
     * Inspects an existing staging file named by firstText without any network access; a success
     * frame reports status 0 and zero bytes.
     */
    public DraaFrame loadLocal(DraaRecord record, ResourceCanceller canceller)
            throws IOException, InterruptedException {
        File source = LocalAssetReader.toLocalAssetFile(record.firstText);
        // The file must exist and have a length in 1..firstArg, otherwise kind 4.
        if (!source.isFile() || source.length() <= 0L || source.length() > record.firstArg) {
            return DraaFrame.create(record.id, 4, 0);
        }
        AssetInfo info = decodeLocal(record.subtype, source, record.firstText, record.secondArg,
            canceller);
        if (!info.valid) {
            return DraaFrame.create(record.id, 4, 0);
        }
        return new DraaFrame(1, record.id, 0, info.width, info.height,
            0L, info.duration, "", normalizeMimeType(info.mimeType));
    }

    /**
     * Checks that an HTTPS URL answers and reports its content type, without downloading the body.
     */
    public DraaFrame probeRemote(DraaRecord record, ResourceCanceller canceller) throws IOException {
        Uri source = Uri.parse(record.firstText);
        if (!"https".equalsIgnoreCase(source.getScheme())) {
            return DraaFrame.create(record.id, 4, 0);
        }
        long total = Math.max(1L, Math.min(record.secondArg, 300_000L));
        OkHttpClient requestClient = client.newBuilder()
            .addInterceptor(new TimeoutInterceptor(total, TimeUnit.MILLISECONDS))
            .connectTimeout(Math.min(total, 20_000L), TimeUnit.MILLISECONDS)
            .readTimeout(Math.min(total, 60_000L), TimeUnit.MILLISECONDS)
            .build();
        // Asks for only the first byte; the body is never read, and the frame carries only the
        // status and normalized content type.
        Request request = new Request.Builder().url(record.firstText)
            .header("Range", "bytes=0-0").get().build();
        Call call = requestClient.newCall(request);
        synchronized (canceller) {
            if (canceller.cancelled.get()) {
                call.cancel();
                return DraaFrame.create(record.id, 5, 0);
            }
            canceller.call = call;
        }
        try (Response response = call.execute()) {
            int status = response.code();
            if (status == 301 || status == 302 || status == 303
                || status == 307 || status == 308) {
                String location = safeLocation(response.header("Location", ""));
                if (location.isEmpty()) {
                    return DraaFrame.create(record.id, 8, status);
                }
                return new DraaFrame(2, record.id, status,
                    0, 0, 0L, 0L, location, "");
            }
            if (status < 200 || status > 299) {
                return DraaFrame.create(record.id, 8, status);
            }
            String mime = normalizeMimeType(response.header("Content-Type", ""));
            // A cancellation that arrives while the request runs turns the result into kind 5.
            if (canceller.cancelled.get()) {
                return DraaFrame.create(record.id, 5, status);
            }
            return new DraaFrame(1, record.id, status, 0, 0, 0L, 0L,
                "", normalizeMimeType(mime));
        } finally {
            canceller.clearCall(call);
        }
    }

    /**
     * Returns validity, size, duration and MIME type by subtype: 1 image, 2 video, 4 JSON, 5 HTML
     * page, 6 zip; any other subtype is invalid.
     */
    public AssetInfo decodeLocal(int variant, File file, String name, long timestamp,
            ResourceCanceller canceller) throws IOException, InterruptedException {
        switch (variant) {
            case 1: {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Reads only the header, so no bitmap memory is allocated; outWidth and outHeight
                // stay at or below zero when the file is not a decodable image.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                return new AssetInfo(options.outWidth > 0 && options.outHeight > 0,
                    Math.max(0, options.outWidth), Math.max(0, options.outHeight), 0L,
                    normalizeMimeType(options.outMimeType));
            }
            case 4: {
                try {
                    // JSON files are limited to 4 MiB and must be strict UTF-8; any read, decode
                    // or parse error makes the asset invalid rather than failing the task.
                    byte[] source = readFile(file, 4_194_304);
                    CharsetDecoder decoder = StandardCharsets.UTF_8.newDecoder()
                        .onMalformedInput(CodingErrorAction.REPORT)
                        .onUnmappableCharacter(CodingErrorAction.REPORT);
                    JSONObject json = new JSONObject(decoder.decode(
                        ByteBuffer.wrap(source)).toString());
                    // Valid only when both "w" and "h" are positive numbers; missing keys default
                    // to 0.
                    int width = json.optInt("w", 0);
                    int height = json.optInt("h", 0);
                    return new AssetInfo(width > 0 && height > 0, width, height, 0L,
                        "application/json");
                } catch (Exception invalid) {
                    return new AssetInfo(false, 0, 0, 0L, "");
                }
            }
            case 5:
                return loadWebPage(file, name, timestamp, canceller);
            case 6:
                // Zip archives are accepted as valid without reading their contents.
                return new AssetInfo(true, 0, 0, 0L, "application/zip");
            case 2: {
                String source = file.getAbsolutePath();
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                // The retriever is registered under the lock after a cancelled check, so a
                // cancellation that comes first releases it here without touching the file.
                synchronized (canceller) {
                    if (canceller.cancelled.get()) {
                        try {
                            retriever.release();
                        } catch (Exception ignored) {
                        }
                        return new AssetInfo(false, 0, 0, 0L, "");
                    }
                    canceller.retriever = retriever;
                }
                try {
                    if (source.startsWith("https://")) {
                        retriever.setDataSource(source, new HashMap<String, String>());
                    } else {
                        retriever.setDataSource(source);
                    }
                    String widthText = retriever.extractMetadata(
                        MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                    // Missing or non-numeric metadata makes the parse throw, which leaves the
                    // value at 0 and so marks the video invalid.
                    int width = 0;
                    try {
                        width = Math.max(0, Integer.parseInt(widthText));
                    } catch (Exception ignored) {
                    }
                    String heightText = retriever.extractMetadata(
                        MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                    int height = 0;
                    try {
                        height = Math.max(0, Integer.parseInt(heightText));
                    } catch (Exception ignored) {
                    }
                    String durationText = retriever.extractMetadata(
                        MediaMetadataRetriever.METADATA_KEY_DURATION);
                    long duration = 0L;
                    try {
                        duration = Math.max(0L, Long.parseLong(durationText));
                    } catch (Exception ignored) {
                    }
                    // A video counts as valid only when width, height and duration are all
                    // positive.
                    return new AssetInfo(width > 0 && height > 0 && duration > 0L,
                        width, height, duration, "video/*");
                } catch (RuntimeException invalid) {
                    return new AssetInfo(false, 0, 0, 0L, "");
                } finally {
                    // The registration is cleared before release, so the canceller never keeps a
                    // handle to a released retriever.
                    canceller.clearRetriever(retriever);
                    try {
                        retriever.release();
                    } catch (Exception ignored) {
                    }
                }
            }
            default:
                return new AssetInfo(false, 0, 0, 0L, "");
        }
    }

    /**
     * Renders the page in a WebView on the main thread and blocks this worker until it signals
     * through the latch or the wait runs out.
     */
    public AssetInfo loadWebPage(File file, String name, long timestamp,
            ResourceCanceller canceller) throws IOException, InterruptedException {
        // Pages are limited to 32 MiB; bytes that are not valid UTF-8 throw
        // CharacterCodingException, an IOException, which fails the whole task.
        byte[] source = readFile(file, 33_554_432);
        String html = StandardCharsets.UTF_8.newDecoder()
            .onMalformedInput(CodingErrorAction.REPORT)
            .onUnmappableCharacter(CodingErrorAction.REPORT)
            .decode(ByteBuffer.wrap(source)).toString();
        CountDownLatch latch = new CountDownLatch(1);
        AtomicBoolean finished = new AtomicBoolean(false);
        // The load is posted before the latch is registered, and loadHtml counts the latch down on
        // its own when it sees a cancellation.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                loadHtml(canceller, latch, finished, name, html);
            }
        });
        // Wait in milliseconds, clamped to 1..300000 and then capped at 15000: a timestamp of
        // 60000 waits 15000 ms, and 0 waits 1 ms.
        long requested = Math.min(Math.max(1L, Math.min(timestamp, 300_000L)), 15_000L);
        boolean completed = false;
        boolean registered = false;
        // If the job is already cancelled the latch is never registered or awaited, so completed
        // stays false and the page is reported invalid.
        synchronized (canceller) {
            if (!canceller.cancelled.get()) {
                canceller.latch = latch;
                registered = true;
            }
        }
        // Wait outside the lock so the main thread can still register its WebView.
        try {
            if (registered) {
                completed = latch.await(requested, TimeUnit.MILLISECONDS);
            }
        } finally {
            canceller.clearLatch(latch);
        }
        if (!completed) {
            // On timeout or cancellation the WebView, if one was registered, is destroyed on the
            // main thread, since it cannot be touched from this worker.
            final WebView view = canceller.webView;
            if (view != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        releaseWebView(canceller, view);
                    }
                });
            }
        }
        // Valid only when the latch fell within the wait and the finished flag passed to
        // WebLoadClient is set.
        return new AssetInfo(completed && finished.get(), 0, 0, 0L, "text/html");
    }

    /**
     * Runs on the main thread; it only starts the load, and WebLoadClient owns the latch from then
     * on.
     */
    public void loadHtml(ResourceCanceller canceller, CountDownLatch latch,
            AtomicBoolean finished, String name, String html) {
        // Counting down when cancelled releases the waiting worker right away instead of leaving
        // it to the timeout.
        if (canceller.cancelled.get()) {
            latch.countDown();
            return;
        }
        WebView view = new WebView(context);
        // Checked again under the lock because a cancellation can arrive while the WebView is
        // being built; in that case the new view is destroyed and not registered.
        synchronized (canceller) {
            if (canceller.cancelled.get()) {
                view.destroy();
                latch.countDown();
                return;
            }
            canceller.webView = view;
        }
        // JavaScript runs, but the page cannot read local files by any file URL route.
        view.getSettings().setJavaScriptEnabled(true);
        view.getSettings().setAllowFileAccess(false);
        view.getSettings().setAllowFileAccessFromFileURLs(false);
        view.getSettings().setAllowUniversalAccessFromFileURLs(false);
        view.setWebViewClient(new WebLoadClient(this, latch, finished, canceller, view));
        // The asset name serves as the base URL, so relative links in the page resolve against it.
        view.loadDataWithBaseURL(name, html, "text/html", "UTF-8", null);
    }

    /**
     * Destroys the view only while it is still the canceller's registered one; clearing it under
     * the lock means a second release of the same view returns without destroying it twice.
     */
    public static void releaseWebView(ResourceCanceller canceller, WebView view) {
        synchronized (canceller) {
            if (canceller.webView != view) {
                return;
            }
            canceller.webView = null;
        }
        view.stopLoading();
        view.destroy();
    }

    /**
     * Copies the stream to a fresh file in 32 KiB chunks and returns the byte count. It throws
     * SizeLimitException once more than limit bytes arrive, and throws IOException on
     * cancellation, a missing parent directory, read errors or an empty body.
     */
    public static long writeStream(InputStream stream, File destination, long limit,
            ResourceCanceller canceller) throws SizeLimitException, IOException {
        File parent = destination.getParentFile();
        // The staging directory must already exist; this method never creates it.
        if (parent == null || !parent.isDirectory()) {
            throw new IOException("missing staging root");
        }
        long total = 0L;
        try (InputStream source = new BufferedInputStream(stream);
             FileOutputStream output = new FileOutputStream(destination, false)) {
            byte[] buffer = new byte[32_768];
            boolean reachedEnd = false;
            // Cancellation is checked before each read, so it takes effect within one chunk.
            while (!canceller.cancelled.get()) {
                int read = source.read(buffer);
                if (read < 0) {
                    output.flush();
                    // The data is synced to the device before success is reported, so a returned
                    // count matches bytes on disk.
                    output.getFD().sync();
                    reachedEnd = true;
                    break;
                }
                total += (long) read;
                // Checked before writing: with a limit of 100000, three full chunks make 98304
                // bytes, and the fourth raises the total to 131072 and throws before it is
                // written.
                if (total > limit) {
                    throw new SizeLimitException();
                }
                output.write(buffer, 0, read);
            }
            // Leaving the loop without reaching end of stream means the job was cancelled.
            if (!reachedEnd) {
                throw new IOException("cancelled");
            }
        } catch (IOException | SizeLimitException failure) {
            // Any failure deletes the partial file before rethrowing.
            destination.delete();
            throw failure;
        }
        // A body with no bytes is an error even though it was fully read; the empty file is not
        // deleted here.
        if (total <= 0L) {
            throw new IOException("empty asset");
        }
        return total;
    }

    /**
     * Reads the whole file into memory after requiring a length in 1..maximum, and throws when the
     * file ends early.
     */
    public static byte[] readFile(File file, int maximum) throws IOException {
        if (!file.isFile() || file.length() <= 0L || file.length() > maximum) {
            throw new IOException("invalid local asset");
        }
        // The cast cannot overflow because the length was just checked against an int maximum.
        byte[] data = new byte[(int) file.length()];
        try (FileInputStream input = new FileInputStream(file)) {
            int offset = 0;
            while (offset < data.length) {
                int read = input.read(data, offset, data.length - offset);
                if (read < 0) {
                    throw new IOException("truncated local asset");
                }
                offset += read;
            }
        }
        return data;
    }

    private static String safeLocation(String value) {
        // A Location value is rejected when it is empty, longer than 4096 UTF-8 bytes, or has
        // control characters; otherwise it is passed on unchanged, relative or not.
        if (value == null || value.isEmpty() || value.getBytes(StandardCharsets.UTF_8).length > 4_096
                || hasControlChars(value)) {
            return "";
        }
        return value;
    }

    /**
     * A record text is invalid when it holds control characters.
     */
    public static boolean isInvalidText(String value) {
        return hasControlChars(value);
    }

    public static boolean hasControlChars(String value) {
        for (int index = 0; index < value.length(); index++) {
            char code = value.charAt(index);
            // Flags the C0 range 0x00–0x1F and DEL; tab, carriage return and line feed all count.
            if (code <= 0x1F || code == 0x7F) {
                return true;
            }
        }
        return false;
    }

    public static String normalizeMimeType(String value) {
        if (value == null) {
            return "";
        }
        // Keeps only the media type, trimmed and lower-cased: "Text/HTML; charset=UTF-8" becomes
        // "text/html". An empty result, one over 128 UTF-8 bytes, or one with control characters
        // becomes "".
        String mime = value.split(";", 2)[0].trim().toLowerCase(Locale.US);
        return mime.isEmpty() || mime.getBytes(StandardCharsets.UTF_8).length > 128
            || hasControlChars(mime)
            ? "" : mime;
    }

    // Parses the host and lower-cases it; the result is not used.
    public static void normalizeHost(String value) {
        try {
            String host = Uri.parse(value).getHost();
            if (host != null && !host.isEmpty()) {
                host.toLowerCase(Locale.US);
            }
        } catch (RuntimeException ignored) {
        }
    }

}
