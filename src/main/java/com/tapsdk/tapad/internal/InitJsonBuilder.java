/*
 * Builds the init JSON used when the SDK starts, taking the device build info as a base. Onto it
 * are added the publisher identifiers from TapAdConfig, the stored publisher settings and a flag
 * for whether a set of optional SDK classes can be loaded. A fixed SDK version code and the
 * current wall time are added last.
 */
package com.tapsdk.tapad.internal;

import android.content.Context;

import com.tapsdk.tapad.TapAdConfig;
import com.tapsdk.tapad.internal.runtime.DeviceInfoCollector;
import com.tapsdk.tapad.internal.runtime.PublisherSettings;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class InitJsonBuilder {

    public static JSONObject buildInitJson(Context appContext, TapAdConfig config) throws JSONException {
        // A null config is rejected here; a null appContext throws NullPointerException at the
        // getApplicationContext call that follows.
        if (config == null) {
            throw new IllegalArgumentException("context and config are required");
        }
        JSONObject init = DeviceInfoCollector.getBuildInfo(appContext.getApplicationContext());
        init.put("media_id", config.mMediaId);
        init.put("media_key", config.mMediaKey == null ? "" : config.mMediaKey);
        String version = config.mMediaVersion;
        // A null, empty or whitespace-only version is sent as "1"; any other value is sent
        // untrimmed.
        init.put("media_version", version == null || version.trim().isEmpty() ? "1" : config.mMediaVersion);
        init.put("base_data", config.data == null ? "" : config.data);
        init.put("media_global_settings", PublisherSettings.readSettingsJson());
        init.put("tap_client_id", config.mTapClientId == null ? "" : config.mTapClientId);
        init.put("game_channel", config.gameChannel == null ? "" : config.gameChannel);
        init.put("aggregation_channel", config.aggregationChannel == null ? "" : config.aggregationChannel);
        boolean hasWxSdk;
        // All three classes must load for the flag to be 1; any Throwable, such as
        // ClassNotFoundException or a linkage error, yields 2.
        try {
            Class.forName("com.tencent.mm.opensdk.openapi.IWXAPI");
            Class.forName("com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram$Req");
            Class.forName("com.tencent.mm.opensdk.openapi.WXAPIFactory");
            hasWxSdk = true;
        } catch (Throwable ignored) {
            hasWxSdk = false;
        }
        init.put("support_wx_sdk", hasWxSdk ? 1 : 2);
        init.put("sdk_version_code", 50301006);
        init.put("wall_time_ms", System.currentTimeMillis());
        return init;
    }
}
