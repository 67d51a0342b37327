/*
 * Immutable value that AdNetworkConfigs builds from the capability detector's names; every field
 * is stored as given.
 */
package com.tapsdk.tapad.group.config;

import com.tapsdk.tapad.group.AdNetworkType;

/**
 * Where a network's adapter lives: its package (loader classes are looked up as
 * {@code <packageName>.Tap<name><format>Loader}), its manager holder, and the minimum version of
 * the network's SDK that the adapter was built for.
 */
public final class AdNetworkConfig {
    public final AdNetworkType type;
    public final String packageName;
    public final String managerHolderClass;
    public final String minVersion;

    /**
     * minVersion is the holder's dirichletPinnedPartnerVersion as text, or empty when the holder
     * is absent, the call fails or only packaging was checked.
     */
    public AdNetworkConfig(AdNetworkType type, String packageName, String managerHolderClass, String minVersion) {
        this.type = type;
        this.packageName = packageName;
        this.managerHolderClass = managerHolderClass;
        this.minVersion = minVersion;
    }
}
