/*
 * Gathers device and app facts for the mediation's request infos, mostly by delegating to
 * DeviceInfoCollector. A null context gives an empty or false result rather than a failure.
 */
package com.tapsdk.tapad.group.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Pair;

import com.tapsdk.tapad.ContextHolder;
import com.tapsdk.tapad.group.DirichletAdConfig;
import com.tapsdk.tapad.internal.runtime.DeviceInfoCollector;

/**
 * Device and app facts for the mediation's request infos. The readings themselves are the ad
 * SDK's (DeviceInfoCollector); this adds the publisher's controller where it gates one.
 */
public final class DeviceInfoUtil {

    private DeviceInfoUtil() {
    }

    public static String getPackageName(Context context) {
        return context != null ? context.getPackageName() : "";
    }

    public static String getVersionName(Context context) {
        return context != null ? DeviceInfoCollector.getAppVersionName(context) : "";
    }

    /** "" when the publisher's controller forbids the Android id. */
    public static String getAndroidID(Context context, DirichletAdConfig config) {
        // Android id is allowed when no config or controller is given; only a controller that
        // answers false blocks it.
        boolean allowed = config == null || config.mCustomController == null
                || config.mCustomController.isCanUseAndroidId();
        if (context == null || !allowed) {
            return "";
        }
        return DeviceInfoCollector.getAndroidId(context, true);
    }

    public static boolean isPad(Context context) {
        return context != null && DeviceInfoCollector.isTablet(context);
    }

    public static int getCpuCoreCount() {
        // Processors available to the Java runtime, which may be fewer than the cores the device
        // has.
        return Runtime.getRuntime().availableProcessors();
    }

    /** RAM as (total, available) bytes; (0, 0) when it cannot be read. */
    public static Pair<Long, Long> getMemorySize() {
        // Reads the shared ContextHolder context, not one passed in, so the result is (0, 0) until
        // that holder is set.
        Context context = ContextHolder.context;
        long[] memory = context != null ? DeviceInfoCollector.getMemoryInfo(context) : new long[]{0L, 0L};
        return new Pair<>(memory[0], memory[1]);
    }

    /** The data partition as (total, available) bytes; (0, 0) when it cannot be read. */
    public static Pair<Long, Long> getSystemSize() {
        long[] storage = DeviceInfoCollector.getStorageSizes();
        // The collector's array is read in reverse order: index 1 goes first as the total, and
        // index 0 goes second as the available size.
        return new Pair<>(storage[1], storage[0]);
    }

    /** The IMEI where the system still hands it to apps and phone state may be read, else "". */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        if (context == null || !DeviceInfoCollector.hasPhoneStatePermission(context, true)) {
            return "";
        }
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (manager == null) {
                return "";
            }
            // API 26 and above use getImei, older releases getDeviceId; a SecurityException or any
            // other failure is caught below and gives "".
            String imei = Build.VERSION.SDK_INT >= 26 ? manager.getImei() : manager.getDeviceId();
            return imei != null ? imei : "";
        } catch (Exception e) {
            return "";
        }
    }
}
