/*
 * Holds the settings a vendor SDK needs at start-up: media identity, channel, permission flags and
 * optional device and privacy sources. Most fields are fixed at construction. Only data and
 * personalizedAdEnabled change later, through refreshRuntimeSettings. Several getters AND their
 * stored flag with PrivacyState and, where used, the raw privacy controller, so a true flag still
 * reads false when either of them denies it. OAID, IMEI and location come back empty or null
 * unless the permission check passes and a device source was given.
 */
package com.tapsdk.tapad.group.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tapsdk.tapad.TapAdCustomController;
import com.tapsdk.tapad.group.DirichletAdLocation;
import com.tapsdk.tapad.internal.oaid.OaidManager;
import com.tapsdk.tapad.internal.runtime.PrivacyState;

/**
 * 抽象层初始化配置，屏蔽各家 SDK 初始化需要的字段。
 */
public final class AdapterInitConfig {
    private final String mediaId;
    private final String mediaName;
    private final String mediaKey;
    private final String tapClientId;
    private final long channel;
    /**
     * Volatile like personalizedAdEnabled: both are rewritten by refreshRuntimeSettings after
     * construction, and a reader on another thread sees the latest write.
     */
    private volatile String data;
    private final boolean canUsePhoneState;
    private final boolean canUseWifiState;
    private final boolean canUseWriteExternal;
    private final boolean canGetInstallList;
    private final boolean debug;
    // 是否允许使用 ANDROID_ID
    private final boolean canUseAndroidId;
    private final boolean canUseLocation;
    private final boolean enableShake;
    private final boolean canUseRecordAudio;
    private final boolean allowShowNotify;
    private final boolean canUsePhoneMacAddress;
    private final boolean personalServerAdAllowed;
    private volatile boolean personalizedAdEnabled;
    private final boolean adxServerAd;
    private final boolean canListenForInstalls;
    private final int theme;
    private final int directDownloadNetworkType;
    private final boolean supportMultiProcess;
    private final boolean soate;
    /**
     * When null, getOaid and getImei return an empty string and getLocation returns null, without
     * any controller being asked.
     */
    private final DeviceSource deviceSource;
    private final TapAdCustomController rawPrivacyController;

    /**
     * 构造抽象层统一初始化配置对象。
     */
    public AdapterInitConfig(
        @NonNull String mediaId,
        @NonNull String mediaName,
        @NonNull String mediaKey,
        @NonNull String tapClientId,
        @NonNull String data,
        long channel,
        boolean canUsePhoneState,
        boolean canUseWifiState,
        boolean canUseWriteExternal,
        boolean canGetInstallList,
        boolean debug,
        boolean canUseAndroidId,
        boolean canUseLocation,
        boolean enableShake,
        boolean canUseRecordAudio,
        boolean allowShowNotify,
        boolean canUsePhoneMacAddress,
        boolean personalServerAdAllowed,
        boolean personalizedAdEnabled,
        boolean adxServerAd,
        boolean canListenForInstalls,
        int theme,
        int directDownloadNetworkType,
        boolean supportMultiProcess,
        boolean soate,
        @Nullable DeviceSource deviceSource,
        @Nullable TapAdCustomController rawPrivacyController
    ) {
        // Null strings become empty strings here, so the NonNull getters hold even if a caller
        // passes null despite the annotations.
        this.mediaId = safe(mediaId);
        this.mediaName = safe(mediaName);
        this.mediaKey = safe(mediaKey);
        this.tapClientId = safe(tapClientId);
        this.data = safe(data);
        this.channel = channel;
        this.canUsePhoneState = canUsePhoneState;
        this.canUseWifiState = canUseWifiState;
        this.canUseWriteExternal = canUseWriteExternal;
        this.canGetInstallList = canGetInstallList;
        this.debug = debug;
        this.canUseAndroidId = canUseAndroidId;
        this.canUseLocation = canUseLocation;
        this.enableShake = enableShake;
        this.canUseRecordAudio = canUseRecordAudio;
        this.allowShowNotify = allowShowNotify;
        this.canUsePhoneMacAddress = canUsePhoneMacAddress;
        this.personalServerAdAllowed = personalServerAdAllowed;
        this.personalizedAdEnabled = personalizedAdEnabled;
        this.adxServerAd = adxServerAd;
        this.canListenForInstalls = canListenForInstalls;
        this.theme = theme;
        this.directDownloadNetworkType = directDownloadNetworkType;
        this.supportMultiProcess = supportMultiProcess;
        this.soate = soate;
        this.deviceSource = deviceSource;
        this.rawPrivacyController = rawPrivacyController;
    }

    @NonNull
    public static AdapterInitConfig minimal(@NonNull String mediaId, @NonNull String mediaName, boolean debug) {
        return new AdapterInitConfig(
            mediaId,
            mediaName,
            "",
            "",
            "",
            0L,
            false,
            false,
            false,
            false,
            debug,
            false,
            false,
            false,
            false,
            false,
            false,
            false,
            false,
            false,
            false,
            0,
            0,
            false,
            false,
            null,
            null
        );
    }

    @NonNull
    private static String safe(@Nullable String value) {
        return value == null ? "" : value;
    }

    /** 渠道。 */
    public long getChannel() {
        return channel;
    }

    /** 附加数据，可由 refreshRuntimeSettings 更新。 */
    @NonNull
    public String getData() {
        return data;
    }

    public int getDirectDownloadNetworkType() {
        return directDownloadNetworkType;
    }

    /** 媒体ID。 */
    @NonNull
    public String getMediaId() {
        return mediaId;
    }

    /** 媒体KEY。 */
    @NonNull
    public String getMediaKey() {
        return mediaKey;
    }

    /** 媒体名称。 */
    @NonNull
    public String getMediaName() {
        return mediaName;
    }

    /**
     * 是否允许 ANDROID_ID 收集，需同时满足 PrivacyState。
     */
    public boolean isCanUseAndroidId() {
        // PrivacyState is asked on every call and not cached here, and a false constructor flag
        // blocks access whatever PrivacyState answers.
        return canUseAndroidId && PrivacyState.canUseAndroidId();
    }

    /** 是否允许使用定位，需同时满足 PrivacyState。 */
    public boolean isCanUseLocation() {
        return canUseLocation && PrivacyState.canUseLocation();
    }

    /** 是否允许摇一摇交互。 */
    public boolean isEnableShake() {
        return enableShake;
    }

    /** 是否允许录音。 */
    public boolean isCanUseRecordAudio() {
        return canUseRecordAudio;
    }

    /** 是否允许显示通知。 */
    public boolean isAllowShowNotify() {
        return allowShowNotify;
    }

    /** 是否允许读取 WiFi 状态。 */
    public boolean isCanUseWifiState() {
        return canUseWifiState;
    }

    /** 是否允许读取 SSID，需同时满足 CanUseWifiState、控制器与 PrivacyState 控制策略。 */
    public boolean isCanUseSsid() {
        // Four terms in order: the wifi flag, a non-null controller, the controller's own SSID
        // answer, then PrivacyState. The null check must come before the controller call, and a
        // false earlier term skips the later calls.
        return canUseWifiState
            && rawPrivacyController != null
            && rawPrivacyController.isCanUseSsid()
            && PrivacyState.canUseSsid();
    }

    /** 是否允许读取BSSID，同 ssid 逻辑。 */
    public boolean isCanUseBssid() {
        return canUseWifiState
            && rawPrivacyController != null
            && rawPrivacyController.isCanUseBssid()
            && PrivacyState.canUseBssid();
    }

    /** 是否允许读取 MAC 地址。 */
    public boolean isCanUsePhoneMacAddress() {
        return canUsePhoneMacAddress;
    }

    /**
     * 综合状态判断 coarse location，只有 SSID/BSSID/MAC 与定位同时允许才算通过。
     */
    public boolean isCanUseCoarseWifiLocation() {
        // SSID and BSSID both need canUseWifiState and a controller, so a config with location and
        // MAC allowed but canUseWifiState false still returns false here.
        return isCanUseLocation() && isCanUseBssid() && isCanUseSsid() && isCanUsePhoneMacAddress();
    }

    /** 是否允许读取手机状态（IMEI 等）。 */
    public boolean isCanUsePhoneState() {
        return canUsePhoneState;
    }

    /** 是否允许使用传感器，需同时满足控制器与 PrivacyState。 */
    public boolean isCanUseSensor() {
        return rawPrivacyController != null
            && rawPrivacyController.isCanUseSensor()
            && PrivacyState.canUseSensor();
    }

    /**
     * 是否允许上报应用列表，结合配置与 PrivacyState 状态。
     */
    public boolean isCanGetInstallList() {
        return canGetInstallList && PrivacyState.canUseAppList();
    }

    /**
     * 是否允许侦听安装状态，依赖应用列表权限。
     */
    public boolean isCanListeningInstall() {
        // Built on isCanGetInstallList, so listening also stops when the install-list flag is
        // false or PrivacyState denies the app list, even if canListenForInstalls is true.
        return canListenForInstalls && isCanGetInstallList();
    }

    /** 是否允许写外部存储。 */
    public boolean isCanUseWriteExternal() {
        return canUseWriteExternal;
    }

    /** 是否为调试模式。 */
    public boolean isDebug() {
        return debug;
    }

    /** 个性化广告开关与 personalServerAdAllowed 同时开启时为 true。 */
    public boolean isPersonalServerAd() {
        // Reads the volatile personalizedAdEnabled, so once refreshRuntimeSettings switches it off
        // this returns false. personalServerAdAllowed cannot change after construction.
        return personalizedAdEnabled && personalServerAdAllowed;
    }

    public boolean isPersonalizedAdEnabled() {
        return personalizedAdEnabled;
    }

    /** PrivacyState 允许且有设备来源时返回 OAID，否则返回空串。 */
    @NonNull
    public String getOaid() {
        // The OAID itself comes from OaidManager. deviceSource only has to be non-null.
        return (PrivacyState.canUseOaid() && deviceSource != null) ? OaidManager.instance.getOaid() : "";
    }

    /** 允许读取手机状态时返回 IMEI，否则返回空串。 */
    @NonNull
    public String getImei() {
        // Needs the config's phone-state flag and a device source, which is read as a
        // ControllerDeviceSource. Its controller is then asked separately, so both config and
        // controller must allow phone state. A null IMEI from the controller becomes an empty
        // string.
        if (isCanUsePhoneState() && deviceSource != null) {
            ControllerDeviceSource source = (ControllerDeviceSource) deviceSource;
            return safe(source.controller.isCanUsePhoneState() ? source.controller.getDevImei() : "");
        }
        return "";
    }

    /** 更新附加数据与个性化广告开关。 */
    public void refreshRuntimeSettings(@NonNull String data, boolean personalizedAdEnabled) {
        // Null data becomes an empty string, as in the constructor.
        this.data = safe(data);
        this.personalizedAdEnabled = personalizedAdEnabled;
    }

    /** 定位信息；不允许定位或无数据时返回 null。 */
    @Nullable
    public AdapterLocation getLocation() {
        // Returns null in three cases: location not allowed, no device source, or no location from
        // the controller. Otherwise each call builds a new AdapterLocation from latitude,
        // longitude and accuracy.
        if (isCanUseLocation() && deviceSource != null) {
            DirichletAdLocation location =
                ((ControllerDeviceSource) deviceSource).controller.getDirichletAdLocation();
            if (location == null) {
                return null;
            }
            return new AdapterLocation(location.latitude, location.longitude, location.accuracy);
        }
        return null;
    }

    /**
     * 主题。
     */
    public int getTheme() {
        return theme;
    }


    /** 是否为 ADX 服务端广告。 */
    public boolean isAdxServerAd() {
        return adxServerAd;
    }

    /** 获取原始隐私控制器；未设置时返回 RestrictedCustomController。 */
    @NonNull
    public TapAdCustomController getRawPrivacyController() {
        // While no controller was supplied, each call creates a new RestrictedCustomController, so
        // two calls return different objects. The field itself stays null, so the SSID, BSSID and
        // sensor checks still read as denied.
        return rawPrivacyController == null ? new RestrictedCustomController() : rawPrivacyController;
    }

    /** 是否支持多进程。 */
    public boolean isSupportMultiProcess() {
        return supportMultiProcess;
    }

    public boolean isSoate() {
        return soate;
    }

    @NonNull
    public String getTapClientId() {
        return tapClientId;
    }
}
