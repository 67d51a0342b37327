/*
 * Runs HTTP requests for the host API and hands results back on the main thread. enqueueRequest
 * builds an OkHttp request; a positive callback token uses the swappable client and is tracked in
 * pendingCalls, and reusing a token cancels the earlier call and moves client onto a fresh
 * connection pool. Tokens of zero or below use longClient, which retries and follows redirects,
 * and get no tracking. Results travel through postResponse to the main Handler and then
 * deliverResponse, which calls dispatchHttpResponse and records timings. lock keeps the client
 * swap and the pendingCalls update together.
 */
package com.tapsdk.tapad.internal.runtime;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLException;

import okhttp3.Call;
import okhttp3.ConnectionPool;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

public final class HttpClientManager {
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    public static volatile HttpClientManager instance;
    public final Object lock = new Object();
    public final ConcurrentHashMap<Integer, CallEntry> pendingCalls = new ConcurrentHashMap<Integer, CallEntry>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public volatile OkHttpClient client;
    public final OkHttpClient longClient;
    public HostApiHolder hostApiHolder;

    public HttpClientManager() {
        // The tracked client never retries or follows redirects and uses a 12 s connect and 25 s
        // read/write timeout.
        client = new OkHttpClient.Builder()
                .connectionPool(new ConnectionPool(5, 5, TimeUnit.MINUTES))
                .eventListenerFactory(new TaggedEventListenerFactory())
                .connectTimeout(12, TimeUnit.SECONDS)
                .readTimeout(25, TimeUnit.SECONDS)
                .writeTimeout(25, TimeUnit.SECONDS)
                .retryOnConnectionFailure(false)
                .followRedirects(false)
                .followSslRedirects(false)
                .build();
        // newBuilder copies the base settings, but longClient gets its own pool so evicting one
        // client's connections never touches the other's.
        longClient = client.newBuilder()
                .connectionPool(new ConnectionPool(5, 5, TimeUnit.MINUTES))
                .addInterceptor(new com.tapsdk.tapad.internal.runtime.TimeoutInterceptor(35, TimeUnit.SECONDS))
                .retryOnConnectionFailure(true)
                .followRedirects(true)
                .followSslRedirects(true)
                .build();
    }

    public final void enqueueRequest(
            final int callbackToken,
            final String url,
            final String headersJson,
            final byte[] body,
            final int method) {
        final RequestMetrics metrics = new RequestMetrics(callbackToken, url);
        final Request.Builder builder;
        try {
            // A malformed URL makes the builder throw; it is reported as error code 6 with status
            // 0 and an empty body.
            builder = new Request.Builder().url(url);
        } catch (IllegalArgumentException e) {
            postResponse(callbackToken, 6, 0, "", new byte[0], metrics, e.getMessage());
            return;
        }
        builder.tag(metrics);
        // Method codes are 0 for GET and 1 for POST; any other value ends the request below.
        if (method == 0) { // GET
            builder.get();
        } else if (method == 1) { // POST
            // Content-Type is looked up case-insensitively among the request headers.
            String contentType = null;
            if (headersJson != null && !headersJson.isEmpty()) {
                try {
                    JSONObject headers = new JSONObject(headersJson);
                    Iterator<String> keys = headers.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        if (key.equalsIgnoreCase("Content-Type")) {
                            // The first key matching case-insensitively wins, so "content-type"
                            // works too.
                            contentType = headers.optString(key, null);
                            break;
                        }
                    }
                } catch (Exception e) {
                    contentType = null;
                }
            }
            // An absent or empty Content-Type falls back to application/octet-stream, and a null
            // body is sent as zero bytes.
            MediaType mediaType = contentType != null && !contentType.isEmpty()
                    ? MediaType.parse(contentType) : OCTET_STREAM;
            builder.post(RequestBody.create(mediaType, body != null ? body : new byte[0]));
        } else {
            HostApiHolder apiForError = hostApiHolder;
            // Unsupported methods are reported only for positive tokens; untracked requests just
            // return.
            if (callbackToken > 0 && apiForError != null) {
                postResponse(callbackToken, 6, 0, "", new byte[0], metrics,
                        "Unsupported HTTP method: " + method);
            }
            return;
        }
        // Headers that fail to parse are skipped; the request is still sent.
        if (headersJson != null && !headersJson.isEmpty()) {
            try {
                JSONObject headers = new JSONObject(headersJson);
                Iterator<String> keys = headers.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    builder.addHeader(key, headers.getString(key));
                }
            } catch (Exception ignored) {
            }
        }
        final Request request = builder.build();

        // Timing starts after the request is built, so parsing time is not counted.
        metrics.startNanos = System.nanoTime();
        CallEntry previous = null;
        final Call call;
        final OkHttpClient oldClient;
        final CallEntry entry;
        if (callbackToken > 0) {
            // Removing the old entry, swapping the client and registering the new call happen
            // under one lock, so cancelAll or a concurrent enqueue never sees a half-updated map.
            synchronized (lock) {
                previous = pendingCalls.remove(callbackToken);
                // The client is renewed only when the superseded call ran on the current client;
                // the returned old client has its pool evicted after the lock is released.
                oldClient = previous != null ? renewClient(previous.client) : null;
                OkHttpClient currentClient = this.client;
                call = currentClient.newCall(request);
                entry = new CallEntry(call, currentClient, metrics);
                pendingCalls.put(callbackToken, entry);
            }
        } else {
            oldClient = null;
            entry = null;
            call = longClient.newCall(request);
        }

        // Cancelling and evicting happen outside the lock to keep it short.
        if (previous != null) {
            previous.metrics.finish("superseded_callback_token");
            previous.call.cancel();
            evictPool(previous.client);
        }
        if (oldClient != null) {
            evictPool(oldClient);
        }
        call.enqueue(new HttpCallback(this, request, callbackToken, entry, metrics));
    }


    /**
     * Called under lock. Example: if the previous call ran on client A and A is current, client
     * becomes B with a new pool and A is returned; if B is already current, nothing changes and
     * null is returned.
     */
    public final OkHttpClient renewClient(OkHttpClient staleClient) {
        if (staleClient != null && staleClient == client) {
            OkHttpClient old = client;
            client = old.newBuilder()
                    .connectionPool(new ConnectionPool(5, 5, TimeUnit.MINUTES))
                    .build();
            return old;
        }
        return null;
    }

    public final void postResponse(
            final int callbackToken,
            final int errorCode,
            final int statusCode,
            final String contentType,
            final byte[] body,
            final RequestMetrics metrics,
            final String logError) {
        final HostApiHolder api = hostApiHolder;
        // Untracked tokens or a missing holder drop the result; metrics are not finished on this
        // path.
        if (callbackToken <= 0 || api == null) {
            return;
        }
        final byte[] safeBody = body != null ? body : new byte[0];
        // Taken before posting, so totalMs becomes the wait in the main-thread queue, not the
        // network time.
        final long queuedNanos = System.nanoTime();
        mainHandler.post(new Runnable() {
            public void run() {
                deliverResponse(metrics, queuedNanos, api, callbackToken, errorCode,
                        statusCode, contentType, safeBody, logError);
            }
        });
    }

    /**
     * Runs on the main thread; dispatchMs covers only the host's dispatchHttpResponse call, and
     * finish runs after it.
     */
    public static void deliverResponse(
            RequestMetrics metrics,
            long queuedNanos,
            HostApiHolder api,
            int callbackToken,
            int errorCode,
            int statusCode,
            String contentType,
            byte[] body,
            String logError) {

        final long callbackStartNanos = System.nanoTime();
        metrics.totalMs = elapsedMillis(queuedNanos, callbackStartNanos);

        api.hostApi.dispatchHttpResponse(callbackToken, errorCode, statusCode,
                contentType != null ? contentType : "", body);

        final long finishNanos = System.nanoTime();
        metrics.dispatchMs = elapsedMillis(callbackStartNanos, finishNanos);
        metrics.finish(logError);
    }

    /**
     * Walks the cause chain and returns the first match: 5 when cancelled, 2 for timeouts
     * (including an InterruptedIOException whose message contains "timeout"), 3 for unknown hosts,
     * 4 for SSL errors, otherwise 1.
     */
    public static int classifyError(IOException e, boolean canceled) {
        if (canceled) {
            return 5;
        }
        Throwable current = e;
        while (current != null) {
            if (current instanceof SocketTimeoutException) {
                return 2;
            }
            if (current instanceof InterruptedIOException) {
                String message = current.getMessage();
                if (message != null
                        && message.toLowerCase(Locale.US).contains("timeout")) {
                    return 2;
                }
            }
            if (current instanceof UnknownHostException) {
                return 3;
            }
            if (current instanceof SSLException) {
                return 4;
            }
            current = current.getCause();
        }
        return 1;
    }

    /**
     * Tracked calls are copied and cleared under lock, then cancelled outside it; the dispatcher
     * calls also reach untracked longClient requests.
     */
    public final void cancelAll() {
        final ArrayList<CallEntry> snapshot;
        synchronized (lock) {
            snapshot = new ArrayList<CallEntry>(pendingCalls.values());
            pendingCalls.clear();
        }
        for (CallEntry entry : snapshot) {
            if (entry == null) {
                continue;
            }
            entry.metrics.finish("client_shutdown");
            entry.call.cancel();
            evictPool(entry.client);
        }
        client.dispatcher().cancelAll();
        longClient.dispatcher().cancelAll();
        client.connectionPool().evictAll();
        longClient.connectionPool().evictAll();
    }

    public final void evictPool(OkHttpClient target) {
        // The current client's pool is never evicted here, so a freshly renewed pool stays usable.
        if (target != null && target != client) {
            target.connectionPool().evictAll();
        }
    }

    public static long elapsedMillis(long startNanos, long endNanos) {
        // Returns -1 for unset or reversed times; e.g. 5,000,000 to 7,500,000 ns gives 2 ms, since
        // toMillis truncates.
        if (startNanos <= 0 || endNanos <= 0 || endNanos < startNanos) {
            return -1;
        }
        return TimeUnit.NANOSECONDS.toMillis(endNanos - startNanos);
    }

    public static void logDuration(long durationMs) {
        if (durationMs >= 0) {
            Long.toString(durationMs);
        }
    }
}
