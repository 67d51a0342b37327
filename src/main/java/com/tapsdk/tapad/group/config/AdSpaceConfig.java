/*
 * Holds the settings for one ad space: id, preload, version, group, concurrency, ads per request,
 * RTB and waterfall timeouts, caching, window and orientation flags, and extra info. The
 * constructor is private, so configs come from AdSpaceConfigBuilder, which starts from defaults
 * and keeps them when handed a non-positive count or timeout. AdCodeBitConfig.toMap reads several
 * of these getters into its request map. doubleWindow also has a public setter, so it can change
 * after build.
 */
package com.tapsdk.tapad.group.config;

import android.support.annotation.Keep;

public class AdSpaceConfig {

    /**
     * These package-visible fields have no defaults here because build() sets each of them from
     * the builder.
     */
    long spaceId;
    boolean isPreLoad;
    long version;
    String groupId;
    long minaId;
    int concurrentCount;
    int adsCount = 1;
    long rtbTimeout;
    long waterfallTimeout;
    private int callbackVerify = 1;
    private boolean isCached  = true;
    private boolean doubleWindow = false;
    private String extraInfo = "";
    private int screenOrientation = 2;

    /**
     * Private, so the builder is the way to create instances outside this class.
     */
    private AdSpaceConfig() {
    }

    public long getSpaceId() {
        return spaceId;
    }

    @Keep
    public boolean isPreLoad() {
        return isPreLoad;
    }

    public long getVersion() {
        return version;
    }

    public String getGroupId() {
        return groupId;
    }

    public long getMinaId() {
        return minaId;
    }

    public int getConcurrentCount() {
        return concurrentCount;
    }
    @Keep
    public int getAdsCount() {
        return adsCount;
    }

    public long getRtbTimeout() {
        return rtbTimeout;
    }

    public long getWaterfallTimeout() {
        return waterfallTimeout;
    }
    public int getCallbackVerify() {
        return callbackVerify;
    }
    @Keep
    public boolean isDoubleWindow() {
        return doubleWindow;
    }
    /**
     * Changes the flag on an already built config.
     */
    @Keep
    public void setDoubleWindow(boolean doubleWindow) {
        this.doubleWindow = doubleWindow;
    }
    @Keep
    public int getScreenOrientation() {
        return screenOrientation;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public boolean isCached() {
        return isCached;
    }

    /**
     * Defaults: concurrentCount 5, adsCount 1, rtbTimeout 20000 ms, waterfallTimeout 30000 ms,
     * groupId and extraInfo empty, screenOrientation 2.
     */
    public static final class AdSpaceConfigBuilder {

        private long spaceId = 0;
        private int concurrentCount = 5;
        private boolean isPreLoad = false;
        private long version = 0;
        private String groupId = "";
        private long minaId = 0;
        private int adsCount = 1;
        private long rtbTimeout = 20 * 1000;
        private long waterfallTimeout = 30 * 1000;
        private int callbackVerify = 1;
        private boolean isCached = true;
        private boolean doubleWindow = false;
        private String extraInfo = "";
        private int screenOrientation = 2;

        public AdSpaceConfigBuilder() {
        }

        /**
         * Each call returns a new config with the builder's current values, so later builder
         * changes do not affect earlier results.
         */
        public AdSpaceConfig build() {
            AdSpaceConfig adSpaceConfig = new AdSpaceConfig();
            adSpaceConfig.spaceId = spaceId;
            adSpaceConfig.isPreLoad = isPreLoad;
            adSpaceConfig.version = version;
            adSpaceConfig.groupId = groupId;
            adSpaceConfig.minaId = minaId;
            adSpaceConfig.concurrentCount = concurrentCount;
            adSpaceConfig.adsCount = adsCount;
            adSpaceConfig.rtbTimeout = rtbTimeout;
            adSpaceConfig.waterfallTimeout = waterfallTimeout;
            adSpaceConfig.callbackVerify = callbackVerify;
            adSpaceConfig.isCached = isCached;
            adSpaceConfig.doubleWindow = doubleWindow;
            adSpaceConfig.screenOrientation = screenOrientation;
            adSpaceConfig.extraInfo = extraInfo;
            return adSpaceConfig;
        }


        /**
         * Zero or negative counts are ignored, e.g. withAdsCount(0) keeps the default 1.
         */
        public AdSpaceConfigBuilder withAdsCount(int adsCount) {
            if (adsCount > 0) {
                this.adsCount = adsCount;
            }
            return this;
        }

        public AdSpaceConfigBuilder withCallbackVerify(int callbackVerify) {
            this.callbackVerify = callbackVerify;
            return this;
        }

        /**
         * Zero or negative values are ignored, so the default 5 or an earlier positive value
         * stays.
         */
        public AdSpaceConfigBuilder withConcurrentCount(int concurrentCount) {
            if (concurrentCount > 0) {
                this.concurrentCount = concurrentCount;
            }
            return this;
        }

        public AdSpaceConfigBuilder withDoubleWindow(boolean doubleWindow) {
            this.doubleWindow = doubleWindow;
            return this;
        }

        public AdSpaceConfigBuilder withExtraInfo(String extraInfo) {
            // Null becomes "", so getExtraInfo never returns null for built configs.
            this.extraInfo = extraInfo == null ? "" : extraInfo;
            return this;
        }

        /**
         * Unlike extraInfo there is no null check, so getGroupId can return null.
         */
        public AdSpaceConfigBuilder withGroupId(String groupId) {
            this.groupId = groupId;
            return this;
        }

        public AdSpaceConfigBuilder withIsCached(boolean isCached) {
            this.isCached = isCached;
            return this;
        }

        public AdSpaceConfigBuilder withIsPreLoad(boolean isPreLoad) {
            this.isPreLoad = isPreLoad;
            return this;
        }

        public AdSpaceConfigBuilder withMinaId(long minaId) {
            this.minaId = minaId;
            return this;
        }

        /**
         * Non-positive values keep the current timeout, e.g. withRtbTimeout(-1) leaves 20000.
         */
        public AdSpaceConfigBuilder withRtbTimeout(long rtbTimeout) {
            if (rtbTimeout > 0) {
                this.rtbTimeout = rtbTimeout;
            }
            return this;
        }

        public AdSpaceConfigBuilder withScreenOrientation(int screenOrientation) {
            this.screenOrientation = screenOrientation;
            return this;
        }

        public AdSpaceConfigBuilder withSpaceId(long spaceId) {
            this.spaceId = spaceId;
            return this;
        }

        public AdSpaceConfigBuilder withVersion(long version) {
            this.version = version;
            return this;
        }

        /**
         * Same rule as the RTB timeout: withWaterfallTimeout(0) leaves 30000.
         */
        public AdSpaceConfigBuilder withWaterfallTimeout(long waterfallTimeout) {
            if (waterfallTimeout > 0) {
                this.waterfallTimeout = waterfallTimeout;
            }
            return this;
        }

    }

}
