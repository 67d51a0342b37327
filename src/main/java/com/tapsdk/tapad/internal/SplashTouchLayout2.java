package com.tapsdk.tapad.internal;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.tapsdk.tapad.internal.ionia.ReportScheduler;

/**
 * Root view of the splash dialog. Every touch is fed to the owner's tracker before normal
 * dispatch, and reporting never consumes the event.
 */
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
            // Locked on the scheduler so the touch-start flag, the report and the idle timer
            // change as one step.
            synchronized (reportScheduler) {
                if (reportScheduler.tracking && ev != null
                        && (!TextUtils.isEmpty(reportScheduler.primaryId)
                        && !TextUtils.isEmpty(reportScheduler.secondaryId))) {
                    // The first touch of a session is announced once before the touch itself is reported
                    if (!reportScheduler.touchStarted) {
                        reportScheduler.touchStarted = true;
                        reportScheduler.reporter.onTouchStart(reportScheduler.primaryId, reportScheduler.secondaryId);
                    }
                    reportScheduler.reporter.onTouch(reportScheduler.primaryId, reportScheduler.secondaryId, ev);
                    // Every touch restarts the idle timer
                    Handler handler = reportScheduler.handler;
                    // A zero or negative timeout disables the idle timer. Removing before posting
                    // keeps at most one idle task pending.
                    if (handler != null && reportScheduler.idleTimeoutMs > 0L) {
                        handler.removeCallbacks(reportScheduler.idleTask);
                        reportScheduler.handler.postDelayed(reportScheduler.idleTask, reportScheduler.idleTimeoutMs);
                    }
                }
            }
        }
        // Always delegates, so child views such as the close button still get the touch.
        return super.dispatchTouchEvent(ev);
    }
}
