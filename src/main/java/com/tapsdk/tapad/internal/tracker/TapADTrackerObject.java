/*
 * Builds the exposure tracker from the "exposure" child and passes itself as owner, so the tracker
 * reads exposureCallback when it reports rather than at construction.
 */
package com.tapsdk.tapad.internal.tracker;

import org.json.JSONObject;

/**
 * The trackers an ad carries. Its exposure tracker reports the ad's exposure to the server; the
 * screen showing the ad sets exposureCallback, which runs once that report has gone out.
 */
public class TapADTrackerObject {

    public final ExposureTrackerObject exposureTracker;
    /**
     * volatile so the tracker's report sees the latest callback that was set.
     */
    public volatile Runnable exposureCallback;

    /** Reads "exposure" of an ad's "tracker" object; a missing object gives a disabled tracker. */
    public TapADTrackerObject(JSONObject json) {
        JSONObject exposure = json == null ? null : json.optJSONObject("exposure");
        this.exposureTracker = new ExposureTrackerObject(this, exposure);
    }
}
