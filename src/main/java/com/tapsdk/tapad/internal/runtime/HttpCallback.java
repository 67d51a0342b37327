/*
 * OkHttp callback that finishes one enqueued core request and reports it through
 * manager.postResponse. release decides whether the result may still be delivered, by removing the
 * tracked entry under the manager's lock. onResponse reads the whole body before that decision,
 * and reading failures are routed into onFailure.
 */
package com.tapsdk.tapad.internal.runtime;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Ends one enqueued core request. A tracked call (entry not null) answers only while it is still
 * the entry registered under its token: a call that was superseded or cancelled by the core stays
 * silent. Success posts error code 0 with the HTTP status, content type and body; a failure posts
 * HttpClientManager.classifyError's code.
 */
public final class HttpCallback implements Callback {
    private final HttpClientManager manager;
    private final Request request;
    private final int callbackToken;
    private final CallEntry entry;
    private final RequestMetrics metrics;

    public HttpCallback(HttpClientManager manager, Request request, int callbackToken,
                        CallEntry entry, RequestMetrics metrics) {
        this.manager = manager;
        this.request = request;
        this.callbackToken = callbackToken;
        this.entry = entry;
        this.metrics = metrics;
    }

    /**
     * Untracked calls (no entry) always deliver.
     */
    private boolean release() {
        if (entry == null) {
            return true;
        }
        synchronized (manager.lock) {
            // The two-argument remove succeeds only while this exact entry is still mapped to the
            // token, so a newer call under the same token is left in place and this one stays
            // silent.
            return manager.pendingCalls.remove(callbackToken, entry);
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (!release()) {
            return;
        }
        // Failures carry HTTP status 0, an empty content type and an empty body, and the exception
        // text goes in the message argument.
        manager.postResponse(callbackToken, HttpClientManager.classifyError(e, call.isCanceled()), 0, "",
                new byte[0], metrics, e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) {
        byte[] body;
        String contentType;
        try {
            // A null body is posted as zero bytes, and a missing Content-Type header becomes "".
            ResponseBody responseBody = response.body();
            body = responseBody == null ? new byte[0] : responseBody.bytes();
            contentType = response.header("Content-Type", "");
        } catch (IOException e) {
            // onFailure does its own release, so the token is freed once on this path too.
            onFailure(call, e);
            return;
        } finally {
            // The finally block closes the response on both the success path and the read-failure
            // path.
            response.close();
        }
        // Release happens after the body is read, so a call replaced while downloading still stays
        // silent.
        if (!release()) {
            return;
        }
        manager.postResponse(callbackToken, 0, response.code(), contentType, body, metrics, null);
    }
}
