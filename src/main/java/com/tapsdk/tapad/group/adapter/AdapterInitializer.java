/*
 * Each implementation owns one network's startup. initialize reports its outcome through the
 * callback, and updateGlobalSettings pushes a single changed key and value along with the config.
 */
package com.tapsdk.tapad.group.adapter;

import android.content.Context;

/**
 * Starts one ad network SDK. The registry creates it by class name through a public no-argument
 * constructor ({@code lib_*adapter/Tap<Network>ManagerHolder}).
 */
public interface AdapterInitializer {

    void initialize(Context context, AdapterInitConfig config, AdapterInitCallback callback);

    /** Re-applies the publisher's global settings after the config was refreshed. */
    void updateGlobalSettings(AdapterInitConfig config, String key, String value);
}
