/*
 * Serves as the single process-wide entry point of the ad mediation layer. init wires up storage,
 * dynamic parameters, device IDs, user agent, tracking, media and space configs, lifecycle
 * tracking and the reward bridge, and it records the media ID and config. Each ad load either
 * derives a request ID from that media ID and the space ID or takes one from the caller. It then
 * builds a fresh pool, a type-specific listener adapter and an AdsLoadRunnable and runs them
 * inside ThreadManager.syncExecute. Media global settings and third-party SDK versions are held
 * here and shared through the one instance.
 */
package com.tapsdk.tapad.group.config;

import android.content.Context;
import android.util.Pair;

import com.tapsdk.tapad.internal.oaid.OaidManager;
import com.tapsdk.tapad.internal.AppContextHolder;
import com.tapsdk.tapad.MediaGlobalSettings;
import com.tapsdk.tapad.group.AdNetworkType;
import com.tapsdk.tapad.group.AdType;
import com.tapsdk.tapad.group.AdsLoadRunnable;
import com.tapsdk.tapad.group.DirichletAdConfig;
import com.tapsdk.tapad.group.DirichletAdNative;
import com.tapsdk.tapad.group.DirichletAdRequest;
import com.tapsdk.tapad.group.DirichletSdk;
import com.tapsdk.tapad.group.IAdIpc;
import com.tapsdk.tapad.group.ads.AdsPool;
import com.tapsdk.tapad.group.ads.DirichletBannerAd;
import com.tapsdk.tapad.group.ads.DirichletExpressFeedAd;
import com.tapsdk.tapad.group.ads.DirichletInterstitialAd;
import com.tapsdk.tapad.group.ads.DirichletNativeFeedAd;
import com.tapsdk.tapad.group.ads.DirichletRewardVideoAd;
import com.tapsdk.tapad.group.ads.DirichletSplashAd;
import com.tapsdk.tapad.group.ads.DirichletBannerInnerAd;
import com.tapsdk.tapad.group.ads.DirichletExpressFeedInnerAd;
import com.tapsdk.tapad.group.ads.DirichletInterstitialInnerAd;
import com.tapsdk.tapad.group.ads.DirichletNativeFeedInnerAd;
import com.tapsdk.tapad.group.ads.DirichletRewardVideoInnerAd;
import com.tapsdk.tapad.group.ads.DirichletSplashInnerAd;
import com.tapsdk.tapad.group.ads.RewardCapsuleProcessBridge;
import com.tapsdk.tapad.group.http.infos.DirichletRequest;
import com.tapsdk.tapad.group.model.OaidModel;
import com.tapsdk.tapad.group.storage.SafeSP;
import com.tapsdk.tapad.group.tracking.TrackingManager;
import com.tapsdk.tapad.internal.platform.AppLifecycleTracker;
import com.tapsdk.tapad.group.utils.DirichletADLogger;
import com.tapsdk.tapad.group.utils.LuaScriptManager;
import com.tapsdk.tapad.group.utils.UserAgentStrategy;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class DirichletSdkImpl {

    /**
     * Volatile so that the double-checked locking in getInstance hands a fully constructed object
     * to threads that skip the lock.
     */
    private volatile static DirichletSdkImpl instance;

    /**
     * Set only by init and null before it, which is why putMediaGlobalSettings checks it; update
     * uses it only after its config guard, and init sets both together.
     */
    public ConfigHelper configHelper;

    /**
     * Null until init runs; update treats that null as a sign that init has not happened and
     * ignores the config it is given.
     */
    private volatile DirichletAdConfig dirichletAdConfig = null;

    /**
     * Volatile because request IDs are built from it on caller threads while init and update may
     * change it; it stays 0 until init, so IDs made earlier carry a media ID of 0.
     */
    public volatile long mMediaId;
    // 是否聚合模式
    boolean isAggregated = false;

    public static long minaId;

    /**
     * Maps each ad network to a pair whose first value is the network SDK version and whose second
     * is the adapter version, as setThirdSdkVersion stores them; being concurrent, writers need no
     * lock.
     */
    private final Map<AdNetworkType, Pair<String, String>> versionMap = new ConcurrentHashMap<>();

    /**
     * Created once with the instance and never replaced; the synchronized methods below read and
     * change this one object.
     */
    private final MediaGlobalSettings mediaGlobalSettings = new MediaGlobalSettings();

    public static final String MEDIA_GLOBAL_SETTINGS = "media_global_settings";

    /**
     * SDK初始化
     *
     * @param context 上下文
     * @param config  配置项
     */
    public synchronized void init(Context context, DirichletAdConfig config, DirichletSdk.InitListener listener, boolean isAggregated) {
        // Debug logging is only ever switched on here, never off, so a later init with debug false
        // leaves it enabled.
        if (config.mIsDebug) {
            DirichletADLogger.setIsDebug(true);
        }
        SafeSP.initialize(context);
        // The dynamic parameter manager must be initialised before the tracking registration
        // below, which reads its device decision context.
        MediationDynamicParamManager.getInstance().init(context);

        // The media ID and config are stored before the config helper loads media configs, so
        // request IDs and getDirichletAdConfig already show the new values while that loading
        // runs.
        this.mMediaId = config.mMediaId;
        this.dirichletAdConfig = config;
        this.configHelper = ConfigHelper.getInstance();

        // Passes true only when a custom controller is present and reports that it may use phone
        // state; a missing controller yields false.
        OaidManager.instance.setLimitTracking(config.mCustomController != null && config.mCustomController.isCanUsePhoneState());

        OaidModel.prefetchAllOaids(context);

        // 初始化埋点功能
        UserAgentStrategy.get().init(context);
        // The value returned by getUASync is discarded, so the call is made only for its effect on
        // the strategy.
        UserAgentStrategy.get().getUASync();

        // Tracking is initialised with two null arguments and is then given the device decision
        // context from the dynamic parameter manager.
        TrackingManager.getInstance().init(context, null, null);
        TrackingManager.getInstance().registerSiriusDeviceDecisions(
            MediationDynamicParamManager.getInstance().getDeviceDecisionContext()
        );

        // Media configs receive the init listener and the aggregation flag; space configs are
        // loaded straight after with the same context and config.
        this.configHelper.initMediaConfigs(context, config, listener, isAggregated);
        this.configHelper.initSpaceConfigs(context, config);

        // 提前创建 Lua 脚本管理器
        LuaScriptManager.getInstance();

        AppLifecycleTracker.instance.register(context);

        RewardCapsuleProcessBridge.getInstance().init(context);
    }

    /**
     * Overloads without a request ID build one from the current media ID and the request's space
     * ID, then delegate to the matching overload; a null request fails here on request.spaceId.
     */
    public void loadBannerAd(Context context, DirichletAdRequest request, DirichletAdNative.BannerAdListener listener) {
        String requestId = this.createAdRequestId(request.spaceId);
        this.loadBannerAd(context, request, requestId, listener);
    }

    /**
     * Same pattern as loadBannerAd, for express feed ads.
     */
    public void loadExpressFeedAd(Context context, DirichletAdRequest request, DirichletAdNative.NativeExpressAdListener listener) {
        String requestId = this.createAdRequestId(request.spaceId);
        this.loadExpressFeedAd(context, request, requestId, listener);
    }

    /**
     * Same pattern as loadBannerAd, for interstitial ads.
     */
    public void loadInterstitialAd(Context context, DirichletAdRequest request, DirichletAdNative.InterstitialAdListener listener) {
        String requestId = this.createAdRequestId(request.spaceId);
        this.loadInterstitialAd(context, request, requestId, listener);
    }

    /**
     * Same pattern as loadBannerAd, for native feed ads.
     */
    public void loadNativeFeedAd(Context context, DirichletAdRequest request, DirichletAdNative.NativeFeedAdListener listener) {
        String requestId = this.createAdRequestId(request.spaceId);
        this.loadNativeFeedAd(context, request, requestId, listener);
    }

    /**
     * Same pattern as loadBannerAd, for reward video ads.
     */
    public void loadRewardVideoAd(Context context, DirichletAdRequest request, DirichletAdNative.RewardVideoAdListener listener) {
        String requestId = this.createAdRequestId(request.spaceId);
        this.loadRewardVideoAd(context, request, requestId, listener);
    }

    /**
     * Same pattern as loadBannerAd, for splash ads.
     */
    public void loadSplashAd(Context context, DirichletAdRequest request, DirichletAdNative.SplashAdListener listener) {
        String requestId = this.createAdRequestId(request.spaceId);
        this.loadSplashAd(context, request, requestId, listener);
    }

    /**
     * Runs inside ThreadManager.syncExecute. A null context returns silently, so the caller gets
     * neither a load nor an error callback. Every call gets its own AdsPool and
     * BannerLoadListener, and the runnable is run directly inside the lambda.
     */
    public void loadBannerAd(Context context, DirichletAdRequest request, String requestId, DirichletAdNative.BannerAdListener listener) {
        ThreadManager.syncExecute(() -> {
            if (context == null) {
                return;
            }

            AdsPool<DirichletBannerInnerAd, DirichletBannerAd> adsPool = new AdsPool<>();

            IAdIpc.IAdsLoadListener<DirichletBannerInnerAd> bannerListener = new BannerLoadListener(listener);

            // The request ID is passed through unchanged, so with this overload the caller decides
            // which ID the load uses.
            AdsLoadRunnable<DirichletBannerInnerAd, DirichletBannerAd> runnable = new AdsLoadRunnable<>(context, AdType.Banner, request, bannerListener, adsPool, requestId);
            runnable.run();
        });
    }

    /**
     * Same flow as the banner overload, with the express adapter and AdType.ExpressFeedAd; on
     * success the listener receives every returned ad as a list.
     */
    public void loadExpressFeedAd(Context context, DirichletAdRequest request, String requestId, DirichletAdNative.NativeExpressAdListener listener) {
        ThreadManager.syncExecute(() -> {
            if (context == null) {
                return;
            }

            AdsPool<DirichletExpressFeedInnerAd, DirichletExpressFeedAd> adsPool = new AdsPool<>();

            IAdIpc.IAdsLoadListener<DirichletExpressFeedInnerAd> expressListener = new NativeExpressLoadListener(listener);

            AdsLoadRunnable<DirichletExpressFeedInnerAd, DirichletExpressFeedAd>
                    runnable = new AdsLoadRunnable<>(context, AdType.ExpressFeedAd, request, expressListener, adsPool, requestId);
            runnable.run();
        });
    }

    /**
     * Same flow as the banner overload, with the interstitial adapter and AdType.InterstitialAd;
     * only the first loaded ad reaches the listener.
     */
    public void loadInterstitialAd(Context context, DirichletAdRequest request, String requestId, DirichletAdNative.InterstitialAdListener listener) {
        ThreadManager.syncExecute(() -> {
            if (context == null) {
                return;
            }

            AdsPool<DirichletInterstitialInnerAd, DirichletInterstitialAd> adsPool = new AdsPool<>();

            IAdIpc.IAdsLoadListener<DirichletInterstitialInnerAd> interstitialListener = new InterstitialLoadListener(listener);

            AdsLoadRunnable<DirichletInterstitialInnerAd, DirichletInterstitialAd>
                    runnable = new AdsLoadRunnable<>(context, AdType.InterstitialAd, request, interstitialListener, adsPool, requestId);
            runnable.run();
        });
    }

    /**
     * Same flow as the banner overload, with the native feed adapter and AdType.NativeFeedAd; on
     * success the listener receives all returned ads.
     */
    public void loadNativeFeedAd(Context context, DirichletAdRequest request, String requestId, DirichletAdNative.NativeFeedAdListener listener) {
        ThreadManager.syncExecute(() -> {
            if (context == null) {
                return;
            }

            AdsPool<DirichletNativeFeedInnerAd, DirichletNativeFeedAd> adsPool = new AdsPool<>();

            IAdIpc.IAdsLoadListener<DirichletNativeFeedInnerAd> nativeFeedListener = new NativeFeedLoadListener(listener);

            AdsLoadRunnable<DirichletNativeFeedInnerAd, DirichletNativeFeedAd>
                    runnable = new AdsLoadRunnable<>(context, AdType.NativeFeedAd, request, nativeFeedListener, adsPool, requestId);
            runnable.run();
        });
    }

    /**
     * Same flow as the banner overload, with the reward video adapter and AdType.RewardedAd; only
     * the first loaded ad reaches the listener.
     */
    public void loadRewardVideoAd(Context context, DirichletAdRequest request, String requestId, DirichletAdNative.RewardVideoAdListener listener) {
        ThreadManager.syncExecute(() -> {
            if (context == null) {
                return;
            }

            AdsPool<DirichletRewardVideoInnerAd, DirichletRewardVideoAd> adsPool = new AdsPool<>();

            IAdIpc.IAdsLoadListener<DirichletRewardVideoInnerAd> rewardVideoListener = new RewardVideoLoadListener(listener);

            AdsLoadRunnable<DirichletRewardVideoInnerAd, DirichletRewardVideoAd>
                    runnable = new AdsLoadRunnable<>(context, AdType.RewardedAd, request, rewardVideoListener, adsPool, requestId);
            runnable.run();
        });
    }

    /**
     * Same flow as the banner overload, with the splash adapter and AdType.SplashAd; a null
     * context again ends the call with no callback at all.
     */
    public void loadSplashAd(Context context, DirichletAdRequest request, String requestId, DirichletAdNative.SplashAdListener listener) {
        ThreadManager.syncExecute(() -> {
            if (context == null) {
                return;
            }

            AdsPool<DirichletSplashInnerAd, DirichletSplashAd> adsPool = new AdsPool<>();
            IAdIpc.IAdsLoadListener<DirichletSplashInnerAd> splashListener = new SplashLoadListener(listener);
            AdsLoadRunnable<DirichletSplashInnerAd, DirichletSplashAd> runnable = new AdsLoadRunnable<>(context, AdType.SplashAd, request, splashListener, adsPool, requestId);
            runnable.run();
        });
    }

    // 单例获取
    public static DirichletSdkImpl getInstance() {
        // Double-checked locking: the first check avoids the lock once the instance exists, and
        // the second check inside the lock stops two racing threads from both constructing it.
        if (instance == null) {
            synchronized (DirichletSdkImpl.class) {
                if (instance == null) {
                    instance = new DirichletSdkImpl();
                }
            }
        }
        return instance;
    }

    /**
     * Combines the current mMediaId with the space ID as text, so space 1001 is passed on as
     * "1001"; DirichletRequest decides the format of the result.
     */
    public String createAdRequestId(long spaceId) {
        return DirichletRequest.createRequestId(mMediaId, String.valueOf(spaceId));
    }

    public DirichletAdConfig getDirichletAdConfig() {
        return dirichletAdConfig;
    }

    /**
     * Returns the shared settings object itself, not a copy, so the lock covers only this read.
     */
    public synchronized MediaGlobalSettings getMediaGlobalSettings() {
        return mediaGlobalSettings;
    }

    /**
     * Conversion runs under the instance lock, so it cannot interleave with
     * putMediaGlobalSettings.
     */
    public synchronized JSONObject getMediaGlobalSettingsJson() {
        return mediaGlobalSettings.toJson();
    }

    /**
     * Same as the JSON form: the map is built under the instance lock.
     */
    public synchronized Map<String, String> getMediaGlobalSettingsMap() {
        return mediaGlobalSettings.toMap();
    }

    public String getSdkAdapterVersion(AdNetworkType adnName) {
        // ConcurrentHashMap rejects null keys, so a null network type throws NullPointerException
        // at containsKey; a type with no stored entry gives an empty string.
        Pair<String, String> version = versionMap.containsKey(adnName) ? versionMap.get(adnName) : null;

        if (version == null) {
            return "";
        } else {
            return version.second;
        }
    }

    /**
     * For an entry stored as ("5.0", "5.0.1"), this returns "5.0", while getSdkAdapterVersion
     * returns "5.0.1".
     */
    public String getSdkVersion(AdNetworkType adnName) {
        Pair<String, String> version = versionMap.containsKey(adnName) ? versionMap.get(adnName) : null;

        if (version == null) {
            return "";
        } else {
            return version.first;
        }
    }

    public boolean isAggregated() {
        return isAggregated;
    }

    public synchronized void putMediaGlobalSettings(String key, String value) {
        // Persists only when put returns true, and only after init has set configHelper and an
        // application context is available; otherwise the value is kept in memory alone.
        if (mediaGlobalSettings.put(key, value)) {
            if (configHelper != null && AppContextHolder.appContext != null) {
                configHelper.updateMediaGlobalSetting(AppContextHolder.appContext, key, value);
            }

        }
    }

    public void setThirdSdkVersion(AdNetworkType adnName, String sdkVersion, String adapterVersion) {
        // Replaces any earlier pair for the same network; the order is SDK version first, adapter
        // version second.
        versionMap.put(adnName, new Pair<>(sdkVersion, adapterVersion));
    }

    public synchronized void update(DirichletAdConfig config) {
        // Ignored until init has stored a config and an application context exists, so a config
        // passed in too early is dropped, not queued.
        if (this.dirichletAdConfig == null || AppContextHolder.appContext == null) {
            return;
        }
        // Configs are reloaded only when the media ID changes, with no listener and the
        // aggregation flag set to false; otherwise only the stored config is swapped.
        if (this.mMediaId != config.mMediaId) {
            this.mMediaId = config.mMediaId;

            this.configHelper.initMediaConfigs(AppContextHolder.appContext, config, null, false);
            this.configHelper.initSpaceConfigs(AppContextHolder.appContext, config);
        }
        this.dirichletAdConfig = config;
    }
}
