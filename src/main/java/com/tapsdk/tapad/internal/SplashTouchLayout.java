/*
 * Splash root layout that feeds each touch to the ad's tracker before normal dispatch. Under the
 * tracker's lock, and only while the tracker runs with a non-empty event id and type, the first
 * touch schedules the show report once. Every such touch is recorded, and finishTask is pushed
 * back so it fires intervalMillis after the last touch.
 */
package com.tapsdk.tapad.internal;

import android.app.Activity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.tapsdk.tapad.internal.ionia.ReportScheduler;

public final class SplashTouchLayout extends FrameLayout {
    public final SplashAdImpl splashAd;

    public SplashTouchLayout(SplashAdImpl splashAd, Activity activity) {
        super(activity);
        this.splashAd = splashAd;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        ReportScheduler tr = splashAd.tracker;
        if (tr != null) {
            synchronized (tr) {
                if (tr.running && event != null
                        && !TextUtils.isEmpty(tr.eventId)
                        && !TextUtils.isEmpty(tr.eventType)) {
                    // The started flag makes the show report happen only on the first qualifying
                    // touch.
                    if (!tr.started) {
                        tr.started = true;
                        tr.reporter.scheduleShow(tr.eventId, tr.eventType);
                    }
                    tr.reporter.recordTouch(tr.eventId, tr.eventType, event);
                    // The task is removed and re-posted, so it fires only after intervalMillis
                    // with no touches.
                    if (tr.handler != null && tr.intervalMillis > 0) {
                        tr.handler.removeCallbacks(tr.finishTask);
                        tr.handler.postDelayed(tr.finishTask, tr.intervalMillis);
                    }
                }
            }
        }
        // The event always goes on to normal dispatch, whatever the tracker did.
        return super.dispatchTouchEvent(event);
    }
}
