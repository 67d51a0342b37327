/*
 * Holds one adapter's init inputs in final fields set once by the constructor. RegistrySession
 * keys these by network value, AdapterSessionComparator orders them for starting, and InitCallback
 * carries one back when its result arrives.
 */
package com.tapsdk.tapad.group.config;

import com.tapsdk.tapad.group.AdNetworkType;
import com.tapsdk.tapad.group.adapter.AdapterInitConfig;

/**
 * One adapter to start in an init session: its network, the config handed to its initializer,
 * the minimum network SDK version, what the native registry is told about it, and whether a
 * version mismatch is shown as a toast. The initializer is the holder class that the
 * capabilities name.
 */
public final class AdapterSession {
    public final AdNetworkType networkType;
    public final AdapterInitConfig initConfig;
    public final String minVersion;
    public final AdapterCapabilityFlags capabilities;
    public final String className;
    public final boolean showToast;

    public AdapterSession(AdNetworkType networkType, AdapterInitConfig initConfig, String minVersion,
            AdapterCapabilityFlags capabilities, boolean showToast) {
        this.networkType = networkType;
        this.initConfig = initConfig;
        this.minVersion = minVersion;
        this.capabilities = capabilities;
        // className copies capabilities.adapterClassName, so readers need no null check. With no
        // capabilities it is the empty string, not null.
        this.className = capabilities == null ? "" : capabilities.adapterClassName;
        this.showToast = showToast;
    }
}
