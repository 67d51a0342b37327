/*
 * Immutable location reading built through from, which rejects unusable coordinates and turns the
 * timestamp into milliseconds on the elapsed-realtime clock.
 */
package com.tapsdk.tapad.internal.platform;

import android.location.Location;
import android.os.Build;
import android.os.SystemClock;

/** One location reading, tagged with the request generation and the accuracy level it was asked at. */
public final class LocationFix {
    public final double latitude;
    public final double longitude;
    public final float accuracyMeters;
    /**
     * Milliseconds on the elapsed-realtime clock, comparable with SystemClock.elapsedRealtime and
     * not wall-clock time.
     */
    public final long observedAtElapsedMs;
    public final long generation;
    public final int accuracyLevel;

    public LocationFix(double latitude, double longitude, float accuracyMeters, long observedAtElapsedMs,
                       long generation, int accuracyLevel) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracyMeters = accuracyMeters;
        this.observedAtElapsedMs = observedAtElapsedMs;
        this.generation = generation;
        this.accuracyLevel = accuracyLevel;
    }

    /**
     * Null for a missing location or coordinates out of range; the reading time is the
     * location's own elapsed-realtime stamp where it has one.
     */
    public static LocationFix from(Location location, long generation, int accuracyLevel) {
        if (location == null) {
            return null;
        }
        double lat = location.getLatitude();
        double lng = location.getLongitude();
        // NaN or out-of-range coordinates are rejected, and infinities also fail the range test;
        // latitude 91.0, for example, returns null.
        if (Double.isNaN(lat) || Double.isNaN(lng) || Math.abs(lat) > 90d || Math.abs(lng) > 180d) {
            return null;
        }
        // getElapsedRealtimeNanos exists from API 17 on. Nanoseconds become milliseconds, so
        // 5_000_000_000 ns gives 5000 ms, and a zero stamp falls back to the current elapsed
        // realtime.
        long observed = Build.VERSION.SDK_INT >= 17 && location.getElapsedRealtimeNanos() > 0L
                ? location.getElapsedRealtimeNanos() / 1_000_000L
                : SystemClock.elapsedRealtime();
        // -1 marks a reading without an accuracy value.
        return new LocationFix(lat, lng, location.hasAccuracy() ? location.getAccuracy() : -1f,
                observed, generation, accuracyLevel);
    }
}
