/*
 * Carries an adapter's load outcome back to one AdLoadAttempt: the post methods move the work onto
 * the runtime worker through runGuarded, and onFailure settles the attempt.
 */
package com.tapsdk.tapad.group;

import com.tapsdk.tapad.group.ads.AbstractAdTracker;
import com.tapsdk.tapad.internal.observability.SdkDiagnostics;

import java.util.Collections;
import java.util.List;

/**
 * Callback that hands adapter load results back to its attempt.
 */
public final class LoadResultCallback {
    public final AdLoadAttempt attempt;

    public LoadResultCallback(AdLoadAttempt attempt) {
        this.attempt = attempt;
    }

    public void postSuccess(List<AbstractAdTracker> items) {
        // If the worker refuses the post, runGuarded destroys these items and fails the attempt.
        attempt.runGuarded(() -> AdLoadAttempt.completeLoad(attempt, items), items);
    }

    public void onFailure(int code, String message) {
        // A failure after any other ending is only logged as late with its code.
        if (!attempt.state.compareAndSet(1, 2)) {
            attempt.emitEvent(SdkDiagnostics.Event.LOAD_LATE_RESULT, code);
            return;
        }
        attempt.emitEvent(SdkDiagnostics.Event.LOAD_FAILURE, code);
        SchedulerNativeBridge.cancelPosted(attempt.timeoutTask);
        attempt.timeoutTask = null;
        attempt.reportFailure(code, message, true);
        attempt.notifyResult(3, Collections.emptyList(), new byte[0]);
    }

    public void postFailure(int code, String message) {
        attempt.runGuarded(() -> onFailure(code, message), Collections.emptyList());
    }
}
