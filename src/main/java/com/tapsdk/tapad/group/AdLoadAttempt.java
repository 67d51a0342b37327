/*
 * Drives a single adapter load from queueing to one reported outcome. queue fixes the attempt id
 * and deadline, moves state from 0 to 1 and hands the object to the adapter executor. run then
 * posts a deadline timer and calls the adapter with a LoadResultCallback. Every ending (success,
 * failure, throw, timeout, cancel) must move state out of 1 with compareAndSet, so only the first
 * one wins; the winners other than cancelAttempt clear the timer and submit a batch through
 * SchedulerNativeBridge, while later arrivals are logged as late and any items they carry are
 * destroyed. deadline and queuedAt use the uptime clock, startTime the wall clock.
 */
package com.tapsdk.tapad.group;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.tapsdk.tapad.group.ads.AbstractAdTracker;
import com.tapsdk.tapad.group.ads.AdSessionFactory;
import com.tapsdk.tapad.internal.observability.FactReporter;
import com.tapsdk.tapad.internal.observability.SdkDiagnostics;
import com.tapsdk.tapad.internal.runtime.DirichletRuntime;
import com.tapsdk.tapad.internal.runtime.NativeRequestBridge;
import com.tapsdk.tapad.internal.utils.ActivityUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;

/**
 * State machine for one route-addressed adapter load.
 */
public final class AdLoadAttempt implements MediationMarker, Runnable {
    /**
     * Shared with the ResultBinding as its identity, and sent with every batch; cancelAttempt
     * checks the binding against it.
     */
    public final long schedulerId;
    /**
     * Starts at 0 and is set once by queue, so 0 means not yet queued; cancelAttempt rejects any
     * id that does not match it.
     */
    public final AtomicLong attemptId = new AtomicLong(0L);
    /** 0 = created, 1 = queued, 2 = finished, 3 = cancelled or timed out. */
    public final AtomicInteger state = new AtomicInteger(0);
    /**
     * Held weakly so a pending load does not keep the context alive; queue and run fail the
     * attempt once it is collected, and completeLoad needs it to be a live Activity.
     */
    public final WeakReference<Context> contextRef;
    public final AdapterRoute route;
    public final AdAdapter adapter;
    public final DirichletAdRequest adRequest;
    public final AdRequestContext requestContext;
    public final AdLoadSession tracker;
    public final ResultBinding binding;
    /**
     * Wall-clock time set when run begins; 0 means the adapter never started, which reportFailure
     * and diagnosticsParams treat as zero delay.
     */
    public volatile long startTime;
    /**
     * Absolute SystemClock.uptimeMillis value; it is compared only with the uptime clock and
     * queuedAt, never with startTime.
     */
    public volatile long deadline;
    public volatile long queuedAt;
    /**
     * Handle of the posted deadline timer; each terminal path cancels it and sets it to null.
     */
    public volatile Runnable timeoutTask;

    public AdLoadAttempt(
            long schedulerId,
            Context context,
            AdLoader loader,
            DirichletAdRequest adRequest,
            AdRequestContext requestContext,
            AdLoadSession tracker
    ) {
        this.schedulerId = schedulerId;
        this.contextRef = new WeakReference<>(context);
        this.route = loader.route;
        this.adapter = loader.adapter;
        this.adRequest = adRequest;
        this.requestContext = requestContext;
        this.tracker = tracker;
        // The binding takes the session's completed flag as its gate, so attempts built with the
        // same session share one gate object.
        this.binding = new ResultBinding(schedulerId, route.routeKey, tracker.completed);
    }

    /**
     * Must be called once with a positive id and deadline on a fresh attempt; a zero id, a second
     * call or a non-zero state throws IllegalStateException before anything is scheduled.
     */
    public void queue(long attemptId, long deadline) {
        if (attemptId <= 0L || deadline <= 0L
                || !this.attemptId.compareAndSet(0L, attemptId)) {
            throw new IllegalStateException("invalid scheduler load identity");
        }
        if (!state.compareAndSet(0, 1)) {
            throw new IllegalStateException("invalid scheduler load identity");
        }
        // The binding must not already carry an attempt id; storing it here is what cancelAttempt
        // later verifies.
        if (binding.boundAttemptId != 0L) throw new IllegalStateException("invalid result binding");
        binding.boundAttemptId = attemptId;
        this.deadline = deadline;
        queuedAt = SystemClock.uptimeMillis();
        emitEvent(SdkDiagnostics.Event.LOAD_QUEUED, 0);
        // Record the first request of each bidding type once per session.
        AdLoadSession tracker = this.tracker;
        int biddingType = route.biddingType;
        // Locking the shared session makes the check-and-put atomic when several attempts of one
        // session queue at once, so each type gets one timestamp and one stage report.
        synchronized (tracker) {
            if ((biddingType == 2 || biddingType == 3 || biddingType == 4)
                    && !tracker.stageTimes.containsKey(biddingType)) {
                tracker.stageTimes.put(biddingType, System.currentTimeMillis());
                // Types 2, 3 and 4 each map to a distinct stage event passed to reportStage with
                // -1.
                int event = 0;
                if (biddingType == 2) {
                    event = 69;
                } else if (biddingType == 3) {
                    event = 71;
                } else if (biddingType == 4) {
                    event = 67;
                }
                tracker.reportStage(event, -1L);
            }
        }
        // An expired deadline ends the attempt as a timeout without running the adapter; with
        // deadline 5000 and uptime 5000 it already times out, since the test is <=.
        if (deadline <= SystemClock.uptimeMillis()) {
            onTimeout();
        } else if (contextRef.get() == null) {
            failWithMessage("adapter context unavailable");
        } else {
            try {
                DirichletAdHelper.adapterExecutor.execute(this);
            } catch (RejectedExecutionException exception) {
                HashMap<String, Object> params = diagnosticsParams();
                DirichletAdHelper.putErrorInfo(params, -1, exception.getMessage());
                params.put("extra", "adapter_load");
                FactReporter.reportFact(64, params);
                failWithMessage("adapter executor rejected request");
            }
        }
    }

    /**
     * Only an attempt in state 1 can time out; moving it to 3 makes every later callback count as
     * late. It submits action 4 with no items and an empty pricing handle.
     */
    public void onTimeout() {
        if (!state.compareAndSet(1, 3)) return;
        emitEvent(SdkDiagnostics.Event.LOAD_TIMEOUT, 0);
        SchedulerNativeBridge.cancelPosted(timeoutTask);
        timeoutTask = null;
        FactReporter.reportFact(8, diagnosticsParams());
        SchedulerNativeBridge.submitBatch(
                schedulerId,
                attemptId.get(),
                route.routeKey,
                4,
                Collections.emptyList(),
                new byte[0],
                binding
        );
    }

    @Override
    public void run() {
        if (state.get() != 1) return;
        Context context = contextRef.get();
        if (context == null) {
            failWithMessage("adapter execution unavailable");
            return;
        }
        // Set before the deadline check so a timeout raised here still carries a start time in its
        // diagnostics.
        startTime = System.currentTimeMillis();
        emitEvent(SdkDiagnostics.Event.LOAD_START, 0);
        // Checked again because time passes between queueing and the executor picking the task up.
        if (deadline <= SystemClock.uptimeMillis()) {
            onTimeout();
            return;
        }
        // A null handle means the timer could not be posted, and the attempt fails rather than
        // running with no time limit.
        timeoutTask = SchedulerNativeBridge.postDelayed(
                new TimeoutTask(this),
                deadline
        );
        if (timeoutTask == null) {
            failWithMessage("adapter timeout queue unavailable");
            return;
        }
        // cancelAttempt or another ending may have won while the timer was being posted; the new
        // timer is then withdrawn and the adapter is never called.
        if (state.get() != 1) {
            SchedulerNativeBridge.cancelPosted(timeoutTask);
            timeoutTask = null;
            return;
        }
        FactReporter.reportFact(11, diagnosticsParams());
        // A synchronous throw from the adapter goes through runGuarded so onLoadThrew runs on the
        // runtime worker.
        try {
            adapter.load(context, route, adRequest, new LoadResultCallback(this));
        } catch (Throwable throwable) {
            runGuarded(() -> onLoadThrew(throwable), Collections.<AbstractAdTracker>emptyList());
        }
    }

    /**
     * Accepts only the id given to queue and a binding with this scheduler id; anything else
     * throws. It marks the binding resolved and moves a live attempt to 3 without submitting a
     * batch, emitting LOAD_TIMEOUT if the deadline has passed and LOAD_CANCELLED otherwise. The
     * timer is cancelled even when state was already terminal.
     */
    public void cancelAttempt(long attemptId) {
        if (attemptId <= 0L || this.attemptId.get() != attemptId) {
            throw new IllegalStateException("unknown scheduler attempt");
        }
        if (binding.identity != schedulerId || attemptId <= 0L || attemptId != binding.boundAttemptId) {
            throw new IllegalStateException("invalid result identity");
        }
        binding.resolved = true;
        if (state.compareAndSet(1, 3)) {
            emitEvent(SystemClock.uptimeMillis() >= deadline
                    ? SdkDiagnostics.Event.LOAD_TIMEOUT : SdkDiagnostics.Event.LOAD_CANCELLED, 0);
        }
        SchedulerNativeBridge.cancelPosted(timeoutTask);
        timeoutTask = null;
    }

    /**
     * Only the exception's simple class name goes into the message. A late throw is still logged
     * with code 3006, and a winning one also reports the attempt outcome with its run time.
     */
    public void onLoadThrew(Throwable throwable) {
        String message = "adapter load threw: " + throwable.getClass().getSimpleName();
        if (!state.compareAndSet(1, 2)) {
            emitEvent(SdkDiagnostics.Event.LOAD_LATE_RESULT, 3006);
            return;
        }
        emitEvent(SdkDiagnostics.Event.LOAD_FAILURE, 3006);
        SchedulerNativeBridge.cancelPosted(timeoutTask);
        timeoutTask = null;
        reportFailure(3006, message, true);
        notifyResult(3, Collections.emptyList(), new byte[0]);
    }

    /**
     * Posts the runnable to the runtime worker. If the post is refused, the attempt fails itself
     * with action 3 when still live, and the items the runnable would have owned are destroyed
     * either way.
     */
    public void runGuarded(Runnable runnable, List<?> ownedItems) {
        if (DirichletRuntime.getInstance().postToWorker(runnable)) return;
        if (!state.compareAndSet(1, 2)) {
            DirichletAdHelper.destroyAdList(ownedItems);
            return;
        }
        SchedulerNativeBridge.cancelPosted(timeoutTask);
        timeoutTask = null;
        DirichletAdHelper.destroyAdList(ownedItems);
        notifyResult(3, Collections.emptyList(), new byte[0]);
    }

    /**
     * A late call does nothing; a winning one fails with code 3006 and reports no attempt outcome,
     * since reportOutcome is false.
     */
    public void failWithMessage(String message) {
        if (!state.compareAndSet(1, 2)) return;
        emitEvent(SdkDiagnostics.Event.LOAD_FAILURE, 3006);
        SchedulerNativeBridge.cancelPosted(timeoutTask);
        timeoutTask = null;
        reportFailure(3006, message, false);
        notifyResult(3, Collections.emptyList(), new byte[0]);
    }

    /**
     * Static so LoadResultCallback can run it on the worker with the attempt passed in. The items
     * are used only after winning the move from 1 to 2; otherwise they are destroyed as late.
     */
    public static void completeLoad(AdLoadAttempt attempt, List<AbstractAdTracker> items) {
        if (!attempt.state.compareAndSet(1, 2)) {
            attempt.emitEvent(SdkDiagnostics.Event.LOAD_LATE_RESULT, 0);
            DirichletAdHelper.destroyAdList(items);
            return;
        }
        attempt.emitEvent(SdkDiagnostics.Event.LOAD_SUCCESS, 0);
        SchedulerNativeBridge.cancelPosted(attempt.timeoutTask);
        attempt.timeoutTask = null;
        Context context = attempt.contextRef.get();
        // Ads are kept only for an Activity that is still alive; any other context, including a
        // collected one that reads as null, destroys them and fails with action 3.
        if (!(context instanceof Activity) || !ActivityUtils.isActivityAlive((Activity) context)) {
            DirichletAdHelper.destroyAdList(items);
            attempt.reportFailure(3006, "adapter activity unavailable after load", false);
            attempt.notifyResult(3, Collections.emptyList(), new byte[0]);
            return;
        }
        // Wall-clock time since run started, clamped to 0 if the clock moved backwards.
        long delay = Math.max(0L, System.currentTimeMillis() - attempt.startTime);
        long currentAttemptId = attempt.attemptId.get();
        List<AbstractAdTracker> accepted = new ArrayList<>();
        try {
            if (items != null) {
                for (AbstractAdTracker item : items) {
                    if (item == null) continue;
                    // The index is the count accepted so far, so null or rejected items take no
                    // slot: for [a, b] with a rejected, b is offered with index 0.
                    int index = accepted.size();
                    String requestTrackId;
                    // A route absent from the request context gets an empty track id, which
                    // rejects every item below without calling reportBid.
                    if (!attempt.requestContext.routes.contains(attempt.route)) {
                        requestTrackId = "";
                    } else {
                        requestTrackId = NativeRequestBridge.requestTrackId(
                                attempt.route.routeKey,
                                index,
                                System.currentTimeMillis(),
                                attempt.requestContext.requestId);
                    }
                    // An item is accepted only when it has a track id and reportBid returns true;
                    // each rejection is reported with its index.
                    if (!requestTrackId.isEmpty() && AdSessionFactory.reportBid(
                            item,
                            attempt.requestContext.requestId,
                            attempt.route.networkType,
                            attempt.route.exclusive,
                            attempt.route.nativeSplashClosePosition,
                            attempt.adRequest,
                            requestTrackId,
                            attempt.route.routeKey,
                            currentAttemptId,
                            index,
                            delay)) {
                        accepted.add(item);
                    } else {
                        HashMap<String, Object> params = attempt.diagnosticsParams();
                        params.put("index", index);
                        DirichletAdHelper.putErrorInfo(params, 3006,
                                "candidate pricing item rejected");
                        FactReporter.reportFact(75, params);
                        item.onAttach();
                    }
                }
            }
            // Stays empty when nothing was accepted; otherwise the accepted items' track ids are
            // sent to obtain the pricing handle.
            byte[] pricingHandle = new byte[0];
            if (!accepted.isEmpty()) {
                JSONArray logTrackIds = new JSONArray();
                for (AbstractAdTracker item : accepted) logTrackIds.put(item.getTrackId());
                pricingHandle = NativeRequestBridge.fetchPricingIngress(
                        attempt.requestContext.requestId,
                        attempt.route.routeKey,
                        logTrackIds
                );
            }
            // No accepted items counts as an unfilled attempt: the outcome goes to the native side
            // and a failure fact with code 200002 is recorded.
            if (accepted.isEmpty()) {
                NativeRequestBridge.reportAttemptOutcome(
                        attempt.requestContext.requestId,
                        attempt.route.routeKey,
                        currentAttemptId,
                        delay
                );
                HashMap<String, Object> params = attempt.diagnosticsParams();
                DirichletAdHelper.putErrorInfo(params, 200002, "\u65e0\u586b\u5145\u5e7f\u544a");
                params.put("count", 0);
                params.put("delay", delay);
                FactReporter.reportFact(10, params);
            } else {
                HashMap<String, Object> params = attempt.diagnosticsParams();
                params.put("count", accepted.size());
                params.put("delay", delay);
                FactReporter.reportFact(12, params);
            }
            // Action 1 carries the accepted items and pricing handle; action 2 is the empty
            // result.
            attempt.notifyResult(accepted.isEmpty() ? 2 : 1, accepted, pricingHandle);
        } catch (Throwable throwable) {
            DirichletAdHelper.destroyAdList(accepted);
            attempt.reportFailure(3006, "adapter result normalization failed: "
                    + throwable.getClass().getSimpleName(), false);
            attempt.notifyResult(3, Collections.emptyList(), new byte[0]);
        }
    }

    /**
     * Sends time since queueing and the total budget, both on the uptime clock: queued at 1000
     * with deadline 6000, an event at 2500 gives 1500 and 5000; the budget is clamped to 0.
     */
    public void emitEvent(SdkDiagnostics.Event event, int errorCode) {
        SdkDiagnostics.emit(
                event,
                schedulerId,
                route.networkType.getValue(),
                SystemClock.uptimeMillis() - queuedAt,
                Math.max(0L, deadline - queuedAt),
                errorCode
        );
    }

    /**
     * Always records the failure fact; with reportOutcome it also sends the outcome, using 0 as
     * duration when run never set startTime.
     */
    public void reportFailure(int errorCode, String message, boolean reportOutcome) {
        HashMap<String, Object> params = diagnosticsParams();
        DirichletAdHelper.putErrorInfo(params, errorCode, message);
        FactReporter.reportFact(10, params);
        if (reportOutcome) {
            NativeRequestBridge.reportAttemptOutcome(
                    requestContext.requestId,
                    route.routeKey,
                    attemptId.get(),
                    startTime == 0L ? 0L : Math.max(0L, System.currentTimeMillis() - startTime)
            );
        }
    }

    /**
     * Before run sets startTime, delay is 0 and ad_request_time is left out.
     */
    public HashMap<String, Object> diagnosticsParams() {
        HashMap<String, Object> params = DirichletAdHelper.buildRequestParams(
                requestContext.requestId,
                adRequest,
                route == null ? null : route.adFormat
        );
        if (route != null) params.put("__d_route_key", route.routeKey);
        params.put("attempt_id", attemptId.get());
        if (startTime > 0L) {
            params.put("ad_request_time", startTime);
            params.put("delay", Math.max(0L, System.currentTimeMillis() - startTime));
        } else {
            params.put("delay", 0L);
        }
        return params;
    }

    /**
     * Every result submission passes the attempt's binding together with scheduler id, attempt id
     * and route key.
     */
    public void notifyResult(int action, List<?> items, byte[] pricingHandle) {
        SchedulerNativeBridge.submitBatch(
                schedulerId,
                attemptId.get(),
                route.routeKey,
                action,
                items,
                pricingHandle,
                binding
        );
    }
}
