/*
 * Passes an adapter initializer's success or failure into AdapterRegistry.finishAdapter. It sends
 * the session, adapter, stage and shared finished flag captured at construction, plus the time
 * elapsed since instantiateAt. The registry decides what the result means; this class only
 * forwards it.
 */
package com.tapsdk.tapad.group.config;

import android.os.SystemClock;

import com.tapsdk.tapad.group.adapter.AdapterInitCallback;

import java.util.concurrent.atomic.AtomicBoolean;

/** Hands one adapter's init result back to its registry, with the time the init took. */
public final class InitCallback implements AdapterInitCallback {
    public final AdapterRegistry registry;
    public final RegistrySession session;
    public final AdapterSession adapter;
    public final long enqueuedAt;
    public final int stage;
    /**
     * The shared flag is passed to finishAdapter unchanged; this class never reads or sets it
     * itself.
     */
    public final AtomicBoolean finished;
    public final long instantiateAt;

    public InitCallback(AdapterRegistry registry, RegistrySession session, AdapterSession adapter, long enqueuedAt,
            int stage, AtomicBoolean finished, long instantiateAt) {
        this.registry = registry;
        this.session = session;
        this.adapter = adapter;
        this.enqueuedAt = enqueuedAt;
        this.stage = stage;
        this.finished = finished;
        this.instantiateAt = instantiateAt;
    }

    @Override
    public void onSuccess() {
        // Success is reported with code 0 and an empty message. The duration is taken on the
        // elapsedRealtime clock, so instantiateAt has to come from that same clock or the
        // difference is meaningless.
        registry.finishAdapter(session, adapter, stage, finished, true, 0, "",
                SystemClock.elapsedRealtime() - instantiateAt);
    }

    @Override
    public void onFailure(int code, String message) {
        registry.finishAdapter(session, adapter, stage, finished, false, code, message,
                SystemClock.elapsedRealtime() - instantiateAt);
    }
}
