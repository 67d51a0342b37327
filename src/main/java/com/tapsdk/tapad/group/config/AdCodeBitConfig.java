/*
 * Holds the settings for one ad slot on one ad network (network, bidding type, price, rebate,
 * timeout, caching, UI and space config) and flattens them into a key/value map for a request.
 * Instances come from the nested Builder, whose build() copies each builder field into a fresh
 * config; bindMediaConfig can still replace the media config afterwards. toMap combines these
 * fields with the request id from a RequestInfo and falls back to fixed values when no
 * AdSpaceConfig is attached. toString gives a short JSON summary of the network, network space id
 * and media id.
 */
package com.tapsdk.tapad.group.config;

import android.support.annotation.Keep;

import com.tapsdk.tapad.group.AdNetworkType;
import com.tapsdk.tapad.group.AdType;
import com.tapsdk.tapad.group.BiddingType;
import com.tapsdk.tapad.group.http.RequestInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告配置
 */
public class AdCodeBitConfig {

    private AdNetworkType adNetworkType;
    /**
     * Starts as RTB, but build() copies the builder's value as is, so withBiddingType(null) leaves
     * this null, and toMap then sends -1 for bidding_type.
     */
    private BiddingType biddingType = BiddingType.RTB;
    private MediaConfig mediaConfig;
    private AdSpaceConfig spaceConfig;

    @Keep
    String networkSpaceId;
    private long price;//价格
    /**
     * Built configs get 1000 unless the Builder was given a positive value; a config made with the
     * bare constructor keeps 0 here.
     */
    private long timeout;//超时时间
    private long rebate = 0;//折扣
    private int level;
    /**
     * Carried through build() and exposed by its getter, but toMap does not include it.
     */
    private long afterRebatePrice = 0;//返点后价格
    private boolean isAllowCached = true;//是否缓存素材
    private AdType adType = AdType.UNKOWN;//广告类型
    private int insertStyle;
    private AdUIConfig adUIConfig;
    private int screenType = 2;
    private AdType adSpaceType = AdType.UNKOWN;
    private boolean isBoxItemFlag = false;
    private String extraStr = "";

    /**
     * Leaves every field at its declared default, so timeout is 0 here versus 1000 through the
     * Builder.
     */
    public AdCodeBitConfig(){

    }
    /**
     * Replaces the media config after construction; toMap and toString both read the media id from
     * it, so bind before serializing or they report an empty media id.
     */
    public void bindMediaConfig(MediaConfig mediaConfig) {
        this.mediaConfig = mediaConfig;
    }

    public AdNetworkType getAdNetworkType() {
        return adNetworkType;
    }

    @Keep
    public AdType getAdSpaceType() {
        return adSpaceType;
    }

    @Keep
    public AdType getAdType() {
        return adType;
    }

    public AdUIConfig getAdUIConfig() {
        return adUIConfig;
    }

    public long getAfterRebatePrice() {
        return afterRebatePrice;
    }

    public BiddingType getBiddingType() {
        return biddingType;
    }

    public String getExtraStr() {
        return extraStr;
    }
    @Keep
    public int getInsertStyle() {
        return insertStyle;
    }

    public int getLevel() {
        return level;
    }

    public MediaConfig getMediaConfig() {
        return mediaConfig;
    }

    @Keep
    public String getNetworkSpaceId() {
        return networkSpaceId;
    }

    public long getPrice() {
        return price;
    }

    public long getRebate() {
        return rebate;
    }
    @Keep
    public int getScreenType() {
        return screenType;
    }
    @Keep
    public AdSpaceConfig getSpaceConfig() {
        return spaceConfig;
    }
    @Keep
    public long getTimeout() {
        return timeout;
    }
    @Keep
    public boolean isAllowCached() {
        return isAllowCached;
    }
    @Keep
    public boolean isBoxItemFlag() {
        return isBoxItemFlag;
    }

    /**
     * Builds a new HashMap on each call from this config's fields, the request id and the space
     * config; requestInfo is dereferenced at once, so it must not be null.
     */
    public Map<String, Object> toMap(RequestInfo requestInfo) {
        Map<String, Object> map = new HashMap<>();
        // 基础配置
        map.put("request_id", requestInfo.getRequestId());
        // Missing references become sentinels rather than null entries, e.g. a null network type
        // gives network_type -1 and a null media config gives an empty network_media_id.
        map.put("network_type", adNetworkType != null ? adNetworkType.getValue() : -1);
        map.put("network_media_id", mediaConfig != null ? mediaConfig.getMediaId() : "");
        map.put("network_space_id", networkSpaceId);
        map.put("space_id", spaceConfig != null ? spaceConfig.getSpaceId() : 0);

        map.put("bidding_type", biddingType != null ? biddingType.getValue() : -1);
        map.put("price", price);
        map.put("insert_style", insertStyle);
        map.put("is_cached", isAllowCached);
        map.put("level", level);
        map.put("rebate", rebate);

        // spaceConfig 默认值处理
        if (spaceConfig != null) {
            map.put("ads_count", spaceConfig.getAdsCount());
            map.put("callback_verify", spaceConfig.getCallbackVerify());
            map.put("concurrent_count", spaceConfig.getConcurrentCount());
            map.put("group_id", spaceConfig.getGroupId());
            map.put("is_preload", spaceConfig.isPreLoad());
            map.put("rtb_timeout", spaceConfig.getRtbTimeout());
            map.put("version", spaceConfig.getVersion());
            map.put("waterfall_timeout", spaceConfig.getWaterfallTimeout());
            map.put("extra_info", spaceConfig.getExtraInfo());
        } else {
            // 默认值兜底
            map.put("ads_count", 1);
            map.put("callback_verify", 1);
            map.put("concurrent_count", 5);
            map.put("group_id", "");
            map.put("is_preload", false);
            map.put("rtb_timeout", 10000L); // 10s
            map.put("version", 0L);
            map.put("waterfall_timeout", 20000L); // 20s
            map.put("extra_info", "");
        }

        // This is the slot-level timeout, separate from the rtb_timeout and waterfall_timeout
        // taken from the space config.
        map.put("timeout", timeout);

        return map;
    }

    @Override
    public String toString() {
        JSONObject configJson = new JSONObject();
        try {
            configJson.put("networkSpaceId", networkSpaceId);
            configJson.put("adNetworkType", adNetworkType);
            configJson.put("mediaId", mediaConfig != null ? mediaConfig.getMediaId() : "");
        } catch (JSONException e) {
            // Any JSONException makes the whole summary an empty string rather than a partial
            // object.
            return "";
        }
        return configJson.toString();
    }


    /**
     * Collects values with chained with* calls; defaults match the outer class except timeout,
     * which starts at 1000 here.
     */
    public static final class Builder {
        private AdNetworkType adNetworkType;
        private BiddingType biddingType = BiddingType.RTB;
        private MediaConfig mediaConfig;
        private AdSpaceConfig spaceConfig;
        private String networkSpaceId;
        private long price;
        /**
         * Kept unless withTimeout gets a positive value, so a built config never has a zero or
         * negative timeout.
         */
        private long timeout = 1000;
        private long rebate = 0;
        private int level;
        private boolean isAllowCached = true;
        private long afterRebatePrice = 0L;
        private AdType adType = AdType.UNKOWN;
        private int insertStyle;
        private AdUIConfig adUIConfig;
        private int screenType = 2;
        private AdType adSpaceType = AdType.UNKOWN;
        private boolean isBoxItemFlag = false;
        private String extraStr = "";

        public Builder() {
        }

        /**
         * Each call returns a new config holding the builder's current values; MediaConfig,
         * AdSpaceConfig and AdUIConfig references are shared between builder and config, not
         * copied.
         */
        public AdCodeBitConfig build() {
            AdCodeBitConfig adCodeBitConfig = new AdCodeBitConfig();
            adCodeBitConfig.adNetworkType = adNetworkType;
            adCodeBitConfig.price = price;
            adCodeBitConfig.networkSpaceId = networkSpaceId;
            adCodeBitConfig.rebate = rebate;
            adCodeBitConfig.timeout = timeout;
            adCodeBitConfig.level = level;
            adCodeBitConfig.biddingType = biddingType;
            adCodeBitConfig.mediaConfig = mediaConfig;
            adCodeBitConfig.spaceConfig = spaceConfig;
            adCodeBitConfig.insertStyle = insertStyle;
            adCodeBitConfig.isAllowCached = isAllowCached;
            adCodeBitConfig.afterRebatePrice = afterRebatePrice;
            adCodeBitConfig.adType = adType;
            adCodeBitConfig.adUIConfig = adUIConfig;
            adCodeBitConfig.screenType = screenType;
            adCodeBitConfig.adSpaceType = adSpaceType;
            adCodeBitConfig.isBoxItemFlag = isBoxItemFlag;
            adCodeBitConfig.extraStr = extraStr;
            return adCodeBitConfig;
        }

        public Builder isBoxItemFlag(boolean isBoxItemFlag) {
            this.isBoxItemFlag = isBoxItemFlag;
            return this;
        }

        public Builder withAdNetworkType(AdNetworkType adNetworkType) {
            this.adNetworkType = adNetworkType;
            return this;
        }

        public Builder withAdSpaceType(AdType adSpaceType) {
            this.adSpaceType = adSpaceType;
            return this;
        }

        public Builder withAdType(AdType adType) {
            this.adType = adType;
            return this;
        }

        public Builder withAdUIConfig(AdUIConfig adUIConfig) {
            this.adUIConfig = adUIConfig;
            return this;
        }

        public Builder withAfterRebatePrice(long afterRebatePrice) {
            this.afterRebatePrice = afterRebatePrice;
            return this;
        }

        /**
         * Accepts null without checking; toMap and getBiddingType then see null.
         */
        public Builder withBiddingType(BiddingType biddingType) {
            this.biddingType = biddingType;
            return this;
        }

        public Builder withExtraStr(String extraStr) {
            this.extraStr = extraStr;
            return this;
        }

        public Builder withInsertStyle(int insertStyle) {
            this.insertStyle = insertStyle;
            return this;
        }

        public Builder withIsAllowCached(boolean isAllowCached) {
            this.isAllowCached = isAllowCached;
            return this;
        }

        public Builder withLevel(int level) {
            this.level = level;
            return this;
        }

        public Builder withMediaConfig(MediaConfig mediaConfig) {
            this.mediaConfig = mediaConfig;
            return this;
        }

        public Builder withNetworkSpaceId(String networkSpaceId) {
            this.networkSpaceId = networkSpaceId;
            return this;
        }

        public Builder withPrice(long price) {
            this.price = price;
            return this;
        }

        public Builder withRebate(long rebate) {
            this.rebate = rebate;
            return this;
        }

        public Builder withScreenType(int screenType) {
            this.screenType = screenType;
            return this;
        }

        public Builder withSpaceConfig(AdSpaceConfig spaceConfig) {
            this.spaceConfig = spaceConfig;
            return this;
        }

        /**
         * Non-positive values are ignored and the earlier value stays: withTimeout(3000) then
         * withTimeout(0) leaves 3000, and withTimeout(-5) alone leaves 1000.
         */
        public Builder withTimeout(long timeout) {
            if (timeout > 0) {
                this.timeout = timeout;
            }
            return this;
        }

    }
}
