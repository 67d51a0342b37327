/*
 * Drives SDK startup in stages keyed by a request id. initialize sets up shared telemetry once,
 * bumps requestCounter, clears the previous session and starts the runtime. Adapter work then runs
 * as a background detection step (prepareAdapterMap) followed by a worker-thread commit
 * (commitAdapterInit). A direct init ends in applyAdapterList, which makes the request the active
 * session and hands sorted sessions to the adapter registry, whose callback finishInit notifies
 * the listener once; a claimed config fetched later through initAsync goes to the fallback
 * registry, whose failures only become diagnostics. Every stage rechecks isLatestRequest or
 * isActiveSession, so work from a superseded request is dropped.
 */
package com.tapsdk.tapad.group.config;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.tapsdk.tapad.group.AdNetworkType;
import com.tapsdk.tapad.group.DirichletAdConfig;
import com.tapsdk.tapad.group.DirichletAdCustomController;
import com.tapsdk.tapad.group.DirichletSdk;
import com.tapsdk.tapad.group.InitTimeoutListener;
import com.tapsdk.tapad.group.adapter.AdapterConfigLoader;
import com.tapsdk.tapad.group.adapter.AdapterInitConfig;
import com.tapsdk.tapad.group.adapter.CustomControllerAdapter;
import com.tapsdk.tapad.group.adapter.ControllerDeviceSource;
import com.tapsdk.tapad.internal.observability.FactReporter;
import com.tapsdk.tapad.internal.observability.SdkDiagnostics;
import com.tapsdk.tapad.internal.platform.AppLifecycleTracker;
import com.tapsdk.tapad.internal.runtime.ApiResult;
import com.tapsdk.tapad.internal.runtime.DeviceInfoCollector;
import com.tapsdk.tapad.internal.runtime.DirichletRuntime;
import com.tapsdk.tapad.internal.runtime.MediationControl;
import com.tapsdk.tapad.internal.runtime.NativeRequestBridge;
import com.tapsdk.tapad.internal.runtime.PublisherSettings;
import com.tapsdk.tapad.internal.runtime.RuntimeConfigApplier;
import com.tapsdk.tapad.internal.storage.TapCache;
import com.tapsdk.tapad.internal.telemetry.NetworkStatus;
import com.tapsdk.tapad.internal.telemetry.TelemetryDispatcher;
import com.tapsdk.tapad.internal.utils.AppInfo;
import com.tapsdk.tapad.internal.utils.InstallIdProvider;
import com.tapsdk.tapad.internal.utils.ThreadUtils;
import com.tapsdk.tapad.group.utils.DirichletADLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Coordinates SDK initialization: core start, control fetch and adapter bootstrap.
 */
public final class InitCoordinator {
    /**
     * Incremented once per initialize; its current value is the only id isLatestRequest accepts,
     * so starting a new init makes every earlier id stale. Ids start at 1, which keeps 0 free to
     * mean "no session".
     */
    public final AtomicLong requestCounter = new AtomicLong();
    /**
     * Lazily created by getFallbackController; receives sessions from claimed (non-direct) configs
     * and reports results through emitInitFailure.
     */
    public volatile AdapterRegistry fallbackController;
    /**
     * Lazily created by getAdapterController; runs direct-init sessions and reports results
     * through finishInit.
     */
    public volatile AdapterRegistry adapterController;
    /**
     * Assigned a listener only by applyAdapterList and cleared when it is used or the session
     * ends, so it fires at most once per session.
     */
    public volatile DirichletSdk.InitListener initListener;
    /**
     * Config of the active session; fetchClaimedConfig does nothing while it is null.
     */
    public volatile DirichletAdConfig activeConfig;
    /**
     * Request id of the session that went through applyAdapterList, or 0 when there is none;
     * isActiveSession compares against it.
     */
    public volatile long activeSessionId;

    /**
     * Synchronized so the counter bump and the state reset cannot interleave with another
     * initialize, failInit or applyAdapterList. The result is not returned here: runtime startup
     * is handed off, and adapter stages report through the registries or failInit later.
     */
    public final synchronized void initialize(InitTimeoutListener timeoutListener, Context context, DirichletAdConfig dirichletAdConfig) {
        if (dirichletAdConfig.mIsDebug) {
            DirichletADLogger.setIsDebug(true);
        }
        // Storage and app info are initialized on every call, before the telemetry and runtime
        // steps.
        TapCache.init(context);
        AppInfo.init(context);
        long mediaId = dirichletAdConfig.mMediaId;
        // Set up the shared telemetry core once; a failed attempt may be retried on the next init.
        if (FactReporter.telemetry == null && context != null) {
            // compareAndSet lets a single thread build the core; a concurrent caller skips setup
            // instead of waiting, so it may continue with telemetry still null.
            if (FactReporter.initializing.compareAndSet(false, true)) {
                try {
                    Context applicationContext = context.getApplicationContext();
                    // Without an application context nothing is set and nothing is thrown, so a
                    // later init tries the setup again.
                    if (applicationContext != null) {
                        Context appContext = applicationContext.getApplicationContext();
                        TelemetryDispatcher telemetry;
                        if (appContext != null) {
                            NetworkStatus.instance.attach(appContext);
                            String installId = InstallIdProvider.getInstance(appContext).getInstallId();
                            HashMap deviceInfo = DeviceInfoCollector.getBaseParams(appContext);
                            telemetry = new TelemetryDispatcher(appContext, "dirichlet_adn", installId, deviceInfo,
                                    false);
                            // A dispatcher that reports itself disabled is treated the same as no
                            // dispatcher.
                            if (!telemetry.enabled) {
                                telemetry = null;
                            }
                        } else {
                            telemetry = null;
                        }
                        if (telemetry == null) {
                            // Throwing routes every unavailable case into the catch below, which
                            // leaves telemetry null.
                            throw new IllegalStateException("Rust telemetry core is unavailable");
                        }
                        // The media id of the first successful setup becomes the default; later
                        // inits with another media id skip this block once telemetry is set, so it
                        // stays unchanged.
                        FactReporter.defaultMediaId = mediaId;
                        FactReporter.telemetry = telemetry;
                    }
                } catch (Throwable e) {
                    FactReporter.telemetry = null;
                } finally {
                    FactReporter.initializing.set(false);
                }
            }
        }
        AppLifecycleTracker.instance.register(context);
        // Register the platform-effects applier before the runtime is started.
        DirichletRuntime.getInstance().putEventListener(
                "onCoreMediationPlatformEffects",
                RuntimeConfigApplier.applier);
        // A fresh id makes every in-flight stage of the previous request stale, because each stage
        // rechecks isLatestRequest or isActiveSession.
        long requestId = requestCounter.incrementAndGet();
        // The old session is dropped before the new runtime starts; applyAdapterList fills these
        // three fields again for this request.
        activeSessionId = 0;
        initListener = null;
        activeConfig = null;
        // Both registries are created here if absent and then invalidated, so sessions from the
        // previous request stop. The context only matters if a registry is created now.
        getAdapterController(context).invalidate();
        getFallbackController(context).invalidate();
        // Runtime startup reports through an InitErrorReporter bound to this request id, config,
        // context and timeout listener.
        MediationControl.startRuntime(
                context,
                requestId,
                dirichletAdConfig,
                new InitErrorReporter(this, requestId, context, dirichletAdConfig, timeoutListener));
    }

    /**
     * Runs only when PublisherSettings accepts the event. The merged global settings are then
     * fetched from the core and pushed to whichever registries exist. The work happens on the
     * runtime worker thread: inline if already there, otherwise posted.
     */
    public final void dispatchEvent(String eventType, String eventData) {
        if (!PublisherSettings.installBundleAndSync(eventType, eventData)) {
            return;
        }
        DirichletRuntime runtime = DirichletRuntime.getInstance();
        // Apply the merged global settings to both adapter registries.
        Runnable syncAndApply = () -> {
            ApiResult result = NativeRequestBridge.syncGlobalSettings();
            // A failed sync applies nothing and reports nothing.
            if (result.isSuccess()) {
                // Each volatile field is read once into a local so the null check and the call use
                // the same registry.
                AdapterRegistry adapter = adapterController;
                if (adapter != null) {
                    adapter.applySettings(result.body, eventType, eventData);
                }
                AdapterRegistry fallback = fallbackController;
                if (fallback != null) {
                    fallback.applySettings(result.body, eventType, eventData);
                }
            }
        };
        if (runtime.isOnWorkerThread()) {
            syncAndApply.run();
        } else {
            runtime.postToWorker(syncAndApply);
        }
    }

    /**
     * Double-checked lazy creation: the unlocked read of the volatile field skips locking once a
     * registry exists, and the second read under the lock stops two threads from each creating
     * one. The context is used only by the creating call.
     */
    public final AdapterRegistry getFallbackController(Context context) {
        AdapterRegistry controller = fallbackController;
        if (controller != null) {
            return controller;
        }
        synchronized (this) {
            controller = fallbackController;
            if (controller != null) {
                return controller;
            }
            // Its completion callback is emitInitFailure, so fallback results never reach the init
            // listener.
            controller = new AdapterRegistry(context, this::emitInitFailure);
            fallbackController = controller;
            return controller;
        }
    }

    /**
     * Completion callback of the adapter registry. Results for a request that is not the active
     * session are dropped. The listener is taken and cleared first, so a second callback for the
     * same session notifies nobody. A failure ends the session; a success keeps it active, which
     * later lets fetchClaimedConfig proceed.
     */
    public final synchronized void finishInit(long requestId, boolean ok, int code, String message) {
        if (!isActiveSession(requestId)) {
            return;
        }
        DirichletSdk.InitListener listener = initListener;
        initListener = null;
        if (!ok) {
            activeSessionId = 0;
        }
        if (listener == null) {
            return;
        }
        if (ok) {
            listener.onInitSuccess();
        } else {
            listener.onInitFail(code, message);
        }
    }

    /**
     * True only for the id from the newest initialize. Example: after three initialize calls the
     * counter is 3, so ids 1 and 2 are stale, and 0 or negative ids never match.
     */
    public final boolean isLatestRequest(long requestId) {
        return requestId > 0 && requestCounter.get() == requestId;
    }

    /**
     * Turns the control object into one AdapterSession per adapter. When initialize_direct is
     * true, an AD_TAP session built from the publisher config comes first; then each
     * adapter_commands entry adds a third-party session built from its own fields. A missing
     * required key throws JSONException, and an unknown network, AD_TAP, or a network without an
     * entry in allowedAdapters throws IllegalArgumentException, so one bad entry fails the whole
     * list.
     */
    public static ArrayList<AdapterSession> buildAdapterList(
            JSONObject control,
            DirichletAdConfig config,
            JSONObject settings,
            Map<AdNetworkType, AdNetworkInfo> allowedAdapters) throws JSONException {
        ArrayList<AdapterSession> result = new ArrayList<>();
        // Without the key the toast flag defaults to true; one value is shared by all sessions.
        boolean showVersionMismatchToast = control.optBoolean(
                "show_adn_version_mismatch_toast",
                true);
        // getBoolean makes initialize_direct required; if it is missing a JSONException is thrown.
        if (control.getBoolean("initialize_direct")) {
            AdNetworkType adNetworkType = AdNetworkType.AD_TAP;
            DirichletAdCustomController controller = requireAdapterConfigFacts(config);
            // The settings are loaded again before each session is built, once per session.
            AdapterConfigLoader.load(settings);
            String mediaId = String.valueOf(config.mMediaId);
            String mediaKey = config.mMediaKey;
            String effectiveData = settings.getString("effective_data");
            boolean personalizedAdEnabled = settings.getBoolean("is_personalized_ad_enabled");
            // The AD_TAP session uses the publisher's own media id and key and fixed values where
            // a third-party entry reads command fields, such as channel 999; mac address use
            // depends on the controller alone.
            AdapterInitConfig adapterInitConfig = new AdapterInitConfig(
                    mediaId,
                    config.mMediaName,
                    mediaKey,
                    config.mTapClientId,
                    effectiveData,
                    999L,
                    controller.isCanUsePhoneState(),
                    controller.isCanUseWifiState(),
                    controller.isCanUseWriteExternal(),
                    controller.alist(),
                    config.mIsDebug,
                    controller.isCanUseAndroidId(),
                    controller.isCanUseLocation(),
                    config.shakeEnabled,
                    true, // record audio
                    true, // show notify
                    controller.isCanUsePhoneMacAddress(),
                    true, // personal server ad
                    personalizedAdEnabled,
                    true, // adx server ad
                    true, // listening install
                    0, // theme
                    4, // direct download net type
                    false, // multi process
                    true, // soate
                    new ControllerDeviceSource(controller),
                    new CustomControllerAdapter(controller));
            // AD_TAP is detected here directly rather than through allowedAdapters, and its
            // runtime version gate is kept.
            result.add(createAdapterSession(
                    adNetworkType,
                    adapterInitConfig,
                    false,
                    showVersionMismatchToast,
                    AdNetworkConfigs.detect(
                            adNetworkType,
                            new AdNetworkClassLoader(AdNetworkConfigs.class.getClassLoader()),
                            false)));
        }
        JSONArray arr = control.getJSONArray("adapter_commands");
        for (int i = 0; i < arr.length(); i++) {
            JSONObject item = arr.getJSONObject(i);
            AdNetworkType adNetworkType = AdNetworkType.getAdNetworkForValue(item.getInt("network_type"));
            // Requiring a non-null detection result also guarantees the allowedAdapters lookup
            // passed to createAdapterSession below is non-null.
            if (adNetworkType == AdNetworkType.AD_UNKOWN || adNetworkType == AdNetworkType.AD_TAP || allowedAdapters == null || allowedAdapters.get(adNetworkType) == null) {
                throw new IllegalArgumentException("unsupported adapter network");
            }
            DirichletAdCustomController controller = requireAdapterConfigFacts(config);
            AdapterConfigLoader.load(settings);
            // Third-party sessions use the network's own media id and an empty media key.
            String networkMediaId = item.getString("network_media_id");
            String effectiveData = settings.getString("effective_data");
            long channel = item.getLong("channel");
            boolean canUseRecordAudio = item.getBoolean("is_can_user_record_audio");
            boolean isAllowShowNotify = item.getBoolean("is_allow_show_notify");
            boolean canUsePhoneMacAddress = item.getBoolean("is_can_use_phone_mac_address");
            boolean isPersonalSeverAd = item.getBoolean("is_personal_sever_ad");
            boolean isAdxServerAd = item.getBoolean("is_adx_server_ad");
            boolean isCanListeningInstall = item.getBoolean("is_can_listening_install");
            boolean personalizedAdEnabled = settings.getBoolean("is_personalized_ad_enabled");
            int theme = item.getInt("theme");
            int directDownloadNetType = item.getInt("direct_download_net_type");
            boolean isSupportMultiProcess = item.getBoolean("is_support_multi_process");
            boolean isSoate = item.getBoolean("is_soate");
            // Mac address use needs both the command flag and the controller's consent;
            // sdk_version_no_limited true drops the runtime version gate in createAdapterSession.
            result.add(createAdapterSession(
                    adNetworkType,
                    new AdapterInitConfig(
                            networkMediaId,
                            config.mMediaName,
                            "",
                            config.mTapClientId,
                            effectiveData,
                            channel,
                            controller.isCanUsePhoneState(),
                            controller.isCanUseWifiState(),
                            controller.isCanUseWriteExternal(),
                            controller.alist(),
                            config.mIsDebug,
                            controller.isCanUseAndroidId(),
                            controller.isCanUseLocation(),
                            config.shakeEnabled,
                            canUseRecordAudio,
                            isAllowShowNotify,
                            canUsePhoneMacAddress && controller.isCanUsePhoneMacAddress(),
                            isPersonalSeverAd,
                            personalizedAdEnabled,
                            isAdxServerAd,
                            isCanListeningInstall,
                            theme,
                            directDownloadNetType,
                            isSupportMultiProcess,
                            isSoate,
                            new ControllerDeviceSource(controller),
                            new CustomControllerAdapter(controller)),
                    item.getBoolean("sdk_version_no_limited"),
                    showVersionMismatchToast,
                    allowedAdapters.get(adNetworkType)));
        }
        return result;
    }

    /**
     * Wraps a config with capability facts from detection. The legacy min version becomes "" when
     * no legacy config exists. A network not found through the registry throws
     * IllegalStateException before any flags are built.
     */
    public static AdapterSession createAdapterSession(
            AdNetworkType type,
            AdapterInitConfig config,
            boolean skipRuntimeVersionGate,
            boolean showVersionMismatchToast,
            AdNetworkInfo v2Info) {
        AdNetworkConfig legacyInfo = AdNetworkConfigs.findConfig(type);
        String minVersion = legacyInfo == null ? "" : legacyInfo.minVersion;
        if (!v2Info.registryDetected) {
            throw new IllegalStateException("packaging-only capability requires registry detection");
        }
        // Base bits are always set; each supported format adds one more bit.
        int capabilities = 0x21;
        // Example: feed and draw video supported, nothing else: 0x21 | 0x02 | 0x10 = 0x33.
        if (v2Info.supportsFeed) {
            capabilities |= 0x02;
        }
        if (v2Info.supportsFullscreenVideo) {
            capabilities |= 0x04;
        }
        // Interstitial counts only when it is both supported and enabled.
        if (v2Info.supportsInterstitial && v2Info.interstitialEnabled) {
            capabilities |= 0x08;
        }
        if (v2Info.supportsDrawVideo) {
            capabilities |= 0x10;
        }
        // A skipped version gate is recorded as min runtime version 0, and a null type as value 0.
        AdapterCapabilityFlags capabilityFlags = new AdapterCapabilityFlags(v2Info.type == null ? 0 : v2Info.type.getValue(), capabilities, skipRuntimeVersionGate ? 0 : v2Info.minRuntimeVersion, v2Info.versionCode, v2Info.minVersionCode, v2Info.versionName, v2Info.sdkVersion, v2Info.adapterClassName);
        return new AdapterSession(type, config, minVersion, capabilityFlags, showVersionMismatchToast);
    }

    /**
     * Every session reads its permission flags from the custom controller, so both it and the
     * config are required; the IllegalArgumentException thrown otherwise surfaces in
     * commitAdapterInit as code -9606.
     */
    private static DirichletAdCustomController requireAdapterConfigFacts(DirichletAdConfig config) {
        if (config == null || config.mCustomController == null) {
            throw new IllegalArgumentException("missing SDK config facts");
        }
        return config.mCustomController;
    }

    /**
     * Posts fetchClaimedConfig for this request to the runtime worker, passing the application
     * context when one exists and the Activity otherwise. If the post is rejected, only an
     * adapter-init diagnostic with -9502 is emitted.
     */
    public final void initAsync(Activity context, long requestId) {
        Context initContext = context;
        Context appCtx = context.getApplicationContext();
        if (appCtx != null) {
            initContext = appCtx;
        }
        Context finalInitContext = initContext;
        boolean enqueued = DirichletRuntime.getInstance()
                .postToWorker(() -> fetchClaimedConfig(requestId, finalInitContext));
        if (!enqueued) {
            SdkDiagnostics.emit(SdkDiagnostics.Event.ADAPTER_INIT_FAILURE,
                    requestId, 0, 0L, 0L, -9502);
        }
    }

    /**
     * Asks the core whether this request has a claimed adapter config, and runs only for the
     * active session with a stored config. A reply that fails, echoes another origin_id, lacks a
     * Boolean claimed, does not set initialize_direct to false, or lacks adapter_commands becomes
     * code -9617, as does any exception; failures end in a diagnostic, never the listener.
     */
    public final void fetchClaimedConfig(long requestId, Context initContext) {
        if (!isActiveSession(requestId)) {
            return;
        }
        final DirichletAdConfig config = activeConfig;
        if (config == null) {
            return;
        }
        ApiResult configResult;
        try {
            configResult = NativeRequestBridge.callCore(
                    NativeRequestBridge.getCoreModule(),
                    new JSONObject()
                            .put("origin_id", requestId),
                    121);
            // initialize_direct defaults to true here so an absent key is rejected; this path
            // accepts only non-direct configs. Example: a reply for request 5 carrying origin_id 4
            // is rejected.
            if (!configResult.isSuccess()
                    || configResult.body.optLong("origin_id", 0) != requestId
                    || !(configResult.body.opt("claimed") instanceof Boolean)
                    || configResult.body.optBoolean("initialize_direct", true)
                    || configResult.body.optJSONArray("adapter_commands") == null) {
                configResult = new ApiResult(-9617);
            }
        } catch (Throwable throwable) {
            configResult = new ApiResult(-9617);
        }
        if (!configResult.isSuccess()) {
            SdkDiagnostics.emit(SdkDiagnostics.Event.ADAPTER_INIT_FAILURE, requestId, 0, 0L, 0L, configResult.code);
            return;
        }
        // claimed false is a valid answer that starts nothing. The null listener and the
        // non-direct control send this work to the fallback registry.
        if (configResult.body.optBoolean("claimed", false)) {
            startAdapterInit(initContext, requestId, config, configResult.body, null);
        }
    }

    /**
     * Detection runs on a background thread through prepareAdapterMap. Errors on a direct init go
     * to failInit and the given listener; on a non-direct init they only emit diagnostics.
     * Example: a rejected background post reports -9505 on either path.
     */
    public final void startAdapterInit(Context initContext, long requestId, DirichletAdConfig config,
            JSONObject control, DirichletSdk.InitListener failureListener) {
        // A missing initialize_direct means non-direct here, the opposite of fetchClaimedConfig's
        // default.
        boolean directInit = control.optBoolean("initialize_direct", false);
        DirichletRuntime runtime = DirichletRuntime.getInstance();
        boolean enqueued = ThreadUtils.runInBackground(() -> prepareAdapterMap(
                requestId, directInit, control, failureListener, runtime, config, initContext));
        if (!enqueued) {
            if (directInit) {
                failInit(requestId, failureListener, -9505,
                        "adapter initialization preparation failed");
            } else {
                SdkDiagnostics.emit(SdkDiagnostics.Event.ADAPTER_INIT_FAILURE,
                        requestId, 0, 0L, 0L, -9505);
            }
        }
    }

    /**
     * Detects each adapter_commands network, collects the results, then posts commitAdapterInit to
     * the runtime worker. A direct init is checked against the latest request only, because its
     * session becomes active later in applyAdapterList; a non-direct init must belong to the
     * active session.
     */
    public final void prepareAdapterMap(long requestId, boolean directInit, JSONObject control,
            DirichletSdk.InitListener failureListener, DirichletRuntime runtime,
            DirichletAdConfig config, Context initContext) {
        if (directInit ? !isLatestRequest(requestId) : !isActiveSession(requestId)) {
            return;
        }
        Map<AdNetworkType, AdNetworkInfo> detectedNetworks = new EnumMap<>(AdNetworkType.class);
        try {
            JSONArray arr = control.getJSONArray("adapter_commands");
            for (int i = 0; i < arr.length(); ++i) {
                // Rechecked on each entry so a superseded request stops between detections.
                if (directInit ? !isLatestRequest(requestId) : !isActiveSession(requestId)) {
                    return;
                }
                JSONObject item = arr.getJSONObject(i);
                AdNetworkType adNetworkType =
                        AdNetworkType.getAdNetworkForValue(item.getInt("network_type"));
                // AD_TAP is rejected here because buildAdapterList adds it on its own when
                // initialize_direct is set.
                if (adNetworkType == AdNetworkType.AD_UNKOWN || adNetworkType == AdNetworkType.AD_TAP) {
                    throw new IllegalArgumentException("invalid third-party network");
                }
                AdNetworkInfo adInfo = AdNetworkConfigs.detect(
                        adNetworkType,
                        new AdNetworkClassLoader(AdNetworkConfigs.class.getClassLoader()),
                        false);
                // The EnumMap keeps one result per network; a repeated network overwrites the
                // earlier result, while buildAdapterList still builds a session for each entry.
                detectedNetworks.put(adNetworkType, adInfo);
            }
        } catch (Throwable throwable) {
            // Any parse or detection failure reports -9606.
            if (directInit) {
                failInit(requestId, failureListener, -9606,
                        "adapter initialization preparation failed");
            } else {
                SdkDiagnostics.emit(SdkDiagnostics.Event.ADAPTER_INIT_FAILURE,
                        requestId, 0, 0L, 0L, -9606);
            }
            return;
        }
        // Posting to the runtime worker makes the core calls in commitAdapterInit run there.
        boolean enqueued =
                runtime.postToWorker(() -> commitAdapterInit(requestId, directInit, detectedNetworks,
                        config, failureListener, control, initContext));
        if (!enqueued) {
            if (directInit) {
                failInit(requestId, failureListener, -9502,
                        "adapter initialization preparation failed");
            } else {
                SdkDiagnostics.emit(SdkDiagnostics.Event.ADAPTER_INIT_FAILURE,
                        requestId, 0, 0L, 0L, -9502);
            }
        }
    }

    /**
     * Sends the detected capabilities and SDK versions to the core, then syncs settings: base data
     * from the config for a direct init, global settings otherwise. Those settings feed
     * buildAdapterList, and the sessions go to the adapter registry for a direct init or the
     * fallback registry for a claimed one.
     */
    public final void commitAdapterInit(long requestId, boolean directInit,
            Map<AdNetworkType, AdNetworkInfo> detectedNetworks, DirichletAdConfig config,
            DirichletSdk.InitListener failureListener, JSONObject control,
            Context initContext) {
        // Rechecked because the request may have been superseded while the task waited in the
        // queue.
        if (directInit ? !isLatestRequest(requestId) : !isActiveSession(requestId)) {
            return;
        }
        try {
            ApiResult originSyncResult = NativeRequestBridge.syncOriginAdapter(
                    requestId,
                    MediationControl.buildNetworkCapabilities(detectedNetworks),
                    MediationControl.buildSdkVersionFacts(detectedNetworks));
            // Both calls run even if the first fails, and the origin sync error is reported ahead
            // of the settings error.
            ApiResult settingsSyncResult = directInit
                    ? NativeRequestBridge.sendBaseData(config.data)
                    : NativeRequestBridge.syncGlobalSettings();
            if (!originSyncResult.isSuccess() || !settingsSyncResult.isSuccess()) {
                // Example: origin sync fails with -1 and settings with -2; -1 is reported.
                int errorCode = !originSyncResult.isSuccess()
                        ? originSyncResult.code
                        : settingsSyncResult.code;
                if (directInit) {
                    failInit(requestId, failureListener, errorCode, "adapter initialization preparation failed");
                } else {
                    SdkDiagnostics.emit(SdkDiagnostics.Event.ADAPTER_INIT_FAILURE,
                            requestId, 0, 0L, 0L, errorCode);
                }
                return;
            }
            JSONObject settings = settingsSyncResult.body;
            ArrayList<AdapterSession> adapterSessions =
                    buildAdapterList(control, config, settings, detectedNetworks);
            // The last check and the hand-off share the coordinator lock with initialize and
            // failInit, so a new initialize cannot run between them.
            synchronized (this) {
                if (directInit ? !isLatestRequest(requestId) : !isActiveSession(requestId)) {
                    return;
                }
                if (directInit) {
                    applyAdapterList(requestId, initContext, config, adapterSessions, failureListener);
                } else {
                    // Starting the fallback registry leaves activeSessionId, activeConfig and the
                    // listener unchanged.
                    getFallbackController(initContext).startInit(requestId, adapterSessions);
                }
            }
        } catch (Throwable throwable) {
            // Any exception, including one from buildAdapterList, reports -9606.
            if (directInit) {
                failInit(requestId, failureListener, -9606,
                        "adapter initialization preparation failed");
            } else {
                SdkDiagnostics.emit(SdkDiagnostics.Event.ADAPTER_INIT_FAILURE,
                        requestId, 0, 0L, 0L, -9606);
            }
        }
    }

    /**
     * Makes the request the active session: stores its config and listener, then starts the
     * adapter registry with a sorted copy, leaving the caller's list unchanged. Session order
     * comes from AdapterSessionComparator. The fields are set before startInit, so a finishInit
     * callback for this request finds the session active.
     */
    public final synchronized void applyAdapterList(
            long requestId,
            Context context,
            DirichletAdConfig config,
            ArrayList<AdapterSession> adapterList,
            DirichletSdk.InitListener listener) {
        if (!isLatestRequest(requestId)) {
            return;
        }
        activeConfig = config;
        ArrayList<AdapterSession> sortedAdapterList = new ArrayList<>(adapterList);
        Collections.sort(sortedAdapterList, new AdapterSessionComparator());
        initListener = listener;
        activeSessionId = requestId;
        getAdapterController(context).startInit(requestId, sortedAdapterList);
    }

    /**
     * Same double-checked creation as getFallbackController; completions go to finishInit, which
     * notifies the init listener.
     */
    public final AdapterRegistry getAdapterController(Context context) {
        AdapterRegistry controller = adapterController;
        if (controller != null) {
            return controller;
        }
        synchronized (this) {
            controller = adapterController;
            if (controller != null) {
                return controller;
            }
            controller = new AdapterRegistry(context, this::finishInit);
            adapterController = controller;
            return controller;
        }
    }

    /**
     * Fallback registry callback: only failures of the active session are reported, as a
     * diagnostic; successes and stale ids are ignored, and the session and listener stay
     * unchanged.
     */
    public final void emitInitFailure(long requestId, boolean ok, int code, String message) {
        if (!isActiveSession(requestId) || ok) {
            return;
        }
        SdkDiagnostics.emit(SdkDiagnostics.Event.ADAPTER_INIT_FAILURE,
                requestId, 0, 0L, 0L, code);
    }

    /**
     * Ends a direct init that failed during preparation. Only the latest request can fail this
     * way; it clears the session, invalidates the registries that exist without creating missing
     * ones, and notifies the given listener rather than initListener. A null or empty message is
     * replaced by a built-in default.
     */
    public final synchronized void failInit(long requestId, DirichletSdk.InitListener listener, int code, String message) {
        if (!isLatestRequest(requestId)) {
            return;
        }
        activeSessionId = 0;
        initListener = null;
        activeConfig = null;
        AdapterRegistry adapter = adapterController;
        if (adapter != null) {
            adapter.invalidate();
        }
        AdapterRegistry fallback = fallbackController;
        if (fallback != null) {
            fallback.invalidate();
        }
        if (listener == null) {
            return;
        }
        listener.onInitFail(code, TextUtils.isEmpty(message) ? "共享 Rust mediation control 不可用" : message);
    }

    /**
     * All three must hold: a positive id, equal to the session set by applyAdapterList, and still
     * the newest request. Example: session 4 stops being active as soon as initialize bumps the
     * counter to 5, even before activeSessionId is cleared.
     */
    public final boolean isActiveSession(long requestId) {
        return requestId > 0 && activeSessionId == requestId && isLatestRequest(requestId);
    }

}
