/*
 * Mutable video setting whose default, ALWAYS, applies when a caller sets nothing.
 */
package com.tapsdk.tapad.group.ads.feed;

/**
 * Video playback settings for express feed ads. With ALWAYS, video auto-plays muted on every
 * network.
 */
public class VideoOption {
    public AutoPlayPolicy autoPlayPolicy = AutoPlayPolicy.ALWAYS;

    public enum AutoPlayPolicy {
        ALWAYS,
        WIFI,
        NEVER
    }
}
