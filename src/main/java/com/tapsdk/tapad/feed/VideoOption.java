/*
 * Immutable holder for the autoplay policy, made only through Builder, with WIFI when no policy is
 * set.
 */
package com.tapsdk.tapad.feed;

/**
 * How a feed ad's video plays. autoPlayPolicy: WIFI plays by itself on Wi-Fi only, ALWAYS on any
 * network, NEVER waits for the user.
 */
public class VideoOption {

    public enum AutoPlayPolicy { WIFI, ALWAYS, NEVER }

    public final AutoPlayPolicy autoPlayPolicy;

    VideoOption(Builder b) {
        this.autoPlayPolicy = b.autoPlayPolicy;
    }

    public static class Builder {
        AutoPlayPolicy autoPlayPolicy = AutoPlayPolicy.WIFI;

        /**
         * A null policy is stored as given.
         */
        public Builder setAutoPlayPolicy(AutoPlayPolicy policy) {
            this.autoPlayPolicy = policy;
            return this;
        }

        public VideoOption build() {
            return new VideoOption(this);
        }
    }
}
