/*
 * Initialises the GDT SDK for the adapter and holds the static flag that the ad loaders check
 * before loading. initialize first refuses a stored app id that differs from the configured media
 * id. It then pushes consent, privacy, personalisation, channel and shake settings into
 * GlobalSetting, and only after that calls initWithoutStart and start. The start listener sets
 * initSuccess and reports to the callback, while the static dirichlet* methods return fixed or
 * runtime version and capability values.
 */
package com.tapsdk.tapad.lib_gdtadapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.managers.status.SDKStatus;
import com.tapsdk.tapad.group.adapter.AdapterInitCallback;
import com.tapsdk.tapad.group.adapter.AdapterInitConfig;
import com.tapsdk.tapad.group.adapter.AdapterInitializer;
import com.tapsdk.tapad.lib_gdtadapter.utils.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * GDT {@link AdapterInitializer}. {@code initialize} applies the global settings from the
 * {@link AdapterInitConfig}, runs {@code GDTAdSdk.initWithoutStart} then {@code GDTAdSdk.start}
 * and reports success/failure through the callback. {@code updateGlobalSettings} recomputes
 * the personalised-ads state from the fresh config.
 */
public class TapGDTManagerHolder implements AdapterInitializer {

    /**
     * Shared across the process: the loaders fail with code 9999 while it is false. It stays false
     * until onStartSuccess and is reset by onStartFailed.
     */
    static AtomicBoolean initSuccess = new AtomicBoolean(false);
    private static final String SUPPORTED_GDT_VERSION = "4.701.1571";

    public static boolean dirichletPlatformSupported() { return true; }

    /** Version of the GDT SDK actually integrated at runtime. */
    public static String dirichletActualPartnerVersion() {
        // Read from the SDK at runtime, so it can differ from the pinned SUPPORTED_GDT_VERSION.
        return SDKStatus.getIntegrationSDKVersion();
    }

    public static String dirichletPinnedPartnerVersion() { return SUPPORTED_GDT_VERSION; }

    public static int dirichletAdapterVersionRule() { return 1; }

    public static int dirichletPartnerVersionRule() { return 1; }

    /** Capability mask of this adapter. */
    public static int dirichletCapabilityMask() {
        return 63;
    }

    /**
     * Privacy map: cell-id is always off; device-id/android-id follow the config's
     * phone-state/android-id consents; the ip flags follow wifi-state.
     */
    private static Map<String, Boolean> getPrivacyInfo(AdapterInitConfig config) {
        Map<String, Boolean> privacyInfo = new HashMap<>();
        privacyInfo.put("cell_id", false);
        privacyInfo.put("device_id", config.isCanUsePhoneState());
        privacyInfo.put("android_id", config.isCanUseAndroidId());
        privacyInfo.put("mipaddr", config.isCanUseWifiState());
        privacyInfo.put("wipaddr", config.isCanUseWifiState());
        return privacyInfo;
    }

    @Override
    public void initialize(Context context, AdapterInitConfig config, AdapterInitCallback callback) {
        String oldAppId = Utils.getOldAppId();
        // An empty or missing stored id passes; a non-empty one must equal the media id exactly,
        // otherwise init fails with -1 and the SDK is never started.
        if (!TextUtils.isEmpty(oldAppId) && !config.getMediaId().equals(oldAppId)) {
            Log.e("DirichletAD", "有历史非Dirichlet聚合优量汇appId，请迁移");
            callback.onFailure(-1, "有历史非Dirichlet聚合优量汇appId，请迁移, 历史old app_id:" + oldAppId);
            return;
        }

        if (config.isSupportMultiProcess()) {
            // Only ever switched on here; a config without multi-process support leaves the flag
            // as it was.
            MultiProcessFlag.setMultiProcess(true);
        }
        GlobalSetting.setAgreeReadDeviceId(config.isCanUsePhoneState());
        GlobalSetting.setAgreeReadAndroidId(config.isCanUseAndroidId());
        GlobalSetting.setEnableCollectAppInstallStatus(config.isCanGetInstallList());
        GlobalSetting.setAgreeReadPrivacyInfo(getPrivacyInfo(config));
        // Personalised ads enabled maps to state 0 and disabled maps to 1; updateGlobalSettings
        // applies the same mapping later.
        GlobalSetting.setPersonalizedState(config.isPersonalizedAdEnabled() ? 0 : 1);
        Map<String, Boolean> convOptimizeInfo = new HashMap<>();
        convOptimizeInfo.put("soate", config.isSoate());
        convOptimizeInfo.put("hieib", false);
        GlobalSetting.setConvOptimizeInfo(convOptimizeInfo);
        GlobalSetting.setChannel((int) config.getChannel());
        Map<String, String> extraUserData = new HashMap<>();
        // sensor_ts and shakable both get "1" only when sensor use and shake are both allowed,
        // e.g. sensor allowed but shake off gives "0" for both.
        extraUserData.put("sensor_ts", (config.isCanUseSensor() && config.isEnableShake()) ? "1" : "0");
        extraUserData.put("shakable", (config.isCanUseSensor() && config.isEnableShake()) ? "1" : "0");
        GlobalSetting.setExtraUserData(extraUserData);

        // All GlobalSetting calls above come before initWithoutStart and start, so the settings
        // are in place when the SDK starts.
        GDTAdSdk.initWithoutStart(context, config.getMediaId());
        GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
            @Override
            public void onStartSuccess() {
                initSuccess.set(true);
                callback.onSuccess();
            }

            @Override
            public void onStartFailed(Exception e) {
                // Clearing the flag on failure makes later loads fail fast, even if an earlier
                // start succeeded.
                initSuccess.set(false);
                Log.e("DirichletAD", "GDT SDK start failed", e);
                callback.onFailure(9999,
                        e == null ? "GDT SDK start failed without exception" : Log.getStackTraceString(e));
            }
        });
    }

    @Override
    public void updateGlobalSettings(AdapterInitConfig config, String appVersion, String personalizedTemplate) {
        // Only the personalised state is refreshed from the new config.
        GlobalSetting.setPersonalizedState(config.isPersonalizedAdEnabled() ? 0 : 1);
    }
}
