/*
 * Caches one device-info JSON snapshot, collected by DeviceInfoCollector either on a single daemon
 * thread or inline on demand. A generation counter under lock guards the cache: the privacy
 * listener bumps it and clears the cache. collect stores its result only if no bump happened while
 * it ran and the host is not released. buildSnapshot hands out a deep copy, so callers cannot
 * alter the cached object.
 */
package com.tapsdk.tapad.internal.platform;

import android.content.Context;

import com.tapsdk.tapad.internal.runtime.DeviceInfoCollector;
import com.tapsdk.tapad.internal.runtime.PrivacyState;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

/**
 * The host environment the core reads (HostAPIImpl.env): a device-info snapshot collected under
 * the current privacy rules. prefetch collects it on a background thread; buildSnapshot returns a
 * copy, collecting it on the spot when nothing is cached. A privacy change drops the cache, and
 * nothing is cached once the host is released.
 */
public final class EnvironmentHost {

    public final Context context;
    public volatile boolean released;
    public final Runnable privacyListener;
    /**
     * A daemon thread, so a pending collection never keeps the process alive.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "dirichlet-env");
        thread.setDaemon(true);
        return thread;
    });
    private volatile JSONObject cached;
    private final Object lock = new Object();
    private int generation;

    public EnvironmentHost(Context context) {
        this.context = context.getApplicationContext();
        this.privacyListener = () -> {
            synchronized (lock) {
                generation++;
                cached = null;
            }
        };
        // addIfAbsent registers the listener only if it is not already in the list.
        PrivacyState.listeners.addIfAbsent(privacyListener);
    }

    public boolean prefetch(JSONObject request) {
        if (released) {
            return false;
        }
        try {
            // After shutdown the executor rejects new work, and that is reported as false rather
            // than thrown.
            executor.execute(this::collect);
            return true;
        } catch (RejectedExecutionException e) {
            return false;
        }
    }

    public JSONObject buildSnapshot(JSONObject request) throws JSONException {
        JSONObject snapshot = cached;
        if (snapshot == null) {
            snapshot = collect();
        }
        // A round trip through toString gives an independent copy.
        return new JSONObject(snapshot.toString());
    }

    private JSONObject collect() {
        int startGeneration;
        synchronized (lock) {
            startGeneration = generation;
        }
        JSONObject snapshot = DeviceInfoCollector.getDeviceInfo(PrivacyState.customController, context);
        synchronized (lock) {
            // Example: a collection starts at generation 4 and a privacy change makes it 5, so
            // this snapshot goes back to its caller but is never cached.
            if (!released && startGeneration == generation) {
                cached = snapshot;
            }
        }
        return snapshot;
    }

    public void shutdown() {
        released = true;
        cached = null;
        executor.shutdownNow();
    }
}
