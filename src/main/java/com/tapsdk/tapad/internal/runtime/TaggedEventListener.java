/*
 * OkHttp event listener that writes phase timings into one RequestMetrics. Each start callback
 * stamps a nanoTime, and the matching end callback stores the elapsed milliseconds. The first-byte
 * time is measured from the request's own startNanos.
 */
package com.tapsdk.tapad.internal.runtime;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Protocol;

/** Records the DNS, connect and first-byte times of a tagged request into its RequestMetrics. */
public final class TaggedEventListener extends EventListener {
    private final RequestMetrics metrics;

    public TaggedEventListener(RequestMetrics metrics) {
        this.metrics = metrics;
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        // The stamp is overwritten on each lookup, so with several lookups dnsMs reflects the last
        // one.
        metrics.dnsStartNanos = System.nanoTime();
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        // dnsMs comes from the paired start stamp. Without a preceding dnsStart it would be
        // measured from 0.
        metrics.dnsMs = HttpClientManager.elapsedMillis(metrics.dnsStartNanos, System.nanoTime());
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        // With several connection attempts, connectMs keeps the one ending last, measured from its
        // own start.
        metrics.connectStartNanos = System.nanoTime();
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        metrics.connectMs = HttpClientManager.elapsedMillis(metrics.connectStartNanos, System.nanoTime());
    }

    @Override
    public void responseHeadersStart(Call call) {
        // The time is measured from startNanos, not from a phase start, so firstByteMs includes
        // any DNS and connect time.
        metrics.firstByteMs = HttpClientManager.elapsedMillis(metrics.startNanos, System.nanoTime());
    }
}
