/*
 * Process-wide reporter that drops events until initialize has run and configuration exists. Each
 * event becomes a small JSON payload that queue stores under lock. scheduleReport then arranges
 * one flush at the earliest requested deadline on a dedicated HandlerThread. flush drains the
 * queue under the lock and posts each report outside it, numbering them with a process-wide
 * sequence. The same worker thread also lists installed packages for callers that ask.
 */
package com.tapsdk.tapad.internal.ionia;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.tapsdk.tapad.internal.AppContextHolder;
import com.tapsdk.tapad.internal.runtime.DirichletRuntime;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Ionia reporting: holds the request configuration, brings up the security host from the stored
 * (or packaged) security package, and queues show, close, click, touch and fill notices of ad
 * sessions, which a background thread sends to baseUrl + enrichPath in the wire layout of
 * {@link IoniaRequest#buildRequestBody}. Every queue change happens under {@link #lock}.
 */
public final class IoniaController {
    /**
     * Shared by all callers, so the queue, sequence and worker thread are per process.
     */
    public static final IoniaController INSTANCE = new IoniaController();

    /**
     * Type codes passed as the first argument of buildRequestBody; each schedule method uses
     * exactly one.
     */
    public static final int TYPE_SHOW = 1;
    public static final int TYPE_CLOSE = 2;
    public static final int TYPE_CLICK = 3;
    public static final int TYPE_TOUCH = 4;
    public static final int TYPE_NOTICE = 5;
    /**
     * Sent with every report to buildRequestBody.
     */
    public static final int WIRE_VERSION = 1;

    /**
     * Guards queue, pendingReportKey, flushDeadline and the lazy creation of workerHandler.
     */
    public final Object lock = new Object();
    /** Key of the last queued report not yet sent; "" when the queue is empty. */
    public String pendingReportKey = "";
    /**
     * Set only at the end of a completed initialize, so it both marks success and stops reruns.
     */
    public volatile boolean enabled;
    /**
     * The security host's init result; when false, isReady stays false and queue drops every
     * event.
     */
    public volatile boolean ready;
    /**
     * Volatile so the worker thread sees a configure from another thread; each user reads it once
     * into a local.
     */
    public volatile IoniaRequest config;

    /**
     * Advanced once per completed initialize in this class.
     */
    public final AtomicLong generation = new AtomicLong();
    /**
     * Incremented for every report that flush sends, in queue order across all flushes; a failed
     * post still uses up its number.
     */
    public final AtomicLong sequence = new AtomicLong();
    public final List<Report> queue = new ArrayList<>();
    public Handler workerHandler;
    /**
     * One client for every flush, so OkHttp can reuse pooled connections.
     */
    public final OkHttpClient client = new OkHttpClient();
    /** Uptime at which the pending flush runs; 0 when none is pending. Guarded by {@link #lock}. */
    private long flushDeadline;

    /** One queued report: its type, the event id it belongs to and its JSON payload. */
    public static final class Report {
        public final int type;
        public final String eventId;
        /**
         * UTF-8 bytes of the JSON, fixed when the event is queued.
         */
        public final byte[] payload;

        public Report(int type, String eventId, byte[] payload) {
            this.type = type;
            this.eventId = eventId;
            this.payload = payload;
        }
    }

    /** Sets the request configuration (server address included) used from now on. */
    public void configure(ConfigBuilder builder) {
        // Reports already queued go out with whatever config is current when flush runs, not the
        // one in place when they were queued.
        config = new IoniaRequest(builder);
    }

    /**
     * Commits a candidate staged by an earlier process, loads the current security package (the
     * packaged one when none is stored) into the security host, and starts a new generation.
     * Runs once; later calls return at once.
     */
    public synchronized void initialize() {
        // The method is synchronized and enabled is set last, so two concurrent callers run the
        // body once.
        if (enabled) {
            return;
        }
        Context context = AppContextHolder.appContext;
        // Returns without setting enabled, so a call made after the app context exists can still
        // initialize.
        if (context == null) {
            return;
        }
        if (config == null) {
            ConfigBuilder builder = new ConfigBuilder();
            builder.appId = context.getPackageName();
            configure(builder);
        }
        IoniaFileStore store = IoniaUpdateManager.getInstance(context).store;
        long staged = store.prefs.getLong("staged_version", 0L);
        // A staged version that another process token recorded, such as 7, is committed before
        // loadCurrent, so this load sees the commit. A value of 0, or one staged by this process,
        // leaves the stored current as it is.
        if (staged > 0L && !IoniaFileStore.PROCESS_TOKEN.equals(store.prefs.getString("staged_process", ""))) {
            store.commitStaged(staged);
        }
        CandidateBundle current = store.loadCurrent();
        // null goes to the host when nothing is stored; a failed host load still finishes
        // initialization, with ready false.
        ready = DirichletRuntime.getInstance().initializeSecurityHostWithBytes(current == null ? null : current.bytes);
        // The generation is bumped before enabled is written, so any thread that sees enabled sees
        // a generation of at least 1.
        generation.incrementAndGet();
        enabled = true;
    }

    public boolean isReady() {
        // queue checks this, so events before a completed init or after a failed host load are
        // dropped, not buffered.
        return enabled && ready && config != null;
    }

    public boolean hasSignalMask() {
        IoniaRequest request = config;
        return request != null && request.permissionMask != 0L;
    }

    /** The configured permission mask less what the privacy state forbids; extended bits need a ready host. */
    public long computeMask() {
        IoniaRequest request = config;
        return request == null ? 0L : IoniaRequest.filterPermissionMask(request.permissionMask, ready);
    }

    /** The current generation; 0 until initialized. */
    public long nextGeneration() {
        // Reads the counter without advancing it; initialize is what advances it here.
        return generation.get();
    }

    public void scheduleShow(String eventId, String eventType) {
        // Delay 0 asks for a flush as soon as the worker is free; the payload holds only type and
        // ts.
        queue(TYPE_SHOW, eventId, event(eventType), 0L);
    }

    public void scheduleClose(String eventId, String eventType) {
        queue(TYPE_CLOSE, eventId, event(eventType), 0L);
    }

    public void scheduleClickMarker(int marker, String eventId, String eventType) {
        JSONObject data = event(eventType);
        put(data, "marker", marker);
        queue(TYPE_CLICK, eventId, data, 0L);
    }

    /** Touches are batched: they go with the next flush, at most a second later. */
    public void recordTouch(String eventId, String eventType, MotionEvent event) {
        JSONObject data = event(eventType);
        // Raw coordinates are screen-relative. event_time is on the uptime clock, while ts from
        // event() is wall-clock time.
        put(data, "action", event.getActionMasked());
        put(data, "x", event.getRawX());
        put(data, "y", event.getRawY());
        put(data, "pressure", event.getPressure());
        put(data, "event_time", event.getEventTime());
        // Because scheduleReport keeps an earlier deadline, a touch queued right after a show
        // leaves with the show's immediate flush, and a stream of touches shares one flush.
        queue(TYPE_TOUCH, eventId, data, 1000L);
    }

    /** A fill notice for request id requestId; immediate sends it now, else after delayMillis. */
    public void scheduleNotice(String requestId, String extra, boolean immediate, long delayMillis) {
        JSONObject data = new JSONObject();
        // A null request id becomes "" here and, through queue, as the report's event id.
        put(data, "req_uuid", requestId == null ? "" : requestId);
        put(data, "extra", extra == null ? "" : extra);
        // Example: immediate false with delayMillis 5000 sends it about five seconds later, or
        // sooner if an earlier flush is already pending.
        queue(TYPE_NOTICE, requestId, data, immediate ? 0L : delayMillis);
    }

    /** Sends the queued reports after delayMillis on the worker thread. */
    public void scheduleReport(long delayMillis) {
        Handler handler = worker();
        // The uptime clock is immune to wall-clock changes; a negative delay is treated as 0.
        long due = SystemClock.uptimeMillis() + Math.max(0L, delayMillis);
        synchronized (lock) {
            // Example: a flush pending at 1000 with a new due of 1500 stays at 1000 and the new
            // report rides along. A new due of 800 replaces it.
            if (flushDeadline != 0L && flushDeadline <= due) {
                return;
            }
            flushDeadline = due;
            // Dropping the later posting keeps one flush per batch instead of two.
            handler.removeCallbacks(flushTask);
            handler.postAtTime(flushTask, due);
        }
    }

    public Handler worker() {
        synchronized (lock) {
            if (workerHandler == null) {
                HandlerThread thread = new HandlerThread("ionia-report");
                thread.start();
                workerHandler = new Handler(thread.getLooper());
            }
            return workerHandler;
        }
    }

    /**
     * A single Runnable instance lets removeCallbacks find the earlier posting; a fresh method
     * reference on each call would not match it.
     */
    public final Runnable flushTask = this::flush;

    /** Takes the queue under the lock and posts each report; a failed post is not retried. */
    public void flush() {
        List<Report> reports;
        synchronized (lock) {
            // Copying and clearing under the lock means events queued during the network posts
            // land in a new batch. Resetting flushDeadline lets their scheduleReport post a fresh
            // flush.
            reports = new ArrayList<>(queue);
            queue.clear();
            pendingReportKey = "";
            flushDeadline = 0L;
        }
        // When no config is present, the reports just taken are not sent and are not put back.
        IoniaRequest request = config;
        if (request == null || reports.isEmpty()) {
            return;
        }
        // The body is the binary layout of buildRequestBody, not JSON.
        MediaType type = MediaType.parse("application/octet-stream");
        for (Report report : reports) {
            byte[] body = request.buildRequestBody(report.type, WIRE_VERSION, sequence.incrementAndGet(),
                    report.payload, IoniaFileStore.PROCESS_TOKEN, System.currentTimeMillis(), report.eventId);
            Request http = new Request.Builder()
                    .url(request.baseUrl + request.enrichPath)
                    .post(RequestBody.create(body, type))
                    .build();
            // Closing the Response through try-with-resources releases its connection; an
            // IOException skips to the next report.
            try (Response ignored = client.newCall(http).execute()) {
                // Only delivery matters; the reply carries nothing for the client.
            } catch (IOException | IllegalArgumentException ignored) {
            }
        }
    }

    /**
     * Lists the installed packages on the worker thread and hands them to consumer while
     * stillWanted says so; entries with a launcher activity are marked launchable.
     */
    public void loadInstalledPackages(BooleanSupplier stillWanted, Consumer<InstalledPackagesResponse> consumer) {
        // The context is read on the calling thread, so a missing one throws here instead of
        // failing silently on the worker.
        Context context = AppContextHolder.appContext;
        if (context == null) {
            throw new IllegalStateException("not initialized");
        }
        worker().post(() -> {
            // The check runs on the worker, after any work queued before it, so a caller that gave
            // up in the meantime gets no callback.
            if (!stillWanted.getAsBoolean()) {
                return;
            }
            PackageManager pm = context.getPackageManager();
            List<PackageEntry> entries = new ArrayList<>();
            // Flags 0 lists every installed application. A package counts as launchable when the
            // package manager returns a launch intent for it, and the consumer runs on the worker
            // thread.
            for (ApplicationInfo info : pm.getInstalledApplications(0)) {
                entries.add(new PackageEntry(info.packageName, pm.getLaunchIntentForPackage(info.packageName) != null));
            }
            consumer.accept(new InstalledPackagesResponse(1, entries));
        });
    }

    public void queue(int type, String eventId, JSONObject data, long delayMillis) {
        if (!isReady()) {
            return;
        }
        // A null event id is stored as "", both in the report and as pendingReportKey.
        String id = eventId == null ? "" : eventId;
        synchronized (lock) {
            queue.add(new Report(type, id, data.toString().getBytes(StandardCharsets.UTF_8)));
            pendingReportKey = id;
        }
        scheduleReport(delayMillis);
    }

    public static JSONObject event(String eventType) {
        JSONObject data = new JSONObject();
        // Every event payload carries its type and a wall-clock timestamp in milliseconds.
        put(data, "type", eventType == null ? "" : eventType);
        put(data, "ts", System.currentTimeMillis());
        return data;
    }

    /**
     * Any JSONException, which org.json throws for NaN or infinite numbers, is swallowed, so that
     * key is simply absent.
     */
    public static void put(JSONObject data, String key, Object value) {
        try {
            data.put(key, value);
        } catch (JSONException ignored) {
        }
    }
}
