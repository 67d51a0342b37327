/*
 * Immutable holder tying one tracked HTTP call to the OkHttpClient that runs it and to its
 * RequestMetrics. HttpCallback compares entries by identity to tell a live call from a replaced
 * one.
 */
package com.tapsdk.tapad.internal.runtime;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/** One tracked HTTP call of HttpClientManager: the call, the client it runs on, its metrics. */
public final class CallEntry {
    public final Call call;
    public final OkHttpClient client;
    public final RequestMetrics metrics;

    public CallEntry(Call call, OkHttpClient client, RequestMetrics metrics) {
        this.call = call;
        this.client = client;
        this.metrics = metrics;
    }
}
