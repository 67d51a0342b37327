package com.tapsdk.tapad.group;

import android.content.Context;

import com.tapsdk.tapad.exceptions.ClientException;
import com.tapsdk.tapad.internal.AdLoadCallback2;
import com.tapsdk.tapad.internal.ionia.IoniaController;
import com.tapsdk.tapad.internal.observability.FactReporter;
import com.tapsdk.tapad.internal.runtime.MediationControl;
import com.tapsdk.tapad.internal.runtime.NativeRequestBridge;
import com.tapsdk.tapad.internal.utils.ThreadUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Mutable state of one ad load: request data, the Rust scheduler handle, stage timings
 * and the single-completion latch.
 */
public final class AdLoadSession {
    public final AdType adapterType;
    public final DirichletAdRequest adRequest;
    /**
     * Held weakly so the session never keeps the Context alive; the load fails once it has been
     * collected.
     */
    public final WeakReference<Context> context;

    public final AdLoadCallback2 callback;

    public volatile AdRequestContext loadCommand;

    /**
     * Rust scheduler handle. 0 = not allocated. Owned by
     * this load session and released during completion — success or failure.
     */
    public volatile long schedulerHandle;
    /** True once the scheduler reported its final result. */
    public volatile boolean finished;

    /**
     * Single-completion latch: all completion paths ([fail] and [deliverAds]) pass
     * through [tryComplete], which CAS-guards this flag. This ensures
     * the callback is delivered only once and loadCommand / schedulerHandle cleanup runs only once
     * even if multiple concurrent failure paths race.
     */
    public final AtomicBoolean completed = new AtomicBoolean(false);
    public final long startTime = System.currentTimeMillis();
    public volatile String requestId = "";
    /**
     * Stage number to start time in millis. flushStageTimes reads and clears it under the session
     * lock.
     */
    public final HashMap<Integer, Long> stageTimes = new HashMap<>();


    /**
     * Build a handler for one load call.
     * 为一次加载调用构造处理器。
     */
    public AdLoadSession(
            Context context,
            AdType adapterType,
            DirichletAdRequest adRequest,
            AdLoadCallback2 callback) {

        this.context = new WeakReference<>(context);
        this.adapterType = adapterType;
        this.adRequest = adRequest;
        this.callback = callback;
    }

    /**
     * Complete the load successfully: report the fill and deliver [ads] to the callback.
     */
    public void deliverAds(ArrayList ads) {
        HashMap<String, Object> params = DirichletAdHelper.buildRequestParams(
                requestId, adRequest, adapterType);
        params.put("count", ads.size());
        // Clamped so that a clock moved backwards never reports a negative delay.
        params.put("delay", Math.max(0L, System.currentTimeMillis() - startTime));

        // Losing the latch means another path already completed; nothing is delivered twice.
        if (!tryComplete(true, 3, params)) {
            return;
        }
        ads.size();
        IoniaController.INSTANCE.scheduleNotice(requestId, "", false, 0L);
        // The callback is posted through ThreadUtils; a null callback is tolerated.
        ThreadUtils.post(() -> {
            if (callback != null) {
                callback.onSuccess(ads);
            }
        });
    }

    /**
     * Fail the load for request_id [requestId], enriched with this load's error info.
     *
     * Single-completion latch: delegates closeout to [tryComplete], which CAS-guards
     * first and returns false if the load has already completed.
     */
    public void fail(int errorType, String message, boolean send) {
        java.util.HashMap<String, Object> params = DirichletAdHelper.buildRequestParams(
                requestId, adRequest, adapterType);
        DirichletAdHelper.putErrorInfo(params, errorType, message);
        params.put("delay", Math.max(0L, System.currentTimeMillis() - startTime));

        // send chooses the closeout: true cancels the mediation control, false releases the native
        // request.
        if (!tryComplete(send, 2, params)) {
            return;
        }

        ThreadUtils.post(() -> {
            if (callback != null) {
                callback.onFailure(new ClientException(errorType, message));
            }
        });
    }

    /**
     * Single-completion latch: everything that must run exactly once regardless of how many
     * concurrent paths race here lives behind [completed]'s CAS. The losing side returns false
     * immediately, which is what guarantees the callback-once contract.
     *
     * @return true if this call won and performed closeout; false if the load had already completed.
     */
    public boolean tryComplete(boolean interrupt, int event, java.util.HashMap<String, Object> params) {
        // Only the first caller passes; everything below runs exactly once per session.
        if (!completed.compareAndSet(false, true)) {
            return false;
        }
        // Release the Rust scheduler handle before the load command is released.
        long handle = schedulerHandle;
        // The field is zeroed before destroy, so the handle can never be destroyed twice.
        schedulerHandle = 0L;
        if (handle != 0L) {
            SchedulerNativeBridge.releaseHandle(handle);
        }
        AdRequestContext localLoadCommand = loadCommand;
        loadCommand = null;
        // The release runs in finally, so the request is freed or cancelled even if flushing or
        // reporting throws.
        try {
            flushStageTimes(finished);
            if (!requestId.isEmpty()) {
                FactReporter.reportFact(event, params);
            }
        } finally {
            if (localLoadCommand != null) {
                if (interrupt) {
                    MediationControl.reportRequestEnd(localLoadCommand.requestId);
                } else {
                    NativeRequestBridge.releaseRequest(
                            localLoadCommand.requestId);
                }
            }
        }
        return true;
    }

    // ------------------------------------------------------------------
    // Stage time tracking
    // ------------------------------------------------------------------

    /** Report [event] (with [duration] if not negative); skipped for events <= 0 or without a request id. */
    public void reportStage(int event, long duration) {
        // Unmapped stages arrive as event 0 and are dropped here, as is everything reported before
        // requestId is known.
        if (event <= 0 || requestId.isEmpty()) {
            return;
        }

        java.util.HashMap<String, Object> params = DirichletAdHelper.buildRequestParams(
                requestId, adRequest, adapterType);
        params.put("ad_request_time", startTime);
        if (duration >= 0L) {
            params.put("delay", duration);
        }
        FactReporter.reportFact(event, params);
    }

    /**
     * Flush recorded stage durations: for each stage, report its duration; then (if loaded
     * or a stage was recorded) report the total request-time and load-result events.
     */
    @SuppressWarnings("SuspiciousMethodCalls")
    public synchronized void flushStageTimes(boolean loaded) {
        long now = System.currentTimeMillis();

        boolean empty = stageTimes.isEmpty();
        for (Map.Entry<Integer, Long> entry : stageTimes.entrySet()) {
            int stage = entry.getKey();
            // Stage 2 maps to 70, 3 to 72, 4 to 68, and anything else to 0, which is not reported.
            // For example, a start at 1000 and now 1250 report a delay of 250.
            int event = stage == 2 ? 70 : stage == 3 ? 72 : stage == 4 ? 68 : 0;
            reportStage(event, Math.max(0L, now - entry.getValue().longValue()));
        }
        stageTimes.clear();
        // A load that did not finish and recorded no stages emits no summary events.
        if (!loaded && empty) {
            return;
        }
        // Order of the summary: 65 without delay, then the result event, then 66 with delay 0.
        reportStage(65, -1L);
        // 73 when the scheduler finished, 74 otherwise.
        reportStage(loaded ? 73 : 74, -1L);

        reportStage(66, 0L);
    }
}
