/*
 * Wraps ad content in a FrameLayout that feeds each dispatched touch into the controller's
 * exposureTimer ReportScheduler before normal dispatch. While the scheduler is running with a
 * non-empty event id and type, a touch opens a show if none is open and records the touch. It also
 * pushes the pending finish task back by intervalMillis, so the show stays open while touches keep
 * coming. A null exposureTimer just lets touches pass through.
 */
package com.tapsdk.tapad.internal;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.tapsdk.tapad.internal.ionia.ReportScheduler;

/**
 * Forwards every touch that passes through this view to the running Ionia report session of its controller.
 */
public final class AdTouchView extends FrameLayout {
    public final BannerAdController session;

    public AdTouchView(
            BannerAdController session,
            Context context
    ) {
        super(context);
        this.session = session;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        ReportScheduler scheduler = session.exposureTimer;
        if (scheduler != null) {
            // Locks the scheduler object itself, the same monitor its synchronized methods use, so
            // these reads and writes cannot interleave with start, stop or finish.
            synchronized (scheduler) {
                if (scheduler.running && event != null
                        && !TextUtils.isEmpty(scheduler.eventId) && !TextUtils.isEmpty(scheduler.eventType)) {
                    if (!scheduler.started) {
                        scheduler.started = true;
                        scheduler.reporter.scheduleShow(scheduler.eventId, scheduler.eventType);
                    }
                    scheduler.reporter.recordTouch(scheduler.eventId, scheduler.eventType, event);
                    Handler handler = scheduler.handler;
                    if (handler != null && scheduler.intervalMillis > 0L) {
                        handler.removeCallbacks(scheduler.finishTask);
                        scheduler.handler.postDelayed(scheduler.finishTask, scheduler.intervalMillis);
                    }
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
