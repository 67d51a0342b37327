/*
 * Builds the device, build and app data that ad requests carry, as JSONObject and HashMap
 * payloads, gated by TapAdCustomController flags and PrivacyState checks. getDeviceInfo runs
 * collectDeviceIds, which reads live identifiers and persists them, and then getAdInfo, which
 * reads stored or cached copies. It then overwrites the four identifier keys with the live values
 * and adds the app-list and location flags. The static appSha1Cache, the two ThrottledValueCache
 * instances and the identifier fields of AdnDeviceIdProvider and InstallIdProvider hold state
 * across calls; the provider fields use double-checked reads under their lock objects. Most
 * collectors catch Throwable and fall back to "", 0 or an empty JSONObject rather than throwing.
 */
package com.tapsdk.tapad.internal.runtime;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.tapsdk.tapad.TapAdCustomController;
import com.tapsdk.tapad.internal.oaid.OaidManager;
import com.tapsdk.tapad.internal.utils.AdnDeviceIdProvider;
import com.tapsdk.tapad.internal.utils.AdnIdProvider;
import com.tapsdk.tapad.internal.utils.AppInfo;
import com.tapsdk.tapad.internal.utils.InstallIdProvider;
import com.tapsdk.tapad.internal.utils.MiniProgramLauncher;
import com.tapsdk.tapad.internal.utils.NetworkUtils;
import com.tapsdk.tapad.oaid.impl.SerialCrypto;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * 设备 / 应用信息采集器。
 */
public abstract class DeviceInfoCollector {

    // 应用签名 SHA1 缓存（首次计算后复用）
    public static volatile String appSha1Cache;

    /**
     * 采集 android_id / serial / oaid / oaid_manufacturer 设备标识。
     */
    public static JSONObject collectDeviceIds(TapAdCustomController config, Context context) {
        // A null context skips all work below, so the caller gets an empty JSONObject.
        Context appContext = context == null ? null : context.getApplicationContext();

        JSONObject deviceIdsJson = new JSONObject();
        if (appContext != null) {
            // The phone-state flag is read in its own try, so a config that throws leaves it false
            // and the serial read below is skipped.
            boolean phoneStatePermissionAllowed = false;
            try {
                if (config != null && config.isCanUsePhoneState()) phoneStatePermissionAllowed = true;
            } catch (Throwable ignore) { /* ignore */ }

            try {
                Context context1 = appContext.getApplicationContext();
                String serial = "";
                final String androidId;
                if (context1 == null) {
                    androidId = "";
                } else {
                    OaidManager oaidManager = OaidManager.instance;
                    boolean canUsePhoneState = false;
                    try {
                        canUsePhoneState = config != null && config.isCanUsePhoneState();
                    } catch (Throwable ignore) { /* ignore */ }
                    // Limit tracking follows the phone-state flag and is set before the refresh is
                    // scheduled and before getOaid reads the same singleton further down.
                    oaidManager.setLimitTracking(canUsePhoneState);
                    try {
                        oaidManager.scheduleRefresh(config, context1);
                    } catch (Throwable ignore) { /* ignore */ }
                    boolean androidIdAllowed = false;
                    try {
                        // Android id is allowed only when PrivacyState agrees with the config
                        // flag; if either call throws, getAndroidId gets false.
                        androidIdAllowed = PrivacyState.isAndroidIdAllowed(
                                config != null && config.isCanUseAndroidId());
                    } catch (Throwable ignore) { /* ignore */ }
                    androidId = getAndroidId(context1, androidIdAllowed);
                }
                deviceIdsJson.put("android_id", androidId);

                // The serial is read only when both the config flag and the runtime permission
                // hold; otherwise it stays "".
                if (hasPhoneStatePermission(appContext, phoneStatePermissionAllowed)) {
                    try {
                        String serialStr = null;
                        // API 26 and up must call Build.getSerial(); older releases expose the
                        // static Build.SERIAL field.
                        if (Build.VERSION.SDK_INT >= 26) serialStr = Build.getSerial();
                        else serialStr = Build.SERIAL;
                        serialStr = nonEmptyOr(serialStr, "");
                        // "unknown" in any letter case, like an empty value, is neither saved nor
                        // returned, so saveSerial only ever receives a real serial.
                        if (!serialStr.isEmpty() && !"unknown".equalsIgnoreCase(serialStr)) {
                            AdnDeviceIdProvider.getInstance(appContext).saveSerial(serialStr);
                            serial = serialStr;
                        }
                    } catch (Throwable ignore) { /* ignore */ }
                }

                // These puts come last in the outer try, so a throw earlier in it returns the JSON
                // with only the keys already written.
                deviceIdsJson.put("serial", serial)
                        .put("oaid", getOaid())
                        .put("oaid_manufacturer", getOaidManufacturer());
            } catch (Throwable ignore) {
                /* ignore */
            }
        }
        return deviceIdsJson;
    }

    /**
     * 设备硬件/构建/存储/进程/SDK 静态信息聚合。
     */
    public static JSONObject getBuildInfo(Context context) {
        Context appContext = context == null ? null : context.getApplicationContext();
        // Without an application context there is nothing to read, so an empty object is returned
        // instead of a partial one.
        if (appContext == null) return new JSONObject();

        // Both helpers catch their own errors and always return two-element arrays, so the index
        // reads in the chain below are safe even on failure.
        long[] diskInfo = getStorageSizes();
        long[] memInfo = getMemoryInfo(appContext);

        try {
            String model = nonEmptyOr(Build.MODEL, "");
            // Model and brand are capped at 40 characters; a 45-character model keeps its first
            // 40.
            if (model.length() > 40) {
                model = model.substring(0, 40);
            }

            String brand = nonEmptyOr(Build.MANUFACTURER, "");
            if (brand.length() > 40) {
                brand = brand.substring(0, 40);
            }

            // 开机时刻 = 当前时间 - 开机时长
            long wallMs = System.currentTimeMillis();
            long uptimeMs = SystemClock.elapsedRealtime();
            // Example: wall time 10,000 ms and uptime 3,000 ms give "7000". The mark is "" when
            // uptime is negative or not below wall time.
            String bootMark = (uptimeMs >= 0 && wallMs > uptimeMs) ? String.valueOf(wallMs - uptimeMs) : "";

            // 系统更新时刻：build.prop 修改时间，取不到时退回 Build.TIME
            final File buildProp = new File("/system/build.prop");
            String updateMark;
            long mtime = 0L;
            try {
                // lastModified gives 0 for a missing or unreadable file, and a SecurityException
                // is also mapped to 0. Both cases fall through to Build.TIME, and to "" when that
                // is not positive.
                mtime = buildProp.lastModified();
            } catch (SecurityException ignore) {
                mtime = 0L;
            }
            if (mtime > 0) {
                updateMark = String.valueOf(mtime);
            } else {
                long bt = Build.TIME;
                updateMark = bt > 0 ? String.valueOf(bt) : "";
            }

            int cpuCount;
            try {
                // Counts entries under /sys/devices/system/cpu that CpuDirFilter accepts; a null
                // or empty listing, or any throw, falls back to availableProcessors().
                File[] files = new File("/sys/devices/system/cpu/").listFiles(new CpuDirFilter());
                cpuCount = (files != null && files.length > 0) ? files.length : Runtime.getRuntime().availableProcessors();
            } catch (Throwable ignore) {
                cpuCount = Runtime.getRuntime().availableProcessors();
            }

            String packageName = "";
            try {
                packageName = nonEmptyOr(appContext.getPackageName(), "");
            } catch (Throwable ignore) {
                // ignore
            }

            // Any throw in this chain discards the whole object and returns an empty one.
            // system_disk_size takes index 1 (total) of getStorageSizes and system_memory_size
            // index 0 (total) of getMemoryInfo.
            return new JSONObject()
                    .put("model", model)
                    .put("brand", brand)
                    .put("os_type", 1)
                    .put("os_version", nonEmptyOr(Build.VERSION.RELEASE, "unknown"))
                    .put("fingerprint", nonEmptyOr(Build.FINGERPRINT, ""))
                    .put("product", nonEmptyOr(Build.PRODUCT, ""))
                    .put("manufacturer", nonEmptyOr(Build.MANUFACTURER, ""))
                    .put("device_name", nonEmptyOr(Build.DEVICE, ""))
                    .put("hardware", nonEmptyOr(Build.HARDWARE, ""))
                    .put("board", nonEmptyOr(Build.BOARD, ""))
                    .put("supported_abis", java.util.Arrays.toString(Build.SUPPORTED_ABIS))
                    .put("build_time", Build.TIME)
                    .put("boot_mark", bootMark)
                    .put("update_mark", updateMark)
                    .put("android_api_version", Build.VERSION.SDK_INT)
                    .put("cpu_count", cpuCount)
                    .put("system_disk_size", diskInfo[1])
                    .put("system_memory_size", memInfo[0])
                    // app 基础信息：始终采集
                    .put("package_name", packageName)
                    .put("app_version", getAppVersionName(appContext))
                    .put("app_sha1", getAppSha1(appContext))
                    .put("process_name", getProcessName(appContext))
                    .put("runtime_environment", System.getProperties().get("flag_running_in_sandbox") != null ? 1 : 0)
                    .put("sdk_version_code", 50301006)
                    .put("sdk_version_name", nonEmptyOr("5.3.1.6", ""));
        } catch (Throwable ignore) {
            return new JSONObject();
        }
    }

    /**
     * Static caches shared by all callers: the first serves getAndroidId, the second the WeChat
     * state in getDeviceInfo. Each is given a gate, PrivacyState's TTL and a loader on every call.
     */
    public static final ThrottledValueCache androidIdCache = new ThrottledValueCache();
    public static final ThrottledValueCache wxInstalledCache = new ThrottledValueCache();

    public static String getOaidManufacturer() {
        try {
            final OaidManager mgr = OaidManager.instance;
            // The manufacturer is looked up only when PrivacyState allows OAID use; a disallowed,
            // null or empty result becomes "".
            return nonEmptyOr(!PrivacyState.canUseOaid() ? "" : mgr.secondarySource.getManufacturer(), "");
        } catch (Throwable ignore) {
            return "";
        }
    }

    public static String getOaid() {
        try {
            final OaidManager mgr = OaidManager.instance;
            // A fetch is started only when OAID use is allowed; the manager's stored value is read
            // in either case, and null or empty becomes "".
            if (PrivacyState.canUseOaid()) {
                mgr.startFetch();
            }
            return nonEmptyOr(mgr.getOaid(), "");
        } catch (Throwable ignore) {
            return "";
        }
    }

    public static String getAndroidId(Context context, boolean isAllowAndroidIdFromPrivacyPolicy) {
        // Gate: both privacy checks must pass. TTL: PrivacyState.getCacheTtl(). Loader:
        // loadAndroidId. The result is cast to String and null maps to "".
        return nonEmptyOr((String) androidIdCache.loadThrottled(
                () -> PrivacyState.isAndroidIdAllowed(isAllowAndroidIdFromPrivacyPolicy)
                        && PrivacyState.canUseAndroidId(),
                PrivacyState.getCacheTtl(),
                () -> loadAndroidId(context)
        ), "");
    }

    public static String loadAndroidId(Context context) {
        final AdnDeviceIdProvider adnProv = AdnDeviceIdProvider.getInstance(context);
        // Reads Settings.Secure.ANDROID_ID directly; null becomes "".
        final String androidId = nonEmptyOr(Settings.Secure.getString(
                context.getContentResolver(), Settings.Secure.ANDROID_ID), "");
        // The id is persisted only when it is non-empty and PrivacyState still allows it, but the
        // raw id is returned either way.
        if (!androidId.isEmpty() && PrivacyState.canUseAndroidId()) {
            if (!TextUtils.isEmpty(androidId)) {
                // 持久化成功后同步更新内存缓存
                synchronized (adnProv.lock) {
                    if (adnProv.writeValue("deviceInfo_android_id", androidId)) {
                        adnProv.androidId = androidId;
                    }
                }
                return androidId;
            }
        }
        return androidId;
    }

    /**
     * RAM 信息：{total, avail}（字节）；ActivityManager 获取失败 → {0,0}。
     */
    public static long[] getMemoryInfo(Context context) {
        // Returns {total, available} in bytes with negatives clamped to 0; a null ActivityManager
        // or any throw gives {0, 0}.
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am == null) return new long[]{0L, 0L};
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(mi);
            return new long[]{Math.max(0L, mi.totalMem), Math.max(0L, mi.availMem)};
        } catch (Throwable t) {
            return new long[]{0L, 0L};
        }
    }

    public static String getProcessName(Context context) {
        if (context == null) return "";
        try {
            // On API 28 and up the answer comes straight from Application.getProcessName(), with
            // no fallback if it is empty.
            if (Build.VERSION.SDK_INT >= 28) return nonEmptyOr(Application.getProcessName(), "");
            // Older releases scan the running processes for this pid; null entries are skipped.
            int myPid = android.os.Process.myPid();
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<android.app.ActivityManager.RunningAppProcessInfo> list = (am == null) ? null : am.getRunningAppProcesses();
            if (list != null) {
                for (android.app.ActivityManager.RunningAppProcessInfo info : list) {
                    if (info == null) continue;
                    if (info.pid == myPid) return nonEmptyOr(info.processName, "");
                }
            }
        } catch (Throwable ignore) {
        }
        // Reached when the scan finds no match or throws; it uses the manifest's process name for
        // the application.
        try {
            return nonEmptyOr(context.getApplicationInfo().processName, "");
        } catch (Throwable ignore) {
            return "";
        }
    }

    /**
     * 获取 TapTap openid（Profile 反射 → "taptap_sharepreference" JSON 兜底）。
     */
    public static String getTapOpenId(final Context context) {
        // Two sources are tried in order: the TapTap SDK profile by reflection, then stored
        // preferences.
        String openId = "";
        // 1) TapTap SDK 登录态 Profile：com.taptap.sdk.Profile.getCurrentProfile().toJsonString().optString("openid")
        try {
            Class<?> profileCls = Class.forName("com.taptap.sdk.Profile");
            Method getCurrentProfile = profileCls.getDeclaredMethod("getCurrentProfile");
            // getDeclaredMethod also finds non-public methods, and setAccessible lets invoke run
            // on them; a missing class or method throws and is ignored.
            getCurrentProfile.setAccessible(true);
            Object profileObj = getCurrentProfile.invoke(null);
            if (profileObj != null) {
                Method toJsonString = profileCls.getDeclaredMethod("toJsonString");
                toJsonString.setAccessible(true);
                Object json = toJsonString.invoke(profileObj);
                // Only a String result is parsed; any other type leaves openId "".
                if (json instanceof String) {
                    openId = nonEmptyOr(new JSONObject((String) json).optString("openid"), "");
                }
            }
        } catch (Throwable ignore) {
            // ignore
        }
        // A profile openid wins; the preferences are consulted only when it is empty.
        if (!openId.isEmpty()) return openId;

        // 2) 兜底：本地 SharedPreferences "taptap_sharepreference" 的 "taptap_account" JSON 里读 openid
        try {
            SharedPreferences preferences = context.getSharedPreferences("taptap_sharepreference", Context.MODE_PRIVATE);
            String accountStr = preferences.getString("taptap_account", "");
            // When no account is stored, the default "" makes the JSONObject constructor throw
            // JSONException, which is caught and leaves openId "".
            openId = nonEmptyOr(new JSONObject(accountStr).optString("openid"), "");
        } catch (Throwable ignore) {
            // ignore
        }
        return openId;
    }

    /**
     * 基础公共参数：sdk_version / sdk_version_code / os_type / app_package /
     * app_version / sdk_first_install_time / device_brand / device_manufacturer / device_model /
     * os_version / android_api_version / process_name / current_process_name / process_id。
     */
    public static HashMap getBaseParams(Context context) {
        // Raw HashMap with mixed value types. The context must be non-null, since
        // getApplicationContext is called on it without a check.
        HashMap target = new HashMap();
        Context appContext = context.getApplicationContext();
        if (appContext != null) context = appContext;

        String processName = getProcessName(context);

        target.put("sdk_version", "5.3.1.6");
        final int sdkCode = 50301006;
        target.put("sdk_version_code", sdkCode);
        target.put("os_type", 1);
        String appPackage = "";
        try {
            appPackage = nonEmptyOr(context.getPackageName(), "");
        } catch (Throwable ignore) {
            /* ignore */
        }
        target.put("app_package", appPackage);
        target.put("app_version", getAppVersionName(context));

        // 首次安装时间：内存缓存 → SharedPreferences "fInstall"，缺失时先生成安装 id 再读取
        InstallIdProvider installIdProvider = InstallIdProvider.getInstance(context);
        long installTime = 0;
        // Double-checked read: the unlocked path returns the cached value, and the locked path
        // re-checks before touching storage.
        if (installIdProvider.firstInstallTime != null) {
            installTime = installIdProvider.firstInstallTime;
        } else {
            synchronized (installIdProvider.lock) {
                if (installIdProvider.firstInstallTime != null) {
                    installTime = installIdProvider.firstInstallTime;
                } else {
                    Context providerContext = installIdProvider.context;
                    if (providerContext != null) {
                        try {
                            SharedPreferences preferences =
                                    providerContext.getSharedPreferences("tapad_device_info", Context.MODE_PRIVATE);
                            // A stored 0 means no first-install time yet, so getInstallId() is
                            // called and the key re-read, with the current time as default if it
                            // is still missing.
                            long value = preferences.getLong("fInstall", 0L);
                            if (value == 0L) {
                                installIdProvider.getInstallId();
                                value = preferences.getLong("fInstall", System.currentTimeMillis());
                            }
                            // The value is cached only when this block succeeds; with a null
                            // provider context or a throw, 0 is reported and the next call tries
                            // again.
                            installIdProvider.firstInstallTime = value;
                            installTime = value;
                        } catch (Throwable ignore) {
                            /* ignore */
                        }
                    }
                }
            }
        }
        target.put("sdk_first_install_time", installTime);

        // Unlike getBuildInfo, these Build values are stored raw, so a null field stays null in
        // the map.
        target.put("device_brand", Build.BRAND);
        target.put("device_manufacturer", Build.MANUFACTURER);
        target.put("device_model", Build.MODEL);
        target.put("os_version", Build.VERSION.RELEASE);
        target.put("android_api_version", Build.VERSION.SDK_INT);
        target.put("process_name", processName);
        // The same name goes under both keys.
        target.put("current_process_name", processName);
        target.put("process_id", android.os.Process.myPid());

        return target;
    }

    public static String getAppVersionName(Context context) {
        try {
            // An exception, a null PackageInfo or a null versionName all give "".
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (pi == null) return "";
            return nonEmptyOr(pi.versionName, "");
        } catch (Throwable t) {
            return "";
        }
    }

    public static long[] getStorageSizes() {
        try {
            // Returns {available, total} in bytes for the data partition. The order differs from
            // getMemoryInfo, which is why getAdInfo uses index 0 and getBuildInfo index 1.
            StatFs st = new StatFs(Environment.getDataDirectory().getPath());
            long blockSize = st.getBlockSizeLong();
            // Example: 4096-byte blocks with 1000 available give 4,096,000. Any throw yields {0,
            // 0}.
            long available = Math.max(0L, st.getAvailableBlocksLong() * blockSize);
            long total = Math.max(0L, st.getBlockCountLong() * blockSize);
            return new long[]{available, total};
        } catch (Throwable t) {
            return new long[]{0L, 0L};
        }
    }

    /**
     * 从本地加密存储读取并解密 serial，结果缓存在 AdnDeviceIdProvider 中。
     */
    public static String getSerial(final Context context, boolean isAllowReadPhoneStateFromPrivacyPolicy) {
        // Same permission gate as collectDeviceIds, so a serial is never returned when the flag or
        // the grant is missing.
        if (!hasPhoneStatePermission(context, isAllowReadPhoneStateFromPrivacyPolicy)) {
            return "";
        }
        AdnDeviceIdProvider adnProv = AdnDeviceIdProvider.getInstance(context);
        synchronized (adnProv.lock) {
            // Decrypted once per provider and cached, "" included, so later calls skip storage
            // until adnProv.serial is reset.
            if (adnProv.serial == null) {
                String encrypted = adnProv.readValue("deviceInfo_serial_encrypted");
                String serial;
                if (TextUtils.isEmpty(encrypted)) {
                    serial = "";
                } else {
                    Context providerContext = adnProv.context;
                    // The key comes from the provider context's package name; with no provider
                    // context, null is passed as the key. A null result is cached as "".
                    serial = SerialCrypto.decrypt(encrypted,
                            providerContext == null ? null : SerialCrypto.deriveKey(providerContext.getPackageName()));
                }
                adnProv.serial = serial == null ? "" : serial;
            }
            return adnProv.serial;
        }
    }

    public static boolean hasPhoneStatePermission(Context context, boolean isAllowFromPrivacyPolicy) {
        try {
            // API 29 and up checks READ_PRIVILEGED_PHONE_STATE; earlier releases check
            // READ_PHONE_STATE.
            String permission = Build.VERSION.SDK_INT >= 29
                    ? "android.permission.READ_PRIVILEGED_PHONE_STATE"
                    : "android.permission.READ_PHONE_STATE";
            // The policy flag is evaluated first, so the permission is checked only when it is
            // true; a throw counts as not allowed.
            return isAllowFromPrivacyPolicy && context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        } catch (Throwable ignore) {
            return false;
        }
    }

    public static String getAppSha1(Context context) {
        // Double-checked locking on the volatile field and the class monitor. Failures cache "" as
        // well, so the digest is attempted at most once per process.
        String cached = appSha1Cache;
        if (cached != null) return cached;
        synchronized (DeviceInfoCollector.class) {
            cached = appSha1Cache;
            if (cached != null) return cached;
            try {
                PackageInfo pi = context.getPackageManager().getPackageInfo(
                        context.getPackageName(), PackageManager.GET_SIGNATURES);
                android.content.pm.Signature[] sigs = (pi == null) ? null : pi.signatures;
                if (sigs == null || sigs.length == 0) {
                    appSha1Cache = "";
                    return "";
                }
                java.security.MessageDigest md = java.security.MessageDigest.getInstance("SHA1");
                // Only the first signature is hashed.
                byte[] dig = md.digest(sigs[0].toByteArray());
                // For a 20-byte SHA-1 the capacity is 20*3-1 = 59: forty hex digits plus nineteen
                // colons.
                StringBuilder sb = new StringBuilder(dig.length * 3 - 1);
                for (int i = 0; i < dig.length; i++) {
                    if (i > 0) sb.append(':');
                    // Masking turns the signed byte into 0..255; byte -95 gives v = 161, the high
                    // nibble 10 maps to 'A' and the low nibble 1 to '1'.
                    int v = dig[i] & 0xff;
                    sb.append("0123456789ABCDEF".charAt(v >>> 4));
                    sb.append("0123456789ABCDEF".charAt(v & 0x0f));
                }
                appSha1Cache = sb.toString();
                return appSha1Cache;
            } catch (Throwable t) {
                appSha1Cache = "";
                return "";
            }
        }
    }

    public static boolean isTablet(Context context) {
        try {
            int screenLayout = context.getResources().getConfiguration().screenLayout;
            // A large or extra-large screen layout counts as a tablet at once; otherwise the
            // physical diagonal decides.
            if ((screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                    >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
                return true;
            }
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // Non-positive dpi would make the division meaningless, so such a screen is reported
            // as not a tablet.
            if (dm.xdpi <= 0 || dm.ydpi <= 0) return false;
            double x = dm.widthPixels / dm.xdpi;
            double y = dm.heightPixels / dm.ydpi;
            // Example: 1200x1920 px at 240 dpi gives 5 and 8 inches, a diagonal of about 9.43, so
            // it counts as a tablet.
            double diagonal = Math.sqrt(x * x + y * y);
            return diagonal >= 7.0;
        } catch (Throwable ignore) {
            return false;
        }
    }

    /**
     * Unlike getAndroidId, this never queries Settings. It returns only the copy stored by the
     * provider, and only when privacy allows.
     */
    public static String readCachedAndroidId(Context context, boolean isAllowAndroidIdFromPrivacyPolicy) {
        if (PrivacyState.isAndroidIdAllowed(isAllowAndroidIdFromPrivacyPolicy)) {
            try {
                AdnDeviceIdProvider adnProv = AdnDeviceIdProvider.getInstance(context);
                String androidId;
                if (adnProv.androidId != null) {
                    androidId = adnProv.androidId;
                } else {
                    synchronized (adnProv.lock) {
                        if (adnProv.androidId != null) {
                            androidId = adnProv.androidId;
                        } else {
                            // The stored value is cached even if null, and a null cache makes the
                            // next call read storage again.
                            androidId = adnProv.androidId = adnProv.readValue("deviceInfo_android_id");
                        }
                    }
                }
                return nonEmptyOr(androidId, "");
            } catch (Throwable ignore) {
                return "";
            }
        }
        return "";
    }

    /**
     * value 为 null 或空串时返回 fallback。
     */
    public static String nonEmptyOr(String value, String fallback) {
        // Example: nonEmptyOr("", "x") and nonEmptyOr(null, "x") both return "x".
        if (value != null && value.length() != 0) {
            return value;
        }
        return fallback;
    }

    /**
     * 广告请求 device_info（明文）。
     */
    public static JSONObject getAdInfo(TapAdCustomController config, Context context) {
        Context appContext = context == null ? null : context.getApplicationContext();
        // Returns an empty object for a null context.
        if (appContext == null) return new JSONObject();

        boolean isAllowAndroidIdFromPrivacyPolicy = false;
        boolean isAllowPhoneStateFromPrivacyPolicy = false;
        try {
            isAllowAndroidIdFromPrivacyPolicy = PrivacyState.isAndroidIdAllowed(
                    config != null && config.isCanUseAndroidId());
        } catch (Throwable ignore) { /* ignore */ }
        try {
            if (config != null && config.isCanUsePhoneState()) {
                isAllowPhoneStateFromPrivacyPolicy = true;
            }
        } catch (Throwable ignore) { /* ignore */ }
        // Limit tracking is set from the phone-state flag, as in collectDeviceIds, before getOaid
        // runs in the chain below.
        OaidManager.instance.setLimitTracking(isAllowPhoneStateFromPrivacyPolicy);

        DisplayMetrics dm = appContext.getResources().getDisplayMetrics();

        int rawW = Math.max(0, dm.widthPixels);
        int rawH = Math.max(0, dm.heightPixels);
        // The longer side is always the width: a 1080x2400 portrait screen reports width 2400 and
        // height 1080.
        int width = rawW >= rawH ? rawW : rawH;
        int height = rawW >= rawH ? rawH : rawW;

        long[] diskInfo = getStorageSizes();
        long[] memInfo = getMemoryInfo(appContext);

        Locale locale = Locale.getDefault();

        try {
            // Identifiers here come from stored copies (readCachedAndroidId, getSerial). The last
            // three keys are fixed defaults that getDeviceInfo may replace.
            JSONObject information = new JSONObject()
                    .put("schema_version", 1)
                    .put("screen_width", width)
                    .put("screen_height", height)
                    // 平板 2，手机 1
                    .put("device_type", isTablet(appContext) ? 2 : 1)
                    .put("system_available_size", diskInfo[0])
                    .put("system_memory_available_size", memInfo[1])
                    .put("android_id", readCachedAndroidId(appContext, isAllowAndroidIdFromPrivacyPolicy))
                    .put("serial", getSerial(appContext, isAllowPhoneStateFromPrivacyPolicy))
                    // IMEI 固定填空串
                    .put("imei", "")
                    .put("oaid", getOaid())
                    .put("oaid_manufacturer", getOaidManufacturer())
                    .put("connect_type", NetworkUtils.getConnectType(appContext, isAllowPhoneStateFromPrivacyPolicy))
                    .put("runtime_environment", System.getProperties().get("flag_running_in_sandbox") == null ? 0 : 1)
                    .put("country", nonEmptyOr(locale.getCountry(), ""))
                    .put("language", nonEmptyOr(locale.getLanguage(), ""))
                    .put("time_zone", nonEmptyOr(java.util.TimeZone.getDefault().getID(), ""))
                    .put("browser_user_agent", nonEmptyOr(AppInfo.userAgent, ""));

            // adn_did：AdnDeviceIdProvider 中的设备 id
            String adnDid = "";
            try {
                // Each optional id is fetched in its own try, so one failing provider leaves only
                // its key as "" and keeps the rest.
                adnDid = nonEmptyOr(AdnDeviceIdProvider.getInstance(appContext).getDeviceId(), "");
            } catch (Throwable ignore) { /* ignore */ }
            information.put("adn_did", adnDid);

            // app_install_id：InstallIdProvider 生成
            String installId = "";
            try {
                installId = nonEmptyOr(InstallIdProvider.getInstance(appContext).getInstallId(), "");
            } catch (Throwable ignore) { /* ignore */ }
            information.put("app_install_id", installId)
                    // tap_open_id：TapTap 开放平台 openId（Profile 反射 → SharedPreferences 兜底）
                    .put("tap_open_id", getTapOpenId(appContext));

            // local_adn_id：AdnIdProvider 初始化后读取的本地标识
            String localAdnId = "";
            try {
                AdnIdProvider provider = AdnIdProvider.INSTANCE;
                // init is called on every request, before getId.
                provider.init(appContext);
                localAdnId = nonEmptyOr(provider.getId(), "");
            } catch (Throwable ignore) { /* ignore */ }

            return information
                    .put("local_adn_id", localAdnId)
                    .put("wx_installed_state", 0)
                    .put("can_use_location", false)
                    .put("media_enable_installed_packages", false);
        } catch (Throwable ignore) {
            // A throw outside the inner tries drops every field already built.
            return new JSONObject();
        }
    }

    /**
     * 微信安装状态：已安装 1，未安装或取值失败 0。
     */
    public static Integer getWxInstalledState(Context context) {
        try {
            // Returns 1 or 0; this is the loader that wxInstalledCache is given in getDeviceInfo.
            return MiniProgramLauncher.isInstalled(context) ? 1 : 0;
        } catch (Throwable ignore) {
            return 0;
        }
    }

    /** 合并 getAdInfo 与 collectDeviceIds，并补充 can_use_location / media_enable_installed_packages / wx_installed_state。 */
    public static JSONObject getDeviceInfo(TapAdCustomController config, Context context) {
        // collectDeviceIds runs first; its live identifier values later replace the stored copies
        // that getAdInfo reports.
        JSONObject deviceIdsJson = DeviceInfoCollector.collectDeviceIds(config, context);
        JSONObject information = DeviceInfoCollector.getAdInfo(config, context);
        // With a null context, getAdInfo has already returned an empty object, and it is returned
        // unchanged.
        if (context != null) {
            try {
                // 4 个设备标识字段以 collectDeviceIds 结果覆盖
                String[] keyList = new String[]{
                        "android_id", "serial", "oaid", "oaid_manufacturer"
                };
                for (String key : keyList) {
                    // optString with a "" default fills in any key that collectDeviceIds failed to
                    // write.
                    information.put(key, deviceIdsJson.optString(key, ""));
                }

                boolean canUseAppList = PrivacyState.canUseAppList();
                boolean canUseLocation = PrivacyState.canUseLocation();
                // These privacy flags replace the fixed false defaults written by getAdInfo.
                information.put("can_use_location", canUseLocation)
                        .put("media_enable_installed_packages", canUseAppList);

                // WeChat state is queried only when app-list use is allowed; otherwise the 0 from
                // getAdInfo stays. A null cache result also maps to 0.
                if (canUseAppList) {
                    Integer wxState = (Integer) wxInstalledCache.loadThrottled(
                            PrivacyState::canUseAppList,
                            PrivacyState.getCacheTtl(),
                            () -> getWxInstalledState(context));
                    int wxInstalledState = (wxState != null) ? wxState.intValue() : 0;
                    information.put("wx_installed_state", wxInstalledState);
                }
            } catch (Throwable ignore) {
                // ignore
            }
        }
        return information;
    }
}
