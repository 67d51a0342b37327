/*
 * Immutable record of one ad's identity and layout, built by AbstractAdTracker.bindSession and
 * read through its getters; values are stored exactly as given, with no checks or defaults applied
 * here.
 */
package com.tapsdk.tapad.group.ads;

import com.tapsdk.tapad.group.AdNetworkType;

public final class AdSessionInfo {

    public final String adId;

    public final String trackId;

    public final String slotId;

    public final AdNetworkType networkType;

    public final int width;

    public final int height;

    public final boolean clickable;

    public final int duration;

    public AdSessionInfo(String adId, String trackId, String slotId, AdNetworkType networkType,
                         int width, int height, boolean clickable, int duration) {
        this.adId = adId;
        this.trackId = trackId;
        this.slotId = slotId;
        this.networkType = networkType;
        this.width = width;
        this.height = height;
        this.clickable = clickable;
        this.duration = duration;
    }

}
