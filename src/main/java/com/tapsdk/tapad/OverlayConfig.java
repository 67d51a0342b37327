/*
 * Parses an overlay animation's JSON into a display length and a pause flag. Bad or incomplete
 * input falls back to 3000 ms without pausing.
 */
package com.tapsdk.tapad;

import org.json.JSONObject;

/**
 * Settings of an ad's overlay animation, read from the animation's JSON: how long one run of it
 * lasts (frames out-point less in-point, over the frame rate; how long the overlay stays when the
 * animation cannot play) and whether the video stays paused while it shows ("pause_video").
 */
public final class OverlayConfig {

    public final long durationMs;
    public final boolean keepsVideoPaused;

    public OverlayConfig(long durationMs, boolean keepsVideoPaused) {
        this.durationMs = durationMs;
        this.keepsVideoPaused = keepsVideoPaused;
    }

    public static OverlayConfig parse(String json) {
        try {
            JSONObject o = new JSONObject(json);
            double fr = o.optDouble("fr", 0);
            double frames = o.optDouble("op", 0) - o.optDouble("ip", 0);
            // The length is the frame count over the frame rate. For example, fr 30, ip 0 and op
            // 90 give 90/30 s = 3000 ms, and fr 25, ip 10 and op 60 give 2000 ms. A missing or
            // non-positive rate or frame count gives 3000.
            long duration = fr > 0 && frames > 0 ? (long) (frames / fr * 1000) : 3000L;
            return new OverlayConfig(duration, o.optBoolean("pause_video", false));
        } catch (Exception e) {
            return new OverlayConfig(3000L, false);
        }
    }
}
