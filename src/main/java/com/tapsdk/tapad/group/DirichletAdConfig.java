/*
 * Immutable init settings. The Builder sets only media id, name, key, debug flag and controller.
 * Every other field is a fixed value set in the constructor, and initTimeoutMs is derived from
 * configTimeoutMs.
 */
package com.tapsdk.tapad.group;

/**
 * Settings the publisher hands to DirichletSdk.init. Built once through the Builder; the fields are
 * read directly by the init path.
 */
public final class DirichletAdConfig {

    public final long mMediaId;
    public final String mMediaName;
    public final String mMediaKey;
    public final boolean mIsDebug;
    /**
     * Never null after build, because the constructor substitutes a default controller.
     */
    public final DirichletAdCustomController mCustomController;
    public final String mTapClientId;
    public final String data;
    public final String gameChannel;
    public final boolean shakeEnabled;
    public final boolean forceEagerThirdPartyInitialization;
    /** Budget of the whole init as seen by the caller; zero or less schedules no timeout. */
    public final long initTimeoutMs;
    public final long configTimeoutMs;
    public final long biddingTimeoutMs;
    public final long waterfallTimeoutMs;
    public final long adNetworkTimeoutMs;

    private DirichletAdConfig(Builder builder) {
        mMediaId = builder.mediaId;
        mMediaName = builder.mediaName;
        mMediaKey = builder.mediaKey;
        mIsDebug = builder.debug;
        // Without a controller of its own the publisher gets the default permissions.
        mCustomController = builder.customController != null
                ? builder.customController : new DirichletAdCustomController() {};
        // Fixed values the Builder cannot change: empty client id, data and channel, shake turned
        // on, and no eager third-party init.
        mTapClientId = "";
        data = "";
        gameChannel = "";
        shakeEnabled = true;
        forceEagerThirdPartyInitialization = false;
        configTimeoutMs = 35_000L;
        // The runtime watchdog gives up 10 s after the config timeout; the caller waits a little
        // longer so that the runtime's own answer arrives first.
        initTimeoutMs = configTimeoutMs + 15_000L;
        // Fixed budgets for each phase: 20 s for bidding, 30 s for the waterfall and 10 s per ad
        // network.
        biddingTimeoutMs = 20_000L;
        waterfallTimeoutMs = 30_000L;
        adNetworkTimeoutMs = 10_000L;
    }

    public static final class Builder {
        /**
         * Stays 0 when withMediaId is never called.
         */
        private long mediaId;
        private String mediaName = "";
        private String mediaKey = "";
        private boolean debug;
        private DirichletAdCustomController customController;

        public Builder withMediaId(long mediaId) {
            this.mediaId = mediaId;
            return this;
        }

        public Builder withMediaName(String mediaName) {
            // A null name or key becomes "", so the config never holds null for them.
            this.mediaName = mediaName == null ? "" : mediaName;
            return this;
        }

        public Builder withMediaKey(String mediaKey) {
            this.mediaKey = mediaKey == null ? "" : mediaKey;
            return this;
        }

        public Builder enableDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder withCustomController(DirichletAdCustomController customController) {
            // null is allowed here; the constructor then falls back to the default controller.
            this.customController = customController;
            return this;
        }

        /**
         * Each build makes a new config from the builder's current values, and later setter calls
         * leave configs already built unchanged.
         */
        public DirichletAdConfig build() {
            return new DirichletAdConfig(this);
        }
    }
}
