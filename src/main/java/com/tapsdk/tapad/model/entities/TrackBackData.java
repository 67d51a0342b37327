/*
 * Copies the two tracking strings from the server's JSON. A missing key becomes an empty string,
 * never null.
 */
package com.tapsdk.tapad.model.entities;

import org.json.JSONObject;

/**
 * The tracking data the server attaches to an ad: the tracking id that names the ad in every
 * report, and the opaque track data sent back with playback and popup events.
 */
public class TrackBackData {

    public String trackingId;
    /**
     * Kept exactly as the server sent it; nothing here parses it.
     */
    public String trackData;

    /** Reads "tracking_id" and "track_data". */
    public TrackBackData(JSONObject json) {
        this.trackingId = json.optString("tracking_id", "");
        this.trackData = json.optString("track_data", "");
    }
}
