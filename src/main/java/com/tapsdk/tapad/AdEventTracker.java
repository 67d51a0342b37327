/*
 * Immutable value object; toParams builds a fresh map on each call, so the caller may add to it.
 */
package com.tapsdk.tapad;

import java.util.HashMap;
import java.util.Map;

/**
 * The tracking identity of one ad that a playable WebView reports its shown event with: the
 * server's track data, the ad's track id and the kind of material that shows it.
 */
public final class AdEventTracker {

    public final String trackData;
    public final String trackId;
    public final String materialSource;

    public AdEventTracker(String trackData, String trackId, String materialSource) {
        this.trackData = trackData;
        this.trackId = trackId;
        this.materialSource = materialSource;
    }

    /** The tracking fields, without the ones that are not set. */
    public Map<String, Object> toParams() {
        Map<String, Object> params = new HashMap<>();
        // An empty trackData or trackId is left out like a null one, but materialSource is kept
        // even when empty. With only trackId "t1" set, the map is {ad_track_id=t1}.
        if (trackData != null && !trackData.isEmpty()) {
            params.put("track_data", trackData);
        }
        if (trackId != null && !trackId.isEmpty()) {
            params.put("ad_track_id", trackId);
        }
        if (materialSource != null) {
            params.put("material_source", materialSource);
        }
        return params;
    }
}
