/*
 * Tracks one ad show session for the shared IoniaController: start opens a show, reportEvent and
 * AdTouchView touches record activity, and finish closes it. With a positive intervalMillis, a
 * main-looper Handler runs finish after that much idle time, and each event pushes the deadline
 * back. running lets events be recorded and started marks an open show; stop clears both. Methods
 * synchronize on the instance, which AdTouchView also locks.
 */
package com.tapsdk.tapad.internal.ionia;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public final class ReportScheduler {
    public final IoniaController reporter = IoniaController.INSTANCE;
    public final long intervalMillis;

    public final Handler handler; // null when no interval is set
    public final Runnable finishTask;
    public final String eventId;
    public final String eventType;
    public boolean running;
    public boolean started;

    public ReportScheduler(long intervalMillis, String eventId, String eventType) {
        this.finishTask = this::finish;
        this.eventId = eventId == null ? "" : eventId;
        this.eventType = eventType == null ? "" : eventType;
        this.intervalMillis = intervalMillis;
        this.handler = intervalMillis > 0L ? new Handler(Looper.getMainLooper()) : null;
    }

    public synchronized void start() {
        // After an idle finish running stays set (AdTouchView reopens on touch); start reopens too.
        if (running && started) {
            return;
        }
        if (TextUtils.isEmpty(eventId) || TextUtils.isEmpty(eventType)) {
            return;
        }
        running = true;
        if (!started) {
            started = true;
            reporter.scheduleShow(eventId, eventType);
        }
        if (handler != null && intervalMillis > 0L) {
            handler.removeCallbacks(finishTask);
            handler.postDelayed(finishTask, intervalMillis);
        }
    }

    public synchronized void reportEvent(int eventTypeId) {
        if (!running) {
            return;
        }
        if (TextUtils.isEmpty(eventId) || TextUtils.isEmpty(eventType)) {
            return;
        }
        // Like AdTouchView: an event after an idle finish opens a new show first.
        if (!started) {
            started = true;
            reporter.scheduleShow(eventId, eventType);
        }
        reporter.scheduleClickMarker(eventTypeId, eventId, eventType);
        if (handler != null && intervalMillis > 0L) {
            handler.removeCallbacks(finishTask);
            handler.postDelayed(finishTask, intervalMillis);
        }
    }


    public synchronized void stop() {
        // With neither flag set there is nothing to do; otherwise the idle timer is cancelled and
        // any open show closed.
        if (!running && !started) {
            return;
        }
        running = false;
        if (handler != null) {
            handler.removeCallbacks(finishTask);
        }
        finish();
    }

    public synchronized void finish() {
        if (handler != null) {
            handler.removeCallbacks(finishTask);
        }
        // started is cleared before scheduleClose, so a second finish from the timer or stop
        // closes nothing twice.
        if (!started) {
            return;
        }
        started = false;
        reporter.scheduleClose(eventId, eventType);
    }
}
