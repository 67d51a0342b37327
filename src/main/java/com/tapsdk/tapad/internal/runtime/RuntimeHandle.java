/*
 * Bundles a WasmModule, a host object and a BannerPlugin with a weakly held Activity, so the
 * handle does not keep that Activity alive.
 */
package com.tapsdk.tapad.internal.runtime;

import android.app.Activity;

import com.tapsdk.tapad.internal.runtime.plugin.BannerPlugin;

import java.lang.ref.WeakReference;

public final class RuntimeHandle {

    public final WasmModule module;
    public final Object host;
    public final BannerPlugin plugin;
    public final boolean hasActivity;
    public final WeakReference activityRef;

    public RuntimeHandle(WasmModule module, Object host, BannerPlugin plugin, Activity activity) {
        this.module = module;
        this.host = host;
        this.plugin = plugin;
        // Recorded at construction, so a null Activity can still be told apart from one that was
        // later garbage-collected and cleared from activityRef.
        this.hasActivity = activity != null;
        this.activityRef = new WeakReference(activity);
    }
}
