/*
 * Device-vendor checks for choosing an id reader. Most compare fixed names with Build.MANUFACTURER
 * and Build.BRAND, some look for a vendor system property, and a few probe vendor classes or
 * packages. Every check returns false rather than throwing when a lookup fails.
 */
package com.tapsdk.tapad.oaid;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

/**
 * Tells which vendor's ROM the device runs, from Build fields and system properties, so the
 * matching id reader can be picked.
 */
public final class RomChecks {

    private RomChecks() {
    }

    /** A system property, or def when it is unset or cannot be read. */
    public static String readProperty(String key, String def) {
        try {
            // SystemProperties is hidden from apps, so it is reached by reflection. Any failure
            // there returns def.
            Class<?> cls = Class.forName("android.os.SystemProperties");
            Object value = cls.getMethod("get", String.class, String.class).invoke(null, key, def);
            return value == null ? def : value.toString();
        } catch (Throwable e) {
            return def;
        }
    }

    /**
     * True when any name equals the manufacturer or the brand, ignoring case. For example, brand
     * "Redmi" matches "REDMI" for isMiui.
     */
    private static boolean maker(String... names) {
        for (String name : names) {
            if (name.equalsIgnoreCase(Build.MANUFACTURER) || name.equalsIgnoreCase(Build.BRAND)) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasProperty(String key) {
        // An unset property reads as "" and so counts as absent.
        return !TextUtils.isEmpty(readProperty(key, ""));
    }

    /** A Huawei device on an EMUI that reports its API level. */
    public static boolean isLegacyHms() {
        return maker("HUAWEI") && hasProperty("ro.build.hw_emui_api_level");
    }

    /** A device whose OS brand is HarmonyOS. */
    public static boolean isHmsRom() {
        try {
            Class<?> cls = Class.forName("com.huawei.system.BuildEx");
            // On a device without the BuildEx class the lookup throws, lands in the catch and
            // gives false.
            Object brand = cls.getMethod("getOsBrand").invoke(cls);
            return brand != null && "harmony".equalsIgnoreCase(brand.toString());
        } catch (Throwable e) {
            return false;
        }
    }

    public static boolean isHuawei() {
        return maker("HUAWEI");
    }

    public static boolean isHonor() {
        return maker("HONOR");
    }

    public static boolean isMiui() {
        return maker("XIAOMI", "REDMI", "BLACKSHARK");
    }

    public static boolean isColorOs() {
        // Goes by the property alone, so it can be true whatever the maker name is.
        return hasProperty("ro.build.version.opporom");
    }

    public static boolean isSamsung() {
        return maker("SAMSUNG");
    }

    public static boolean isLenovo() {
        return maker("LENOVO", "ZUK", "MOTOROLA");
    }

    public static boolean isAsus() {
        return maker("ASUS");
    }

    public static boolean isOppo() {
        return maker("OPPO", "REALME", "ONEPLUS");
    }

    public static boolean isVivo() {
        // Either the maker name or the OS version property is enough.
        return maker("VIVO") || hasProperty("ro.vivo.os.version");
    }

    public static boolean isZte() {
        return maker("ZTE", "NUBIA");
    }

    public static boolean isPixel() {
        return maker("GOOGLE");
    }

    /** Whether the device has the Coolpad id service. */
    public static boolean hasHardwareId(Context context) {
        try {
            // getPackageInfo throws for a missing package, and the catch turns that into false.
            return context.getPackageManager().getPackageInfo("com.coolpad.deviceidsupport", 0) != null;
        } catch (Throwable e) {
            return false;
        }
    }
}
