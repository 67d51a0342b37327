/*
 * Exposes the single static InitCoordinator through a singleton whose methods only forward: init
 * goes to initialize, and putGlobalSetting goes to dispatchEvent.
 */
package com.tapsdk.tapad.group.config;

import android.content.Context;

import com.tapsdk.tapad.group.DirichletAdConfig;
import com.tapsdk.tapad.group.InitTimeoutListener;

/**
 * Process-wide holder of the one InitCoordinator that init, loads and the publisher's global
 * settings all go through.
 */
public final class SdkConfigHolder {

    public static final SdkConfigHolder INSTANCE = new SdkConfigHolder();

    /**
     * Static and created when the class loads. Code that reads coordinator directly, such as
     * GeoInfo, shares the same instance that INSTANCE forwards to.
     */
    public static final InitCoordinator coordinator = new InitCoordinator();

    private SdkConfigHolder() {}

    public void init(InitTimeoutListener initListener, Context context, DirichletAdConfig config) {
        coordinator.initialize(initListener, context, config);
    }

    /** Hands the publisher's settings to the runtime; both adapter registries then apply them. */
    public void putGlobalSetting(String key, String value) {
        coordinator.dispatchEvent(key, value);
    }
}
