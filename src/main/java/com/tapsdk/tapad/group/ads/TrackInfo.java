/*
 * Immutable pair of the network's track id and extra info.
 */
package com.tapsdk.tapad.group.ads;

/**
 * The ad network's own track id and extra info, read from the adapter session's metadata
 * ("adn_track_id", "adn_extra_info"). EMPTY stands for metadata that is missing or unreadable.
 */
public final class TrackInfo {
    public static final TrackInfo EMPTY = new TrackInfo("", "");

    public final String trackId;
    public final String extraInfo;

    /**
     * Values are stored as given, with no null replacement.
     */
    public TrackInfo(String trackId, String extraInfo) {
        this.trackId = trackId;
        this.extraInfo = extraInfo;
    }
}
