/*
 * Captures an ad action's tracker, view and activity along with its start time, so that a later
 * failure can be passed to the sink together with the elapsed milliseconds.
 */
package com.tapsdk.tapad.group.ads;

import android.app.Activity;
import android.view.View;

public final class TimedAdEvent {
    public final ScreenshotHelper sink;
    public final AbstractAdTracker session;
    public final View view;
    public final Activity activity;
    public final long startTimeMillis;

    public TimedAdEvent(
            ScreenshotHelper sink,
            AbstractAdTracker session,
            View view,
            Activity activity,
            long startTimeMillis) {
        this.sink = sink;
        this.session = session;
        this.view = view;
        this.activity = activity;
        this.startTimeMillis = startTimeMillis;
    }

    /**
     * The elapsed time is clamped so a clock that moved backwards reports 0 rather than a negative
     * duration.
     */
    public final void reportEvent(int errorCode, String errorMessage) {
        sink.reportFailure(
                session,
                view,
                activity,
                errorCode,
                errorMessage,
                Math.max(0L, System.currentTimeMillis() - startTimeMillis)
        );
    }
}
