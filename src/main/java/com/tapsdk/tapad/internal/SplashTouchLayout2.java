/*
 * Root layout of the splash dialog. It observes every touch before normal dispatch and reports it
 * through the owner's ReportScheduler, then passes the event on unchanged so that child views such
 * as the close button still receive it.
 */
package com.tapsdk.tapad.internal;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.tapsdk.tapad.internal.ionia.ReportScheduler;

public final class SplashTouchLayout2 extends FrameLayout {
    public final SplashDialogController owner;

    public SplashTouchLayout2(SplashDialogController owner, Activity activity) {
        super(activity);
        this.owner = owner;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ReportScheduler reportScheduler = this.owner.tracker;
        if (reportScheduler != null) {
            // The scheduler stays locked for the whole check-and-update, so the started flag and
            // the idle timer change atomically with respect to other code synchronized on the same
            // object.
            synchronized (reportScheduler) {
                if (reportScheduler.running && ev != null
                        && (!TextUtils.isEmpty(reportScheduler.eventId)
                        && !TextUtils.isEmpty(reportScheduler.eventType))) {
                    // The first touch of a session is announced once before the touch itself is reported
                    if (!reportScheduler.started) {
                        reportScheduler.started = true;
                        reportScheduler.reporter.scheduleShow(reportScheduler.eventId, reportScheduler.eventType);
                    }
                    reportScheduler.reporter.recordTouch(reportScheduler.eventId, reportScheduler.eventType, ev);
                    // Every touch restarts the idle timer
                    Handler handler = reportScheduler.handler;
                    // With no handler or a non-positive interval, the touch is still recorded but
                    // no finish is scheduled.
                    if (handler != null && reportScheduler.intervalMillis > 0L) {
                        handler.removeCallbacks(reportScheduler.finishTask);
                        reportScheduler.handler.postDelayed(reportScheduler.finishTask, reportScheduler.intervalMillis);
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
