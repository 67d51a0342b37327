/*
 * Per-request timing record. Phase fields are written by network callbacks and read by the
 * delivering thread, so they are volatile. finish runs at most once and logs the total time since
 * startNanos.
 */
package com.tapsdk.tapad.internal.runtime;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Timings of one core HTTP request, carried as the request's tag. The phase stamps are filled by
 * TaggedEventListener, the delivery times by HttpClientManager; finish closes the record once and
 * logs its duration, with the reason ("superseded_callback_token", "core_cancel", ...) or null.
 */
public final class RequestMetrics {
    public final int callbackToken;
    public final String url;
    public volatile long startNanos;
    public volatile long dnsStartNanos;
    /**
     * A value of -1 in any millisecond field means that phase was never recorded, for example
     * dnsMs when a pooled connection skipped DNS.
     */
    public volatile long dnsMs = -1;
    public volatile long connectStartNanos;
    public volatile long connectMs = -1;
    public volatile long firstByteMs = -1;
    public volatile long totalMs = -1;
    public volatile long dispatchMs = -1;
    public volatile String finishReason;
    private final AtomicBoolean finished = new AtomicBoolean(false);

    public RequestMetrics(int callbackToken, String url) {
        this.callbackToken = callbackToken;
        this.url = url;
    }

    public void finish(String reason) {
        // compareAndSet lets only the first caller through, so later finish calls keep the first
        // reason and do not log twice.
        if (!finished.compareAndSet(false, true)) {
            return;
        }
        finishReason = reason;
        // The logged duration runs from startNanos to now. It is separate from totalMs, which this
        // method does not set.
        HttpClientManager.logDuration(HttpClientManager.elapsedMillis(startNanos, System.nanoTime()));
    }
}
