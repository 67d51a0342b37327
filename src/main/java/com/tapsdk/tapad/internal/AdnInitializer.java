/*
 * Registers the SDK's own ad network with the shared Core module. start keeps the config, sets the
 * app context holders, starts telemetry and the runtime, and loads Core asynchronously. initialize
 * sends the publisher JSON to a given module. It records that module only when the module accepts,
 * so ensureInitialized can skip repeat work for the same module and retry any other.
 * markUnavailable and each new start clear that record.
 */
package com.tapsdk.tapad.internal;

import android.content.Context;

import com.tapsdk.tapad.TapAdConfig;
import com.tapsdk.tapad.TapAdManager;
import com.tapsdk.tapad.internal.observability.TelemetryReporter;
import com.tapsdk.tapad.internal.runtime.DirichletRuntime;
import com.tapsdk.tapad.internal.runtime.WasmModule;

/**
 * Initializes the ADN publisher (this SDK's own ad network) in the shared Core module. start() is
 * the start-up call the mediation adapter makes: it keeps the config, starts the runtime and loads
 * Core, whose ready callback (SplashRuntimeInit) initializes the publisher on the runtime worker.
 * Every ad load calls ensureInitialized on the worker before it creates a Core instance.
 */
public final class AdnInitializer {

    public static final AdnInitializer INSTANCE = new AdnInitializer();

    /** Core export that takes the publisher's init JSON; a status above 0 means accepted. */
    public static final String EXPORT_PUBLISHER_INIT = "adn_publisher_init_v1";

    /** The Core module the publisher was last accepted by; null until then or after a failure. */
    private volatile WasmModule initializedModule;

    private AdnInitializer() {
    }

    /**
     * Accepts the config when it names a media (id above 0) and a context is given. The Core load
     * runs asynchronously; a failure there only marks the publisher unavailable, and the next load
     * tries again through ensureInitialized.
     */
    public boolean start(Context context, TapAdConfig config) {
        // Nothing is kept when the media id is missing or not positive.
        if (context == null || config == null || config.mMediaId <= 0) {
            return false;
        }
        // The application context is preferred, so an activity passed in is not held.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        synchronized (AppContextHolder.class) {
            // Holders already set are kept, so the first start's context wins.
            if (AppContextHolder.appContext == null) AppContextHolder.appContext = appContext;
            if (AppContextHolder.context == null) AppContextHolder.context = appContext;
        }
        // Stored for initialize, which reads the config from here rather than from start's
        // argument.
        TapAdManager.get().tapAdConfig = config;
        // Cleared so a new config is sent to Core again even if the module accepted an older one.
        initializedModule = null;
        TelemetryReporter.init(appContext, config);
        DirichletRuntime runtime = DirichletRuntime.getInstance();
        synchronized (runtime) {
            runtime.initialize(appContext, true, null);
        }
        runtime.loadCoreModuleAsync(new ModuleCallbackAdapter(new SplashRuntimeInit(this, runtime, appContext)));
        return true;
    }

    /** Initializes the publisher unless this module has already accepted it. */
    public boolean ensureInitialized(Context context, DirichletRuntime runtime, WasmModule module) {
        // && binds tighter than ||: if this module was already accepted the result is true at
        // once; otherwise initialize runs under the lock.
        return module != null && module == initializedModule || initialize(context, runtime, module);
    }

    /**
     * Sends the publisher's init JSON (InitJsonBuilder) to Core. Fails without a start-up config,
     * without a module or when the module lacks the export or rejects the publisher.
     */
    public synchronized boolean initialize(Context context, DirichletRuntime runtime, WasmModule module) {
        TapAdConfig config = TapAdManager.get().tapAdConfig;
        if (context == null || config == null || module == null || !module.hasExport(EXPORT_PUBLISHER_INIT)) {
            return false;
        }
        try {
            // A status of 0 or less counts as rejection, and so does any exception thrown by
            // invoke.
            int status = module.invoke(EXPORT_PUBLISHER_INIT, InitJsonBuilder.buildInitJson(context, config).toString());
            if (status <= 0) {
                return false;
            }
        } catch (Throwable t) {
            return false;
        }
        // Recorded only after acceptance, so a failing module is tried again on every load.
        initializedModule = module;
        return true;
    }

    /** Forgets the accepted module, so the next ensureInitialized initializes again. */
    public void markUnavailable() {
        initializedModule = null;
    }
}
