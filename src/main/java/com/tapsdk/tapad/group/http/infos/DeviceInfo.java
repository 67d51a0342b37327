/*
 * Gathers device hardware, identifiers and system figures into one shared object and turns them
 * into request protos. The constructor loads the CPU count, DRM ID and ADN device ID from
 * SharedPreferences and reads the screen size, Android ID, device type and boot time directly. It
 * then passes initDeviceInfo to ThreadManager.syncExecute, which fills in the CPU count, DRM ID,
 * RAM and disk sizes and saves the first two. toProto adds the IMEI only when the dynamic USE_IMEI
 * switch is on, and it embeds the network, geo and settings protos.
 */
package com.tapsdk.tapad.group.http.infos;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaDrm;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Pair;

import com.tapsdk.tapad.ContextHolder;
import com.tapsdk.tapad.DynamicParamKeys;
import com.tapsdk.tapad.SwitchParam;
import com.tapsdk.tapad.group.DirichletAdConfig;
import com.tapsdk.tapad.group.DirichletAdCustomController;
import com.tapsdk.tapad.group.config.SdkConfigHolder;
import com.tapsdk.tapad.group.config.MediationDynamicParamManager;
import com.tapsdk.tapad.group.config.ThreadManager;
import com.tapsdk.tapad.group.entities.DirichletSdk;
import com.tapsdk.tapad.group.entities.SdkCommon;
import com.tapsdk.tapad.group.model.OaidModel;
import com.tapsdk.tapad.group.utils.DeviceInfoUtil;
import com.tapsdk.tapad.group.utils.StringUtil;

import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class DeviceInfo {

    private static final String SP_NAME = "dirichlet_device_http_infos_cache";

    private static volatile DeviceInfo deviceInfo;

    String imei = "";
    /**
     * Set once the phone-state path has read the IMEI, even when the result is empty, so getImei
     * does not read the device IMEI again.
     */
    private volatile boolean imeiLoaded = false;
    String androidId = "";
    DirichletSdk.DeviceType deviceType = DirichletSdk.DeviceType.DeviceType_unknown;
    int cpuCount;
    int screenWidth;
    int screenHeight;
    long bootTime;
    long ramTotalSize;
    long ramAvailableSize;
    long diskTotalSize;
    long diskAvailableSize;
    String drmId = "";
    /**
     * Device ID handed in through cachedAdnDid and kept across launches in the preferences file.
     */
    String adnDid = "";

    /**
     * 读取动态参数，判断是否允许使用 IMEI
     */
    private boolean isUseImeiEnabled() {
        // Any Throwable from reading or parsing the switch yields false, so the IMEI is left out
        // whenever the switch cannot be read.
        try {
            return SwitchParam.parse(MediationDynamicParamManager.getInstance().getParam(DynamicParamKeys.DynamicParamKey.USE_IMEI, null)).enabled;
        } catch (Throwable ignored) {
            return false;
        }
    }

    public DirichletSdk.DeviceObject toProto() {
        return toProto(isUseImeiEnabled());
    }

    /**
     * The IMEI is read once up front. Its lowercase MD5 is left empty when there is no IMEI, while
     * the Android ID is hashed whenever it is non-null, even when it is empty.
     */
    private DirichletSdk.DeviceObject toProto(boolean allowUseIMEI) {
        DirichletSdk.DeviceObject.Builder builder = DirichletSdk.DeviceObject.newBuilder();

        DirichletSdk.DeviceIds.Builder deviceIds = DirichletSdk.DeviceIds.newBuilder();

        // 先获取imei，避免多次调用getImei方法
        String imeiValue = allowUseIMEI ? getImei() : "";
        deviceIds.setImei(imeiValue);
        deviceIds.setImeiMd5(TextUtils.isEmpty(imeiValue) ? "" : (StringUtil.md5(imeiValue).toLowerCase(Locale.ROOT)));

        deviceIds.setAndroidId(androidId != null ? androidId : "");
        deviceIds.setAndroidIdMd5(androidId != null ? StringUtil.md5(androidId).toLowerCase(Locale.ROOT) : "");

        deviceIds.setOaid(OaidModel.getOaid());
        deviceIds.setOaidMd5(StringUtil.md5(OaidModel.getOaid()).toLowerCase(Locale.ROOT));

        // 单独处理可能出错的OAID相关调用
        try {
            String oaidManufacturer = OaidModel.getOaidManufacturer();
            String gaid = OaidModel.getGaid();
            deviceIds.setOaidManufacturer(oaidManufacturer != null ? oaidManufacturer : "");
            deviceIds.setGaid(gaid != null ? gaid : "");
        } catch (Exception e) {
            deviceIds.setOaidManufacturer("");
            deviceIds.setGaid("");
        }

        deviceIds.setDrmId(drmId != null ? drmId : "");

        // 获取设备昵称
        String deviceNickName = SettingsInfo.newInstance().deviceNickName;
        if (deviceNickName == null) {
            deviceNickName = "";
        }

        // Build fields fall back to empty strings, except the OS version, which falls back to
        // unknown. Supported ABIs are sent in the Arrays.toString form, such as [arm64-v8a,
        // armeabi-v7a].
        return builder
                .setOsType(DirichletSdk.OsType.OsType_android)
                .setOsVersion(Build.VERSION.RELEASE != null ? Build.VERSION.RELEASE : "unknown")
                .setModel(Build.MODEL != null ? Build.MODEL : "")
                .setBrand(Build.BRAND != null ? Build.BRAND : "")
                .setFingerprint(Build.FINGERPRINT != null ? Build.FINGERPRINT : "")
                .setProduct(Build.PRODUCT != null ? Build.PRODUCT : "")
                .setManufacturer(Build.MANUFACTURER != null ? Build.MANUFACTURER : "")
                .setDeviceName(Build.DEVICE != null ? Build.DEVICE : "")
                .setHardware(Build.HARDWARE != null ? Build.HARDWARE : "")
                .setScreenWidth(screenWidth)
                .setScreenHeight(screenHeight)
                .setDeviceIds(deviceIds.build())
                .setDeviceType(deviceType != null ? deviceType : DirichletSdk.DeviceType.DeviceType_unknown)
                .setDeviceNickName(deviceNickName)
                .setCpuCount(cpuCount)
                .setNetwork(NetworkInfo.newInstance().toProto())
                .setGeo(GeoInfo.newInstance().toProto())
                .setBoard(Build.BOARD != null ? Build.BOARD : "")
                .setBootTime(String.valueOf(bootTime))
                .setBuildTime(Build.TIME)
                .setAndroidApiVersion(Build.VERSION.SDK_INT)
                .setSupportedAbis(Arrays.toString(Build.SUPPORTED_ABIS))
                .setSettingInfo(SettingsInfo.newInstance().toProto())
                .setSystemDiskSize(diskTotalSize)
                .setSystemAvailableSize(diskAvailableSize)
                .setSystemMemorySize(ramTotalSize)
                .setSystemMemoryAvailableSize(ramAvailableSize)
                .build();
    }

    /**
     * A single try covers all the direct lookups, so one exception skips the rest. For example, if
     * reading the display metrics fails, the Android ID stays empty, the device type stays unknown
     * and the boot time stays 0.
     */
    private DeviceInfo() {
        loadFromCache();

        try {
            DisplayMetrics metrics = ContextHolder.context.getResources().getDisplayMetrics();
            screenWidth = metrics.widthPixels;
            screenHeight = metrics.heightPixels;
            DirichletAdConfig mDirichletAdConfig = SdkConfigHolder.coordinator.activeConfig;
            androidId = DeviceInfoUtil.getAndroidID(ContextHolder.context, mDirichletAdConfig);
            deviceType = DeviceInfoUtil.isPad(ContextHolder.context) ? DirichletSdk.DeviceType.DeviceType_pad : DirichletSdk.DeviceType.DeviceType_mobile;
            // The boot moment in wall-clock milliseconds is now minus the time since boot; for
            // example, 10,000,000 now and 3,600,000 since boot gives 6,400,000.
            bootTime = System.currentTimeMillis() - SystemClock.elapsedRealtime();
        } catch (Exception ignored) {
        }

        // RAM and disk sizes are not cached, so they stay 0 until initDeviceInfo has run.
        ThreadManager.syncExecute(this::initDeviceInfo);
    }

    /**
     * The CPU count and DRM ID overwrite their cached values here and are then saved; the RAM and
     * disk figures are held in memory only.
     */
    private void initDeviceInfo() {
        cpuCount = DeviceInfoUtil.getCpuCoreCount();

        initDrmId();

        Pair<Long, Long> objectLongPair = DeviceInfoUtil.getMemorySize();
        ramTotalSize = objectLongPair.first;
        ramAvailableSize = objectLongPair.second;

        Pair<Long, Long> systemSize = DeviceInfoUtil.getSystemSize();
        diskTotalSize = systemSize.first;
        diskAvailableSize = systemSize.second;
        saveToCache();
    }

    private void initDrmId() {
        try {
            // MediaDrm construction throws when the device does not support this scheme, and the
            // catch turns that into an empty ID.
            UUID uuid = UUID.fromString("edef8ba9-79d6-4ace-a3c8-27dcd51d21ed");
            MediaDrm mediaDrm = new MediaDrm(uuid);
            byte[] drmIdBuff = mediaDrm.getPropertyByteArray("deviceUniqueId");
            // NO_WRAP keeps the Base64 text on one line with no trailing newline.
            String result = Base64.encodeToString(drmIdBuff, Base64.NO_WRAP);
            mediaDrm.release();
            drmId = result;
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the empty value replaces any cached DRM ID, and initDeviceInfo then saves
            // it.
            drmId = "";
        }
    }

    /**
     * 从缓存加载数据
     */
    private void loadFromCache() {
        // Only the CPU count, DRM ID and ADN device ID are cached; every other field starts from
        // its default.
        try {
            SharedPreferences sp = ContextHolder.context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
            cpuCount = sp.getInt("deviceInfo_cpuCount", 0);
            drmId = sp.getString("deviceInfo_drmId", "");
            adnDid = sp.getString("deviceInfo_adn_did", "");
        } catch (Exception ignored) {
        }
    }

    /**
     * Creates the single shared instance lazily; the first call runs all the collection work in
     * the constructor, and later calls return the same object.
     */
    public static synchronized DeviceInfo newInstance() {
        if (deviceInfo == null) {
            synchronized (DeviceInfo.class) {
                if (deviceInfo == null) {
                    deviceInfo = new DeviceInfo();
                }
            }
        }
        return deviceInfo;
    }

    /**
     * 保存到缓存
     */
    private void saveToCache() {
        try {
            SharedPreferences sp = ContextHolder.context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt("deviceInfo_cpuCount", cpuCount);
            editor.putString("deviceInfo_drmId", drmId);
            editor.apply();
        } catch (Exception ignored) {
        }
    }

    public synchronized void cachedAdnDid(String adnDid) {
        // Null, empty or unchanged values are ignored, so repeating the same ID never rewrites
        // preferences. The field is updated before the background write, and a failed write keeps
        // the in-memory value.
        if (TextUtils.isEmpty(adnDid) || this.adnDid.equals(adnDid)) return;
        this.adnDid = adnDid;
        try {
            SharedPreferences sp = ContextHolder.context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
            sp.edit().putString("deviceInfo_adn_did", adnDid).apply();
        } catch (Exception ignored) {
        }
    }

    public String getAdnDid() {
        return adnDid;
    }

    public String getAndroidId() {
        return androidId;
    }

    public String getDrmId() {
        return drmId;
    }

    /**
     * Returns an empty string when there is no active config or custom controller, or when
     * anything throws. If the controller allows phone state, the device IMEI is read once, with
     * getDevImei as the fallback when it is empty, and the result is cached. Otherwise getDevImei
     * is asked on every call and nothing is cached.
     */
    public synchronized String getImei() {
        try {
            DirichletAdConfig mDirichletAdConfig = SdkConfigHolder.coordinator.activeConfig;
            if (mDirichletAdConfig == null) {
                return "";
            }

            DirichletAdCustomController mCustomController = mDirichletAdConfig.mCustomController;
            if (mCustomController == null) {
                return "";
            }
            if (mCustomController.isCanUsePhoneState()) {
                if (!imeiLoaded) {
                    //获取imei
                    String result = DeviceInfoUtil.getIMEI(ContextHolder.context);
                    //获取imei失败才从自定义控制器中获取imei
                    if (TextUtils.isEmpty(result)) {
                        result = mDirichletAdConfig.mCustomController.getDevImei();
                    }
                    imei = result != null ? result : "";
                    imeiLoaded = true;
                }
                return imei;
            } else {
                String result = mDirichletAdConfig.mCustomController.getDevImei();
                return result != null ? result : "";
            }
        } catch (Throwable e) {
            return "";
        }
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public void recordTrackingInitMap(Map<String, Object> map) {
        // device_type goes into the map as the enum object, not as a string.
        map.put("device_type", deviceType);
        map.put("cpu_count", cpuCount);
        map.put("boot_time", bootTime);
        map.put("ram_total_size", ramTotalSize);
        map.put("ram_available_size", ramAvailableSize);
        map.put("disk_total_size", diskTotalSize);
        map.put("disk_available_size", diskAvailableSize);
    }

    /**
     * Pairs the cached ADN device ID with ExtraInfo's install ID; an empty adnDid is sent as is.
     */
    public SdkCommon.AdnDevice toAdnDeviceProto() {
        SdkCommon.AdnDevice.Builder builder = SdkCommon.AdnDevice.newBuilder();
        return builder.setAdnDid(adnDid)
                .setAppInstallId(ExtraInfo.newInstance().tapadnInstallId)
                .build();
    }

    /**
     * Builds the same proto as toProto but always leaves the IMEI and its MD5 empty, whatever the
     * USE_IMEI switch says.
     */
    public DirichletSdk.DeviceObject toProtoWithoutImei() {
        return toProto(false);
    }
}
