/*
 * Process-wide tracker of shown ads, keyed by track id. trackShow opens a session stamped with
 * elapsedRealtime, trackTouch updates it, and trackClose removes it and records how long it was
 * up. For each id the calls must come in that order: touches on an id never shown are ignored and
 * its close returns null. A second trackShow for the same id replaces the session and restarts its
 * clock. trackBackId is stored at show only.
 */
package com.tapsdk.tapad;

import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps, per shown ad (its track id), when it was shown, how often and where it was last touched,
 * and how long it stayed up once it is closed.
 */
public final class TapAdTrackerHub {

    public static final TapAdTrackerHub INSTANCE = new TapAdTrackerHub();

    public static final class Session {
        public final String trackBackId;
        public final long shownAt;
        public int touches;
        public float lastX;
        public float lastY;
        /**
         * -1 until trackClose sets the duration.
         */
        public long shownMillis = -1;

        Session(String trackBackId, long shownAt) {
            this.trackBackId = trackBackId;
            this.shownAt = shownAt;
        }
    }

    public final Map<String, Session> sessions = new ConcurrentHashMap<>();

    private TapAdTrackerHub() {
    }

    public void trackShow(String trackId, String trackBackId) {
        if (trackId == null) return;
        // elapsedRealtime counts from boot and is unaffected by wall-clock changes, so the
        // duration stays right even if the user changes the time.
        sessions.put(trackId, new Session(trackBackId, SystemClock.elapsedRealtime()));
    }

    /** Counts finger-down events only; the rest of a gesture is not a new touch. */
    public void trackTouch(String trackId, String trackBackId, MotionEvent event) {
        Session session = trackId == null ? null : sessions.get(trackId);
        if (session == null || event == null || event.getActionMasked() != MotionEvent.ACTION_DOWN) return;
        session.touches++;
        // Raw coordinates are on the screen, not offsets inside the ad view.
        session.lastX = event.getRawX();
        session.lastY = event.getRawY();
    }

    /** Ends the ad's session and returns it with the time it was up; null when it was not shown. */
    public Session trackClose(String trackId, String trackBackId) {
        Session session = trackId == null ? null : sessions.remove(trackId);
        if (session != null) {
            // E.g. an ad shown at 10000 ms and closed at 13500 ms gets shownMillis 3500.
            session.shownMillis = SystemClock.elapsedRealtime() - session.shownAt;
        }
        return session;
    }
}
