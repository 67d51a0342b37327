/*
 * Checks which ad networks have their adapter module, vendor SDK and adapter entry point on the
 * class path, without running their static initializers. getNetworkSpec maps a network type to the
 * class names to probe; detect tries them in a fixed order (adapter marker, vendor SDK, manager
 * holder) and reports the first one missing as the reason. detectAll runs detect for the five
 * known networks and returns an unmodifiable EnumMap. ClassLoaderLookup carries the class loader
 * used for every lookup and reads the adapter version from a static field.
 */
package com.tapsdk.tapad.group.config;

import com.tapsdk.tapad.MessageFormatter;
import com.tapsdk.tapad.group.AdNetworkType;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

public final class AdNetworkCapabilityDetector {

    public static final int SCHEMA_VERSION = 1;
    /**
     * One reason string per outcome of detect, listed in the order detect checks them;
     * REASON_AVAILABLE is used only when all three classes resolve.
     */
    public static final String REASON_AVAILABLE = "available";
    public static final String REASON_UNSUPPORTED_NETWORK = "unsupported_network";
    public static final String REASON_ADAPTER_NOT_PACKAGED = "adapter_not_packaged";
    public static final String REASON_SDK_NOT_PACKAGED = "sdk_not_packaged";
    public static final String REASON_ENTRY_POINT_NOT_FOUND = "entry_point_not_found";

    /**
     * The networks detectAll probes; its result has one entry for each of these five and none for
     * any other type.
     */
    private static final AdNetworkType[] KNOWN_NETWORKS = new AdNetworkType[]{
            AdNetworkType.AD_TAP,
            AdNetworkType.AD_TT,
            AdNetworkType.AD_GDT,
            AdNetworkType.AD_IQY,
            AdNetworkType.AD_BD
    };

    private AdNetworkCapabilityDetector() {

    }

    /**
     * Has no methods, yet detect casts its argument to ClassLoaderLookup, so any other
     * implementation passed to detect or detectAll throws ClassCastException.
     */
    public interface ClassLookup {

    }

    /**
     * Immutable result of one detect call; detect sets available only together with
     * REASON_AVAILABLE, and adapterVersion is empty when the adapter is absent or its version
     * can't be read.
     */
    public static final class Capability {
        private final AdNetworkType networkType;
        private final boolean adapterPresent;
        private final boolean sdkPresent;
        private final boolean available;
        private final String adapterVersion;
        private final String unavailableReason;

        public Capability(AdNetworkType networkType, boolean adapterPresent, boolean sdkPresent,
                          boolean available, String adapterVersion, String unavailableReason) {
            this.networkType = networkType;
            this.adapterPresent = adapterPresent;
            this.sdkPresent = sdkPresent;
            this.available = available;
            this.adapterVersion = adapterVersion;
            this.unavailableReason = unavailableReason;
        }

        public AdNetworkType getNetworkType() {
            return networkType;
        }

        public boolean isAdapterPresent() {
            return adapterPresent;
        }

        public boolean isSdkPresent() {
            return sdkPresent;
        }

        public boolean isAvailable() {
            return available;
        }

        public String getAdapterVersion() {
            return adapterVersion;
        }

        public String getUnavailableReason() {
            return unavailableReason;
        }

        /**
         * True when adapter and SDK classes were both found but the manager holder class was not.
         */
        public boolean isBrokenEntryPoint() {
            return REASON_ENTRY_POINT_NOT_FOUND.equals(unavailableReason);
        }
    }

    public static final class NetworkSpec {
        public final String adapterPackage;
        public final String adapterMarkerClass;
        public final String versionFieldName;
        public final String vendorSdkClass;
        public final String managerHolderClass;

        public NetworkSpec(String adapterPackage, String adapterMarkerClass, String versionFieldName, String vendorSdkClass, String managerHolderClass) {
            this.adapterPackage = adapterPackage;
            this.adapterMarkerClass = adapterMarkerClass;
            this.versionFieldName = versionFieldName;
            this.vendorSdkClass = vendorSdkClass;
            this.managerHolderClass = managerHolderClass;
        }
    }

    /**
     * Derives the names for an adapter that follows the common layout: version from VERSION_NAME
     * on the marker class, and a manager holder named from the tag, e.g. package
     * "com.tapsdk.tapad.lib_gdtadapter" with tag "GDT" gives
     * "com.tapsdk.tapad.lib_gdtadapter.TapGDTManagerHolder".
     */
    private static NetworkSpec optionalNetworkSpec(
            String adapterPackage,
            String networkTag,
            String vendorSdkClass
    ) {
        return new NetworkSpec(
                adapterPackage,
                MessageFormatter.format(adapterPackage, ".BuildConfig"),
                "VERSION_NAME",
                vendorSdkClass,
                adapterPackage + ".Tap" + networkTag + "ManagerHolder"
        );
    }

    /**
     * Uses the class loader that loaded this class for every lookup.
     */
    public static Capability detect(AdNetworkType networkType) {
        return detect(networkType, new ClassLoaderLookup(AdNetworkCapabilityDetector.class.getClassLoader()));
    }

    public static Map<AdNetworkType, Capability> detectAll() {
        return detectAll(new ClassLoaderLookup(AdNetworkCapabilityDetector.class.getClassLoader()));
    }

    /**
     * Checks in order and returns at the first failure; an unsupported or null type returns before
     * any class lookup, with both presence flags false.
     */
    public static Capability detect(AdNetworkType networkType, ClassLookup lookup) {
        NetworkSpec spec = getNetworkSpec(networkType);
        if (spec == null)
            return new Capability(networkType, false, false, false, "", REASON_UNSUPPORTED_NETWORK);

        ClassLoaderLookup classLoaderLookup = (ClassLoaderLookup) lookup;
        // Classes are looked up without initializing them
        boolean adapterPresent = false;
        try {
            Class.forName(spec.adapterMarkerClass, false, classLoaderLookup.classLoader);
            adapterPresent = true;
        } catch (ClassNotFoundException | LinkageError | SecurityException ignored) {
        }
        boolean sdkPresent = false;
        try {
            Class.forName(spec.vendorSdkClass, false, classLoaderLookup.classLoader);
            sdkPresent = true;
        } catch (ClassNotFoundException | LinkageError | SecurityException ignored) {
        }
        // The version is read only when the adapter marker class resolved; otherwise it is empty.
        String adapterVersion = adapterPresent ? classLoaderLookup.readStaticField(spec.adapterMarkerClass, spec.versionFieldName) : "";
        // A missing adapter wins over a missing SDK, but sdkPresent is still recorded as found.
        if (!adapterPresent)
            return new Capability(networkType, false, sdkPresent, false, adapterVersion, REASON_ADAPTER_NOT_PACKAGED);
        if (!sdkPresent)
            return new Capability(networkType, true, false, false, adapterVersion, REASON_SDK_NOT_PACKAGED);
        // Reached only when adapter and SDK were both found; this third lookup separates a
        // packaged but broken adapter from a working one.
        try {
            Class.forName(spec.managerHolderClass, false, classLoaderLookup.classLoader);
        } catch (ClassNotFoundException | LinkageError | SecurityException ignored) {
            return new Capability(networkType, true, true, false, adapterVersion, REASON_ENTRY_POINT_NOT_FOUND);
        }
        return new Capability(networkType, true, true, true, adapterVersion, REASON_AVAILABLE);
    }

    /**
     * Each network is probed separately through detect, so one network's result does not affect
     * another's.
     */
    public static Map<AdNetworkType, Capability> detectAll(ClassLookup lookup) {
        EnumMap<AdNetworkType, Capability> result = new EnumMap<>(AdNetworkType.class);
        for (AdNetworkType networkType : KNOWN_NETWORKS) {
            result.put(networkType, detect(networkType, lookup));
        }
        return Collections.unmodifiableMap(result);
    }

    public static String getAdapterMarkerClassName(AdNetworkType networkType) {
        NetworkSpec spec = getNetworkSpec(networkType);
        return spec == null ? "" : spec.adapterMarkerClass;
    }

    public static String getAdapterPackageName(AdNetworkType networkType) {
        NetworkSpec spec = getNetworkSpec(networkType);
        return spec == null ? "" : spec.adapterPackage;
    }

    public static String getManagerHolderClassName(AdNetworkType networkType) {
        NetworkSpec spec = getNetworkSpec(networkType);
        return spec == null ? "" : spec.managerHolderClass;
    }

    /**
     * Returns a new spec on each call, or null for a null or unlisted type, which the public
     * getters turn into an empty string.
     */
    private static NetworkSpec getNetworkSpec(AdNetworkType networkType) {
        if (networkType == null) return null;
        switch (networkType) {
            case AD_TAP:
                // AD_TAP does not use the shared layout: its marker class lies outside the adapter
                // package, its version field is SDK_VERSION_NAME, and its vendor SDK class is the
                // manager holder itself, so the SDK check and the entry-point check probe the same
                // class.
                return new NetworkSpec(
                        "com.tapsdk.tapad.lib_tapadadapter",
                        "com.tapsdk.tapad.BuildConfig",
                        "SDK_VERSION_NAME",
                        "com.tapsdk.tapad.lib_tapadadapter.TapTapADNManagerHolder",
                        "com.tapsdk.tapad.lib_tapadadapter.TapTapADNManagerHolder"
                );
            case AD_TT:
                return optionalNetworkSpec("com.tapsdk.tapad.lib_csjadapter", "CSJ", "com.bytedance.sdk.openadsdk.TTAdSdk");
            case AD_GDT:
                return optionalNetworkSpec("com.tapsdk.tapad.lib_gdtadapter", "GDT", "com.qq.e.comm.managers.GDTAdSdk");
            case AD_IQY:
                return optionalNetworkSpec("com.tapsdk.tapad.lib_iqyadapter", "IQY", "com.mcto.sspsdk.QySdk");
            case AD_BD:
                return optionalNetworkSpec("com.tapsdk.tapad.lib_bdadapter", "BD", "com.baidu.mobads.sdk.api.AdSettings");
            default:
                return null;
        }
    }

    public static String getVendorSdkClassName(AdNetworkType networkType) {
        NetworkSpec spec = getNetworkSpec(networkType);
        return spec == null ? "" : spec.vendorSdkClass;
    }

    public static final class ClassLoaderLookup implements ClassLookup {

        public final ClassLoader classLoader;

        public ClassLoaderLookup(ClassLoader classLoader) {
            this.classLoader = classLoader;
        }

        /**
         * getField finds public fields only and get(null) reads a static value; a null value gives
         * "", others go through String.valueOf, and any reflective or linkage failure also gives
         * "". Reading the field initializes the class, unlike the forName lookup before it.
         */
        public final String readStaticField(String className, String fieldName) {
            try {
                Class<?> clazz = Class.forName(className, false, classLoader);
                Object value = clazz.getField(fieldName).get(null);
                return value == null ? "" : String.valueOf(value);
            } catch (ReflectiveOperationException | LinkageError | SecurityException ignored) {
                return "";
            }
        }

    }
}
