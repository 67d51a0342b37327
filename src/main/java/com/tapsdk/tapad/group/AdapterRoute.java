/*
 * Holds one adapter route's settings as immutable fields. fromJson reads the network, ad type,
 * space id, caching, bidding type, insert style, timeout and close position from a JSON object,
 * while the slot index, passthrough and exclusive flags and load order come from the caller.
 */
package com.tapsdk.tapad.group;

import org.json.JSONException;
import org.json.JSONObject;

/** Immutable adapter route parsed from its JSON projection. */
public final class AdapterRoute {
    public final int routeKey;
    public final String spaceId;
    public final AdNetworkType networkType;
    public final boolean cached;
    /**
     * AdLoadAttempt records stage times only for bidding types 2, 3 and 4.
     */
    public final int biddingType;
    public final int insertStyle;
    public final long timeout;
    public final int slotIndex;
    public final boolean passthrough;
    public final boolean exclusive;
    public final int nativeSplashClosePosition;
    public final AdType adFormat;
    public final int loadOrder;

    public AdapterRoute(
            int routeKey,
            String spaceId,
            AdNetworkType networkType,
            boolean cached,
            int biddingType,
            int insertStyle,
            long timeout,
            int slotIndex,
            boolean passthrough,
            boolean exclusive,
            int nativeSplashClosePosition,
            AdType adFormat,
            int loadOrder
    ) {
        this.routeKey = routeKey;
        this.spaceId = spaceId;
        this.networkType = networkType;
        this.cached = cached;
        this.biddingType = biddingType;
        this.insertStyle = insertStyle;
        this.timeout = timeout;
        this.slotIndex = slotIndex;
        this.passthrough = passthrough;
        this.exclusive = exclusive;
        this.nativeSplashClosePosition = nativeSplashClosePosition;
        this.adFormat = adFormat;
        this.loadOrder = loadOrder;
    }

    /** Parses a route from its JSON projection; rejects unknown network or ad types. */
    public static AdapterRoute fromJson(
            int routeKey,
            JSONObject json,
            int slotIndex,
            boolean passthrough,
            boolean exclusive,
            int loadOrder
    ) throws JSONException {
        // A non-positive route key or slot index or a null object throws IllegalArgumentException;
        // missing or mistyped keys throw JSONException from the getters.
        if (routeKey <= 0 || json == null || slotIndex <= 0) {
            throw new IllegalArgumentException("missing adapter route projection");
        }
        AdNetworkType networkType = AdNetworkType.getAdNetworkForValue(json.getInt("network_type"));
        int adType = json.getInt("ad_type");
        // Linear scan over AdType values; an ad_type with no match stays UNKOWN and is rejected
        // below, as is an unknown network type.
        AdType adFormat = AdType.UNKOWN;
        for (AdType format : AdType.values()) {
            if (adType == format.value) {
                adFormat = format;
                break;
            }
        }
        if (networkType == AdNetworkType.AD_UNKOWN || adFormat == AdType.UNKOWN) {
            throw new IllegalArgumentException("unsupported adapter route enum");
        }
        // Caller-supplied values pass through unchecked except slotIndex and routeKey, validated
        // above.
        return new AdapterRoute(
                routeKey,
                json.getString("network_space_id"),
                networkType,
                json.getBoolean("is_cached"),
                json.getInt("bidding_type"),
                json.getInt("insert_style"),
                json.getLong("timeout"),
                slotIndex,
                passthrough,
                exclusive,
                json.getInt("native_splash_close_position"),
                adFormat,
                loadOrder
        );
    }

}
