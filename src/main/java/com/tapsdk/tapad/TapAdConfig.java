/*
 * Immutable holder of the start-up settings, filled through Builder. Each with... setter stores
 * one value and returns the builder for chaining, and build copies the current values into a new
 * TapAdConfig. The builder checks nothing, so unset strings and the controller stay null, mediaId
 * stays 0 and both flags stay false. TapAdManager reads mCustomController from the stored config
 * to decide which permissions to ask for.
 */
package com.tapsdk.tapad;

/**
 * Start-up settings of the ad SDK: the media's id, name, key and version, the channels, the
 * publisher's privacy controller and the free-form base data sent with init.
 */
public class TapAdConfig {

    public final long mMediaId;
    public final String mMediaName;
    public final String mMediaKey;
    public final String mMediaVersion;
    public final boolean mIsDebug;
    public final String gameChannel;
    public final String mTapClientId;
    /**
     * Null means no privacy controller, and requestPermissionIfNecessary then treats every
     * permission as allowed.
     */
    public final TapAdCustomController mCustomController;
    public final String aggregationChannel;
    /**
     * Kept as given and not parsed here.
     */
    public final String data;
    public final boolean shakeEnabled;

    /**
     * Package-private, so code outside com.tapsdk.tapad gets a config only through Builder.build.
     */
    TapAdConfig(Builder b) {
        this.mMediaId = b.mediaId;
        this.mMediaName = b.mediaName;
        this.mMediaKey = b.mediaKey;
        this.mMediaVersion = b.mediaVersion;
        this.mIsDebug = b.debug;
        this.gameChannel = b.gameChannel;
        this.mTapClientId = b.tapClientId;
        this.mCustomController = b.customController;
        this.aggregationChannel = b.aggregationChannel;
        this.data = b.data;
        this.shakeEnabled = b.shakeEnabled;
    }

    /**
     * Its fields start at the Java defaults. A builder can be reused: each build takes a copy of
     * its values at that moment, and later changes to the builder leave configs already built
     * untouched.
     */
    public static class Builder {
        long mediaId;
        String mediaName;
        String mediaKey;
        String mediaVersion;
        boolean debug;
        String gameChannel;
        String tapClientId;
        TapAdCustomController customController;
        String aggregationChannel;
        String data;
        boolean shakeEnabled;

        public Builder withMediaId(long mediaId) { this.mediaId = mediaId; return this; }
        public Builder withMediaName(String mediaName) { this.mediaName = mediaName; return this; }
        public Builder withMediaKey(String mediaKey) { this.mediaKey = mediaKey; return this; }
        public Builder withMediaVersion(String mediaVersion) { this.mediaVersion = mediaVersion; return this; }
        public Builder enableDebug(boolean debug) { this.debug = debug; return this; }
        public Builder withGameChannel(String gameChannel) { this.gameChannel = gameChannel; return this; }
        public Builder withTapClientId(String tapClientId) { this.tapClientId = tapClientId; return this; }
        public Builder withCustomController(TapAdCustomController controller) { this.customController = controller; return this; }
        public Builder withAggregationChannel(String channel) { this.aggregationChannel = channel; return this; }
        public Builder withData(String data) { this.data = data; return this; }
        public Builder shakeEnabled(boolean enabled) { this.shakeEnabled = enabled; return this; }

        public TapAdConfig build() {
            return new TapAdConfig(this);
        }
    }
}
