/*
 * Immutable feed options made only through Builder. Each build copies the builder's current
 * values, so one builder can produce several options.
 */
package com.tapsdk.tapad.feed;

/**
 * How a feed ad renders: the express size in dp (0: the container's) and the video option.
 */
public class FeedOption {

    public final int expressWidth;
    public final int expressHeight;
    public final VideoOption videoOption;

    FeedOption(Builder b) {
        this.expressWidth = b.expressWidth;
        this.expressHeight = b.expressHeight;
        this.videoOption = b.videoOption;
    }

    public static class Builder {
        int expressWidth;
        int expressHeight;
        /**
         * Each builder starts with a default VideoOption, whose policy is WIFI;
         * setVideoOption(null) stores null as given.
         */
        VideoOption videoOption = new VideoOption.Builder().build();

        /**
         * The sizes are stored unchecked, so negative values pass through.
         */
        public Builder setExpressSize(int widthDp, int heightDp) {
            this.expressWidth = widthDp;
            this.expressHeight = heightDp;
            return this;
        }

        public Builder setVideoOption(VideoOption videoOption) {
            this.videoOption = videoOption;
            return this;
        }

        public FeedOption build() {
            return new FeedOption(this);
        }
    }
}
