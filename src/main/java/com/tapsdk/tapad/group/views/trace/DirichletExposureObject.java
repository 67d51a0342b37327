/*
 * Holds the exposure thresholds parsed from a space's extra info, together with the times the ad
 * and its video began showing. getDirichletExposureObject sets which conditions apply.
 * canAdDisplay and reset mark the start and end of one exposure.
 */
package com.tapsdk.tapad.group.views.trace;

import org.json.JSONObject;

/**
 * The conditions an ad view must meet before its exposure counts, read from the "exposure_params"
 * object of a space's extra info. A condition applies only when its key is given: screen and ad
 * area percent (0-100), ad width in pixels, and how long (ms) the video and the ad have been
 * showing. intervalMilli is the delay between two checks.
 */
public class DirichletExposureObject {
    /**
     * Default delay between checks when the key is absent.
     */
    public long intervalMilli = 200L;
    public boolean needScreenAreaPercent;
    public int screenAreaPercent;
    public boolean needAdAreaPercent;
    public int adAreaPercent;
    public boolean needAdWidthPixel;
    public int adWidthPixel;
    public boolean needVideoDisplayMilliseconds;
    public long videoDisplayMilliseconds;
    public boolean needAdDisplayMilliseconds;
    public long adDisplayMilliseconds;
    /** When the video started showing (System.currentTimeMillis()); 0 while it has not. */
    public volatile long curVideoDisplayTime;
    /** When the ad first showed (System.currentTimeMillis()); 0 while it has not. */
    public volatile long curAdDisplayTime;

    /** Without an exposure_params object, no condition applies. */
    public static DirichletExposureObject getDirichletExposureObject(String extraInfoStr) {
        DirichletExposureObject object = new DirichletExposureObject();
        JSONObject params = null;
        try {
            // Text that is not JSON, including null, is caught here, and the result then keeps the
            // defaults with no condition set.
            params = new JSONObject(extraInfoStr).optJSONObject("exposure_params");
        } catch (Exception ignored) {
        }
        if (params == null) {
            return object;
        }
        // Negative intervals are clamped: -50 becomes 0.
        object.intervalMilli = Math.max(0L, params.optLong("interval_milli", object.intervalMilli));
        // Presence of the key alone turns a condition on, even with a value of 0 or a value that
        // is not a number (which reads as 0). For example, {"ad_area_percent":50} sets
        // needAdAreaPercent and 50, and leaves every other condition off.
        object.needScreenAreaPercent = params.has("screen_area_percent");
        object.screenAreaPercent = params.optInt("screen_area_percent", 0);
        object.needAdAreaPercent = params.has("ad_area_percent");
        object.adAreaPercent = params.optInt("ad_area_percent", 0);
        object.needAdWidthPixel = params.has("ad_width_pixel");
        object.adWidthPixel = params.optInt("ad_width_pixel", 0);
        object.needVideoDisplayMilliseconds = params.has("video_display_milliseconds");
        object.videoDisplayMilliseconds = params.optLong("video_display_milliseconds", 0L);
        object.needAdDisplayMilliseconds = params.has("ad_display_milliseconds");
        object.adDisplayMilliseconds = params.optLong("ad_display_milliseconds", 0L);
        return object;
    }

    /** The ad view has come on screen: its display time starts now, once. */
    public void canAdDisplay() {
        // Only the first call after a reset sets the time; repeated calls keep the original start.
        if (curAdDisplayTime == 0) {
            curAdDisplayTime = System.currentTimeMillis();
        }
    }

    /** Forgets the display times, for the next exposure of the view. */
    public void reset() {
        curAdDisplayTime = 0;
        curVideoDisplayTime = 0;
    }
}
