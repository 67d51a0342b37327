/*
 * Builds an AdNetworkInfo for a network in stages. findConfig resolves the adapter package and
 * manager holder names from AdNetworkCapabilityDetector. detect then checks that the holder and
 * vendor SDK classes are present and whether an interstitial loader class exists. Last, it calls
 * the holder's static registry methods. Each failed stage returns early with a reason code and
 * zero versions, so the result always shows how far detection got.
 */
package com.tapsdk.tapad.group.config;

import com.tapsdk.tapad.group.AdNetworkType;
import com.tapsdk.tapad.group.DirichletSdk;

/**
 * The networks the mediation knows, where their adapters live, and detection of what is packaged.
 * An adapter's manager holder answers the registry through public static methods:
 * dirichletPinnedPartnerVersion, dirichletActualPartnerVersion, dirichletAdapterVersionRule,
 * dirichletPartnerVersionRule, dirichletCapabilityMask and dirichletPlatformSupported.
 */
public final class AdNetworkConfigs {

    /**
     * The five network types listed here. findConfig does not consult this array; it relies on the
     * detector's package name.
     */
    public static final AdNetworkType[] networkTypes = new AdNetworkType[]{
            AdNetworkType.AD_TAP,
            AdNetworkType.AD_TT,
            AdNetworkType.AD_GDT,
            AdNetworkType.AD_IQY,
            AdNetworkType.AD_BD
    };

    private AdNetworkConfigs() {
    }

    /**
     * Null for a network the mediation does not know. minVersion is the SDK version the packaged
     * adapter was built for, "" when the adapter is not packaged.
     */
    public static AdNetworkConfig findConfig(AdNetworkType type) {
        // An empty package name is how the detector marks a network it has no adapter for, and
        // that case gives the null result.
        String packageName = AdNetworkCapabilityDetector.getAdapterPackageName(type);
        if (packageName.isEmpty()) {
            return null;
        }
        String holderName = AdNetworkCapabilityDetector.getManagerHolderClassName(type);
        // Always uses this class's own loader, separate from any loader passed to detect.
        AdNetworkClassLoader loader = new AdNetworkClassLoader(AdNetworkConfigs.class.getClassLoader());
        String minVersion = "";
        Class<?> holder = loader.find(holderName);
        if (holder != null) {
            try {
                // Any failure, including a missing method or a holder that throws, leaves
                // minVersion empty. String.valueOf turns a null return into the text "null".
                minVersion = String.valueOf(loader.invokeStatic(holder, "dirichletPinnedPartnerVersion"));
            } catch (Throwable ignored) {
            }
        }
        return new AdNetworkConfig(type, packageName, holderName, minVersion);
    }

    /**
     * With packagingOnly, only class presence is checked and no adapter or SDK code runs, so
     * registryDetected stays false. Otherwise the manager holder is asked for its versions and
     * capabilities.
     */
    public static AdNetworkInfo detect(AdNetworkType type, AdNetworkClassLoader loader, boolean packagingOnly) {
        String packageName = AdNetworkCapabilityDetector.getAdapterPackageName(type);
        // Without packagingOnly, findConfig also calls the holder for the pinned version. With it,
        // the config is built from names only and minVersion stays empty.
        AdNetworkConfig config = !packagingOnly ? findConfig(type) : packageName.isEmpty() ? null
                : new AdNetworkConfig(type, packageName,
                        AdNetworkCapabilityDetector.getManagerHolderClassName(type), "");
        if (config == null) {
            // For an unknown network nothing else is checked, and every flag is false.
            return new AdNetworkInfo(type, "", false, false, false, false,
                    AdNetworkCapabilityDetector.REASON_UNSUPPORTED_NETWORK, "", "", "", 0, 0, 0, 0, false);
        }
        Class<?> holder = loader.find(config.managerHolderClass);
        boolean adapterPresent = holder != null;
        // The vendor SDK class is looked up without initialization, so no SDK code runs for this
        // check.
        boolean sdkPresent = loader.find(AdNetworkCapabilityDetector.getVendorSdkClassName(type)) != null;
        // The adapter version comes from the detector's own lookup on the same loader, so it is
        // filled in even when the SDK is missing.
        String adapterVersion = AdNetworkCapabilityDetector.detect(type,
                new AdNetworkCapabilityDetector.ClassLoaderLookup(loader.classLoader)).getAdapterVersion();
        // Adapter presence is judged first, so with both missing the reason is that the adapter is
        // not packaged.
        if (!adapterPresent || !sdkPresent) {
            return new AdNetworkInfo(type, config.managerHolderClass, adapterPresent, sdkPresent, false, false,
                    adapterPresent ? AdNetworkCapabilityDetector.REASON_SDK_NOT_PACKAGED
                            : AdNetworkCapabilityDetector.REASON_ADAPTER_NOT_PACKAGED,
                    adapterVersion, "", "", 0, 0, 0, 0, false);
        }
        // Example: package p and a type named X give the class name p.TapXInterstitialAdLoader.
        boolean interstitialEnabled =
                loader.find(config.packageName + ".Tap" + type.getName() + "InterstitialAdLoader") != null;
        if (packagingOnly) {
            // Packaging-only success reports compatibility without asking the adapter, with
            // registryDetected false and zero versions and mask.
            return new AdNetworkInfo(type, config.managerHolderClass, true, true, false, true,
                    AdNetworkCapabilityDetector.REASON_AVAILABLE, adapterVersion, "", "", 0, 0, 0, 0,
                    interstitialEnabled);
        }
        try {
            String pinned = String.valueOf(loader.invokeStatic(holder, "dirichletPinnedPartnerVersion"));
            String actual = String.valueOf(loader.invokeStatic(holder, "dirichletActualPartnerVersion"));
            // The casts unbox the holder's return values. A null or wrongly typed return throws
            // and lands in the catch below.
            int adapterRule = (Integer) loader.invokeStatic(holder, "dirichletAdapterVersionRule");
            int partnerRule = (Integer) loader.invokeStatic(holder, "dirichletPartnerVersionRule");
            int mask = (Integer) loader.invokeStatic(holder, "dirichletCapabilityMask");
            boolean supported = (Boolean) loader.invokeStatic(holder, "dirichletPlatformSupported");
            // Adapters are built together with this SDK, so the runtime they need is this one.
            return new AdNetworkInfo(type, config.managerHolderClass, true, true, true, supported,
                    supported ? AdNetworkCapabilityDetector.REASON_AVAILABLE : "platform_unsupported",
                    adapterVersion, actual, pinned, DirichletSdk.getVersion(), adapterRule, partnerRule, mask,
                    interstitialEnabled);
        } catch (Throwable error) {
            // A failure in any of the six calls, a missing method included, means the adapter is
            // packaged but its entry points cannot be used.
            return new AdNetworkInfo(type, config.managerHolderClass, true, true, false, false,
                    AdNetworkCapabilityDetector.REASON_ENTRY_POINT_NOT_FOUND, adapterVersion, "", "", 0, 0, 0, 0,
                    interstitialEnabled);
        }
    }
}
