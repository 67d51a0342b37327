/*
 * Immutable result of AdNetworkConfigs.detect. The constructor stores its arguments and splits
 * capabilityMask into per-format flags.
 */
package com.tapsdk.tapad.group.config;

import com.tapsdk.tapad.group.AdNetworkType;

/**
 * What detection found for one network: whether its adapter and SDK are packaged, the versions,
 * and, when the adapter's registry methods were asked, the formats it supports and its version
 * rules.
 */
public final class AdNetworkInfo {
    public final AdNetworkType type;
    public final String adapterClassName;
    public final boolean adapterPresent;
    public final boolean sdkPresent;
    /** The manager holder answered its registry methods. */
    public final boolean registryDetected;
    /** The adapter supports this platform. */
    public final boolean compatible;
    /**
     * One of the detector's REASON constants or platform_unsupported; REASON_AVAILABLE when the
     * network is usable.
     */
    public final String unavailableReason;
    public final String adapterVersion;
    /** Version of the network SDK actually packaged. */
    public final String sdkVersion;
    /** Version of the network SDK the adapter was built for. */
    public final String versionName;
    /**
     * Set to this SDK's own version by detect's full path and to 0 on every early return.
     */
    public final int minRuntimeVersion;
    public final int versionCode;
    public final int minVersionCode;
    public final boolean supportsFeed;
    public final boolean supportsFullscreenVideo;
    public final boolean supportsInterstitial;
    public final boolean interstitialEnabled;
    public final boolean supportsDrawVideo;

    /**
     * Argument order matters. detect passes the actual partner version as sdkVersion and the
     * pinned one as versionName. It passes the adapter rule as versionCode and the partner rule as
     * minVersionCode.
     */
    public AdNetworkInfo(AdNetworkType type, String adapterClassName, boolean adapterPresent,
            boolean sdkPresent, boolean registryDetected, boolean compatible, String unavailableReason,
            String adapterVersion, String sdkVersion, String versionName, int minRuntimeVersion,
            int versionCode, int minVersionCode, int capabilityMask, boolean interstitialEnabled) {
        this.type = type;
        this.adapterClassName = adapterClassName;
        this.adapterPresent = adapterPresent;
        this.sdkPresent = sdkPresent;
        this.registryDetected = registryDetected;
        this.compatible = compatible;
        this.unavailableReason = unavailableReason;
        this.adapterVersion = adapterVersion;
        this.sdkVersion = sdkVersion;
        this.versionName = versionName;
        this.minRuntimeVersion = minRuntimeVersion;
        this.versionCode = versionCode;
        this.minVersionCode = minVersionCode;
        // The mask uses the same bits as the registry's capability flags.
        this.supportsFeed = (capabilityMask & 0x02) != 0;
        this.supportsFullscreenVideo = (capabilityMask & 0x04) != 0;
        this.supportsInterstitial = (capabilityMask & 0x08) != 0;
        // interstitialEnabled comes from class presence, not from the mask, so it can be true
        // while supportsInterstitial is false.
        this.interstitialEnabled = interstitialEnabled;
        this.supportsDrawVideo = (capabilityMask & 0x10) != 0;
    }
}
