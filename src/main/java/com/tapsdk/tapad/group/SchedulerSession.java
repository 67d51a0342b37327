/*
 * Per-executor state for one scheduled load: candidate attempts keyed by route key, a
 * CandidateBatchEncoder registry, deferred trackers and the result handler. The constructor
 * validates the candidate list and marks the session invalid on any problem. onResult and fail
 * each complete the session once through the completed flag. settle applies a bid outcome that
 * native has accepted to a tracker, and describeError builds error reasons of at most 256
 * characters.
 */
package com.tapsdk.tapad.group;

import com.tapsdk.tapad.group.ads.AbstractAdTracker;
import com.tapsdk.tapad.group.ads.PriceState;
import com.tapsdk.tapad.internal.runtime.NativeRequestBridge;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

public final class SchedulerSession {

    public final long executorId;
    public final LoadResultHandler callback;
    public final CandidateBatchEncoder registry;
    public final LinkedHashMap<Long, AdLoadAttempt> candidates = new LinkedHashMap<>();
    public final PendingSessions pending = new PendingSessions();
    /**
     * The constructor clears this on bad input, and fail clears it too. LoadResultTask will not
     * register candidates while it is false.
     */
    public boolean valid = true;
    public boolean completed;

    public SchedulerSession(long executorId, List<MediationMarker> candidates,
                     LoadResultHandler callback) {
        this.executorId = executorId;
        this.callback = callback;
        this.registry = new CandidateBatchEncoder(executorId);
        // An executor id of 0, a null or empty list, or more than 256 candidates makes the session
        // invalid and leaves the candidate map empty.
        if (executorId == 0L || candidates == null
                || candidates.isEmpty() || candidates.size() > 256) {
            valid = false;
            return;
        }
        for (MediationMarker session : candidates) {
            AdLoadAttempt runtime = session != null
                    ? (AdLoadAttempt) session : null;
            int candidateId = runtime != null
                    ? runtime.route.routeKey : 0;
            // Each candidate needs a positive route key that is unique in the list. A null entry,
            // a key of 0, or a repeat such as two attempts with key 7 clears the map and
            // invalidates the session.
            if (candidateId <= 0 || this.candidates.put((long) candidateId,
                    runtime) != null) {
                valid = false;
                this.candidates.clear();
                return;
            }
        }
    }

    // Applies a settlement accepted by the native side and reports the win or loss.
    public static void settle(AbstractAdTracker tracker, SettlementFacts result) {
        // Native must accept the report first, and a refusal throws before any tracker state
        // changes.
        if (!NativeRequestBridge.reportBidResult(tracker.getTrackId(),
                result.won, result.bidValue,
                result.priceValue, result.payValue)) {
            throw new IllegalStateException(
                    "shared Rust rejected candidate settlement");
        }
        // A win puts payValue in the fourth slot and 0 in the third, and a loss swaps them. A lost
        // bid with pay 120 gives (price, floor, 120, 0).
        PriceState price = new PriceState(
                result.priceValue,
                result.floorValue,
                result.won ? 0L : result.payValue,
                result.won ? result.payValue : 0L);
        tracker.priceState = price;
        AdNetworkType network = AdNetworkType.getAdNetworkForValue(result.networkValue);
        // Reporting errors are swallowed, so they neither undo the stored price state nor reach
        // the caller.
        try {
            if (result.won) {
                tracker.eventParams.reportWin(tracker, network);
            } else {
                tracker.eventParams.reportLoss(tracker, network);
            }
        } catch (Throwable ignored) {
        }
    }

    public void onResult(Boolean result) {
        if (result == null || completed) {
            return;
        }

        // Setting completed before the callback makes any later onResult return early and any
        // later fail only invalidate the session.
        completed = true;
        PendingSessions deferred = pending;
        // The list is copied and cleared, so the callback gets a fixed snapshot and the pending
        // holder no longer owns these trackers.
        List<AbstractAdTracker> deferredSessions =
                Collections.unmodifiableList(new ArrayList<>(deferred.sessions));
        deferred.sessions.clear();
        boolean callbackAccepted = false;
        try {
            callback.completeWithAds(result, deferredSessions);
            // Ownership moves to the callback only when the result is true and the call returns
            // normally. A false result or a throw leaves the trackers to be destroyed below.
            callbackAccepted = result;
        } catch (Throwable ignored) {
        }
        if (!callbackAccepted) {
            for (AbstractAdTracker tracker : deferredSessions) {
                if (tracker == null) {
                    continue;
                }
                try {
                    tracker.destroy();
                } catch (Throwable ignored) {
                }
            }
        }
    }

    public void fail(String reason) {
        // valid is cleared even when the session has already completed, so later candidate
        // registration is refused either way.
        boolean alreadyCompleted = completed;
        valid = false;
        if (alreadyCompleted) {
            return;
        }
        completed = true;
        LoadResultHandler errorCallback = callback;
        try {
            // A null or empty reason becomes scheduler_failed. The failure goes out with code
            // 200001 and the request id in the message.
            String safeReason = reason == null || reason.isEmpty()
                    ? "scheduler_failed" : reason;
            AdLoadSession session = errorCallback.session;
            session.fail(200001,
                    errorCallback.session.requestId
                            + ", Rust 调度执行失败 (" + safeReason + ")", true);
        } catch (Throwable ignored) {
        }
    }

    public static String describeError(String prefix, Throwable error) {
        String type = error.getClass().getSimpleName();
        String message = error.getMessage();
        // For example, prefix cancel_failed with an IllegalStateException whose message is " boom
        // " gives cancel_failed:IllegalStateException:boom. A blank message drops the last part.
        String result = message == null || message.trim().isEmpty()
                ? prefix + ":" + type
                : prefix + ":" + type + ":" + message.trim();
        // Longer results are cut to their first 256 characters.
        return result.length() <= 256 ? result : result.substring(0, 256);
    }

}
