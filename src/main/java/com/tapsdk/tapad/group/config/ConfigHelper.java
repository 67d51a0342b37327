/*
 * Keeps the process-wide mediation configuration: a media config per ad network, a space config
 * with its ad-code list per space id, and flags for which networks have finished initialising.
 * initMediaConfigs resets all of that state, stores the Tap media config, asks the server for the
 * media config list and starts each available network's manager holder by reflection on its own
 * thread. A shared pending counter and a response flag decide when the caller's InitListener hears
 * success or failure. Space configs arrive later through requestSpaceConfig or initSpaceConfigs,
 * and updateSpaceConfig turns responses into AdSpaceConfig and AdCodeBitConfig objects keyed by
 * space id.
 */
package com.tapsdk.tapad.group.config;

import android.content.Context;
import android.text.TextUtils;

import com.tapsdk.tapad.group.AdNetworkType;
import com.tapsdk.tapad.group.AdType;
import com.tapsdk.tapad.group.BiddingType;
import com.tapsdk.tapad.group.DirichletAdConfig;
import com.tapsdk.tapad.group.IAdIpc;
import com.tapsdk.tapad.group.ads.BiddingUtil;
import com.tapsdk.tapad.group.entities.DirichletSdk;
import com.tapsdk.tapad.group.entities.SdkCommon;
import com.tapsdk.tapad.group.http.MediaConfigRequestCallback;
import com.tapsdk.tapad.group.http.SpaceConfigRequestCallback;
import com.tapsdk.tapad.group.http.infos.DeviceInfo;
import com.tapsdk.tapad.group.http.infos.DirichletRequest;
import com.tapsdk.tapad.group.tracking.SdkStatusEvent;
import com.tapsdk.tapad.group.tracking.TrackingManager;
import com.tapsdk.tapad.ThrowableUtil;
import com.tapsdk.tapad.MediaGlobalSettings;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigHelper {
    /**
     * Published through the double-checked locking in getInstance; volatile makes the fully built
     * object visible to threads that skip the lock.
     */
    private static volatile ConfigHelper instance;
    /**
     * Adapter package per network, filled in the constructor and read to build manager holder
     * class names; the shown code writes it nowhere else, so a plain HashMap is used.
     */
    final Map<AdNetworkType, String> adNetworkPackageMap;
    public final DirichletRequest request;
    /**
     * Media config per network, written by initMediaConfigs and its response callback;
     * onInitSuccess compares against it by identity to ignore results for a replaced config.
     */
    Map<AdNetworkType, MediaConfig> mediaConfigs;
    /**
     * Holds true for a network only after its init succeeded while its config was still current; a
     * failed init removes the entry.
     */
    final Map<AdNetworkType, Boolean> initializedAdNetworks;
    /**
     * Ad-code list per space id, always written together with the matching adSpaceConfigs entry.
     */
    final Map<Long, List<AdCodeBitConfig>> adCodeBitConfigs;
    final Map<Long, AdSpaceConfig> adSpaceConfigs;
    /**
     * Per space id, whether its config came from a response whose decision context was
     * request-scoped; read by isRequestScopedSpaceConfig.
     */
    final Map<Long, Boolean> requestScopedSpaceConfigs;
    /**
     * Set by initMediaConfigs; requestSpaceConfig reads its media id, so it must be set before any
     * space request.
     */
    public DirichletAdConfig config;

    /**
     * The concurrent maps may be written from the init threads started by initAsyncAdNetwork and
     * from request callbacks; each adapter package is resolved once here.
     */
    private ConfigHelper() {
        request = new DirichletRequest();
        mediaConfigs = new ConcurrentHashMap<>();
        initializedAdNetworks = new ConcurrentHashMap<>();
        adSpaceConfigs = new ConcurrentHashMap<>();
        adCodeBitConfigs = new ConcurrentHashMap<>();
        requestScopedSpaceConfigs = new ConcurrentHashMap<>();
        adNetworkPackageMap = new HashMap<>();
        adNetworkPackageMap.put(AdNetworkType.AD_TT, AdNetworkCapabilityDetector.getAdapterPackageName(AdNetworkType.AD_TT));
        adNetworkPackageMap.put(AdNetworkType.AD_GDT, AdNetworkCapabilityDetector.getAdapterPackageName(AdNetworkType.AD_GDT));
        adNetworkPackageMap.put(AdNetworkType.AD_TAP, AdNetworkCapabilityDetector.getAdapterPackageName(AdNetworkType.AD_TAP));
        adNetworkPackageMap.put(AdNetworkType.AD_IQY, AdNetworkCapabilityDetector.getAdapterPackageName(AdNetworkType.AD_IQY));
        adNetworkPackageMap.put(AdNetworkType.AD_BD, AdNetworkCapabilityDetector.getAdapterPackageName(AdNetworkType.AD_BD));
    }

    /**
     * The unsynchronised first check keeps later calls lock-free, and the second check inside the
     * lock stops two threads that both saw null from building two instances.
     */
    public static ConfigHelper getInstance() {
        if (instance == null) {
            synchronized (ConfigHelper.class) {
                if (instance == null) {
                    instance = new ConfigHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化聚合管理类
     */
    private void initAdNetwork(AtomicInteger atomInit, AtomicBoolean loadFlag, AtomicInteger initSuccCount,
                               Context context, final AdNetworkType type, final MediaConfig config, final com.tapsdk.tapad.group.DirichletSdk.InitListener listener) {
        // Capability comes from the registry snapshot, which initMediaConfigs refreshes before
        // starting any network.
        final AdNetworkCapabilityDetector.Capability capability =
                AdNetworkCapabilityRegistry.getInstance().snapshot().get(type);
        // An unavailable network is reported and counted as finished without any reflection, so
        // the pending counter can still reach zero.
        if (!capability.isAvailable()) {
            reportUnavailableNetwork(type, config.getMediaId(), capability);
            atomInit.decrementAndGet();
            tryInitCallback(atomInit, loadFlag, initSuccCount, listener);
            return;
        }

        // The holder class name comes from the detector here, while
        // notifyAdNetworkMediaGlobalSettingChanged builds it from adNetworkPackageMap.
        final String adNetworkManagerHolderClassName = AdNetworkCapabilityDetector.getManagerHolderClassName(type);

        // Captured before the reflective call so that init_time in both listener callbacks covers
        // the whole init.
        final long startTime = System.currentTimeMillis();
        final HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("ad_network_type", type.getValue());
        parameters.put("ad_network_media_id", config.getMediaId());
        putCapabilityFields(parameters, capability);
        putNetworkVersionFields(parameters, type, capability);

        // The start event goes out before reflection, so every reflection failure below follows a
        // start event.
        TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_AD_NETWORK_SDK_INIT, parameters);

        try {
            Class<?> targetClass = Class.forName(adNetworkManagerHolderClassName);

            Object instance = targetClass
                    .getDeclaredConstructor()
                    .newInstance();

            // The parameter type is config's runtime class, so the holder must declare init with
            // exactly that class plus Context and IAdIpc.IInitListener, or NoSuchMethodException
            // is thrown.
            Method targetInstanceMethod = targetClass.getMethod("init", Context.class, config.getClass(), IAdIpc.IInitListener.class);

            // The listener owns its own parameters map, separate from the outer one used for start
            // and reflection events. Both result callbacks decrement the pending counter before
            // calling tryInitCallback, so the last completion sees zero.
            targetInstanceMethod.invoke(instance, context, config, new IAdIpc.IInitListener() {
                final HashMap<String, Object> parameters = new HashMap<>();

                @Override
                public void onInitFail(int code, String message) {
                    long initTime = System.currentTimeMillis() - startTime;
                    // Removing the entry also clears a true left by an earlier successful init of
                    // the same type.
                    atomInit.decrementAndGet();
                    initializedAdNetworks.remove(type);
                    tryInitCallback(atomInit, loadFlag, initSuccCount, listener);
                    parameters.put("ad_network_type", type.getValue());
                    parameters.put("ad_network_media_id", config.getMediaId());
                    putCapabilityFields(parameters, capability);
                    putNetworkVersionFields(parameters, type, capability);
                    parameters.put("error_code", code);
                    parameters.put("error_msg", message);
                    parameters.put("init_time", initTime);
                    type.toString();
                    TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_AD_NETWORK_SDK_INIT_FAIL, parameters);
                }

                @Override
                public void onInitSuccess() {
                    long initTime = System.currentTimeMillis() - startTime;
                    atomInit.decrementAndGet();
                    // Counted even when the config was replaced, so tryInitCallback for this run
                    // still sees the success.
                    initSuccCount.incrementAndGet();
                    // Identity check: if initMediaConfigs ran again and stored a new config for
                    // this type, this older init must not mark the network initialized.
                    if (mediaConfigs.get(type) == config) {
                        initializedAdNetworks.put(type, true);
                    }
                    tryInitCallback(atomInit, loadFlag, initSuccCount, listener);
                    parameters.put("ad_network_type", type.getValue());
                    parameters.put("ad_network_media_id", config.getMediaId());
                    putCapabilityFields(parameters, capability);
                    putNetworkVersionFields(parameters, type, capability);
                    parameters.put("init_time", initTime);
                    type.toString();
                    TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_AD_NETWORK_SDK_INIT_SUCCESS, parameters);
                }

                @Override
                public AdNetworkType getType() {
                    return type;
                }
            });

            // Reported once invoke returns, which only means the holder's init was called; the
            // real outcome arrives through the listener above.
            TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_AD_MEDIA_REFLECTION_SUCCESS, parameters);
        } catch (ClassNotFoundException e) {
            parameters.put("error_code", 3001);
            parameters.put("error_msg", e.getMessage());
            parameters.put("error_stack_trace", ThrowableUtil.getStackTraceString(e));
            atomInit.decrementAndGet();
            tryInitCallback(atomInit, loadFlag, initSuccCount, listener);
            TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_AD_MEDIA_REFLECTION_FAIL, parameters);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            parameters.put("error_code", 3001);
            parameters.put("error_msg", e.getMessage());
            parameters.put("error_stack_trace", ThrowableUtil.getStackTraceString(e));
            atomInit.decrementAndGet();
            tryInitCallback(atomInit, loadFlag, initSuccCount, listener);
            TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_AD_MEDIA_REFLECTION_FAIL, parameters);
        } catch (Exception e) {
            e.getMessage();
            e.printStackTrace();
            parameters.put("error_code", 3001);
            parameters.put("error_msg", e.getMessage());
            parameters.put("error_stack_trace", ThrowableUtil.getStackTraceString(e));
            atomInit.decrementAndGet();
            tryInitCallback(atomInit, loadFlag, initSuccCount, listener);
            TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_AD_MEDIA_REFLECTION_FAIL, parameters);
        } catch (LinkageError e) {
            type.toString();
            e.toString();
            parameters.put("error_code", 3001);
            parameters.put("error_msg", e.toString());
            parameters.put("error_stack_trace", ThrowableUtil.getStackTraceString(e));
            atomInit.decrementAndGet();
            tryInitCallback(atomInit, loadFlag, initSuccCount, listener);
            TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_AD_MEDIA_REFLECTION_FAIL, parameters);
        }
    }

    private void initAsyncAdNetwork(AtomicInteger atomInit, AtomicBoolean loadFlag, AtomicInteger initSuccCount,
                                    Context context, final AdNetworkType type, final MediaConfig config, final com.tapsdk.tapad.group.DirichletSdk.InitListener listener) {
        // Each init runs on a new thread, so listener callbacks of different networks can run
        // concurrently; tryInitCallback is synchronized, so its check and listener call do not
        // interleave.
        new Thread(() -> initAdNetwork(atomInit, loadFlag, initSuccCount, context, type, config, listener)).start();
    }

    private void notifyAdNetworkMediaGlobalSettingChanged(Context context,
                                                          AdNetworkType type,
                                                          MediaConfig config,
                                                          String key,
                                                          String oldValue) {
        String packageName = adNetworkPackageMap.get(type);
        // Networks without an adapter package entry are skipped.
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        // Holder class name is the package, then the Tap prefix, the type name and the
        // ManagerHolder suffix: package p and name N give p.TapNManagerHolder.
        String fullName = packageName + ".Tap" + type.getName() + "ManagerHolder";
        try {
            // A new holder instance is made per notification and putMediaGlobalSettings is matched
            // on config's runtime class, as init is. Failures are swallowed, so a missing or
            // broken adapter does not stop the loop in updateMediaGlobalSetting.
            Class<?> targetClass = Class.forName(fullName);
            Object instance = targetClass
                    .getDeclaredConstructor()
                    .newInstance();
            Method targetInstanceMethod = targetClass.getMethod("putMediaGlobalSettings",
                    Context.class, config.getClass(), String.class, String.class);
            targetInstanceMethod.invoke(instance, context, config, key, oldValue);
        } catch (NoSuchMethodException e) {
            type.toString();
            e.getMessage();
        } catch (Exception e) {
            type.toString();
            e.getMessage();
        } catch (LinkageError e) {
            type.toString();
            e.toString();
        }
    }

    private boolean applySdkDynamicParams(DirichletSdk.MediaConfigResponse response) {
        // True only when the response carries dynamic params and the manager reports them applied;
        // initMediaConfigs uses the result to decide whether to register device decisions.
        if (response == null || !response.hasSdkDynamicParams()) {
            return false;
        }
        return applySdkDynamicParams(response.getSdkDynamicParams());
    }

    private boolean applySdkDynamicParams(SdkCommon.SdkParam sdkParam) {
        if (sdkParam == null) {
            return false;
        }
        // Any Throwable from the manager, Errors included, becomes false, so a bad parameter set
        // does not break the media config callback.
        try {
            return MediationDynamicParamManager.getInstance().applySdkParam(sdkParam);
        } catch (Throwable throwable) {
            throwable.getMessage();
            return false;
        }
    }

    /**
     * 拉取广告配置
     */
    public void requestSpaceConfig(List<Long> spaceIds, long mappId, SpaceConfigRequestCallback.SpaceConfigListener listener) {
        // Delegates with an empty item id string.
        requestSpaceConfig(spaceIds, mappId, "", listener);
    }

    public void requestSpaceConfig(List<Long> spaceIds, long mappId, String itemIds, SpaceConfigRequestCallback.SpaceConfigListener listener) {
        // Sends, for each requested space, the version of its cached config, or 0 when none is
        // cached: for ids [10, 20] with only 10 cached at version 5 the map is {10=5, 20=0}.
        // Duplicate ids collapse to one entry.
        Map<Long, Long> oldIds = new HashMap<>();
        for (Long spaceId : spaceIds) {
            AdSpaceConfig config;
            long oldId = 0L;
            if (adSpaceConfigs.containsKey(spaceId)) {
                config = adSpaceConfigs.get(spaceId);
                // Fails at once if the entry disappeared between containsKey and get, for example
                // when initMediaConfigs clears the maps concurrently.
                Objects.requireNonNull(config);
                oldId = config.version;
            }
            oldIds.put(spaceId, oldId);
        }
        // config here is the DirichletAdConfig field, since the loop's local of that name is out
        // of scope; initMediaConfigs must have stored it first.
        request.makeSpaceConfigRequest(config.mMediaId, oldIds, mappId, itemIds, listener);
    }

    /**
     * 更新广告位配置
     */
    public synchronized void updateSpaceConfig(AdSpaceConfig adSpaceConfig, List<AdCodeBitConfig> adCodeBitConfigList) {
        // The public overload always stores the space as not request-scoped.
        updateSpaceConfig(adSpaceConfig, adCodeBitConfigList, false);
    }

    private void updateSpaceConfig(AdSpaceConfig adSpaceConfig, List<AdCodeBitConfig> adCodeBitConfigList, boolean requestScoped) {
        // Writes all three per-space maps under the same key; it is not synchronized itself and is
        // called only from the synchronized public overloads.
        adSpaceConfigs.put(adSpaceConfig.spaceId, adSpaceConfig);
        adCodeBitConfigs.put(adSpaceConfig.spaceId, adCodeBitConfigList);
        requestScopedSpaceConfigs.put(adSpaceConfig.spaceId, requestScoped);
    }

    public synchronized void updateSpaceConfig(DirichletSdk.SpaceConfigResponse spaceConfigLit, long mappId, AdType adType) {
        // A null response, or one without dynamic params, builds the decision context from null.
        SiriusDecisionContext decisionContext = spaceConfigLit != null && spaceConfigLit.hasSdkDynamicParams()
                ? SiriusDecisionContext.fromSdkParam(spaceConfigLit.getSdkDynamicParams())
                : SiriusDecisionContext.fromSdkParam(null);
        updateSpaceConfig(spaceConfigLit, mappId, adType, decisionContext);
    }

    public synchronized void updateSpaceConfig(DirichletSdk.SpaceConfigResponse spaceConfigLit, long mappId, AdType adType, SiriusDecisionContext decisionContext) {
        // Records networks already refreshed in this call, so each network's capability is
        // refreshed at most once per response however many spaces or codes name it.
        Set<AdNetworkType> capabilityRefreshedInRequest = new HashSet<>();
        for (DirichletSdk.AdSpaceBitConfig adSpaceBitConfig : spaceConfigLit.getConfigListList()) {
            List<AdCodeBitConfig> adCodeBitConfigList = new ArrayList<>();
            // The space id arrives as a string and is parsed here; a non-numeric id throws
            // NumberFormatException and abandons the rest of the response, while spaces handled
            // before it stay stored.
            AdSpaceConfig adSpaceConfig = new AdSpaceConfig.AdSpaceConfigBuilder()
                    .withSpaceId(Long.parseLong(adSpaceBitConfig.getSpaceId()))
                    .withConcurrentCount(adSpaceBitConfig.getConcurrentCount())
                    .withIsPreLoad(adSpaceBitConfig.getIsPreload())
                    .withVersion(adSpaceBitConfig.getVersion())
                    .withGroupId(adSpaceBitConfig.getGroupId())
                    .withAdsCount(adSpaceBitConfig.getCount())
                    .withRtbTimeout(adSpaceBitConfig.getBiddingTimeout())
                    .withWaterfallTimeout(adSpaceBitConfig.getWaterfallTimeout())
                    .withCallbackVerify(adSpaceBitConfig.getCallbackVerify())
                    .withIsCached(adSpaceBitConfig.getIsCached())
                    .withDoubleWindow(adSpaceBitConfig.getDoubleWindow())
                    .withExtraInfo(adSpaceBitConfig.getExtraInfo())
                    .withMinaId(mappId)
                    .withScreenOrientation(adSpaceBitConfig.getScreenType())
                    .build();

            for (DirichletSdk.AdCodeBitConfig config : adSpaceBitConfig.getAdSpaceConfigsList()) {
                AdNetworkType adNetworkType = AdNetworkType.getAdNetworkForValue((config.getNetworkType().getNumber()));
                if (capabilityRefreshedInRequest.add(adNetworkType)) {
                    AdNetworkCapabilityRegistry.getInstance().refresh(adNetworkType);
                }
                // Null when the network got no media config from initMediaConfigs, for example
                // because it was unavailable or absent from the media response; the code config is
                // still built with it.
                MediaConfig mediaConfig = mediaConfigs.get(adNetworkType);
                // Each code config keeps a reference to its space config and to the response-wide
                // adType passed in.
                AdCodeBitConfig adCodeBitConfig = new AdCodeBitConfig.Builder()
                        .withNetworkSpaceId(config.getNetworkSpaceId())
                        .withPrice(config.getPrice())
                        .withBiddingType(BiddingType.getBiddingTypeForValue(config.getTypeValue()))
                        .withLevel(config.getLevel())
                        .withTimeout(config.getTimeout())
                        .withAdNetworkType(AdNetworkType.getAdNetworkForValue((config.getNetworkType().getNumber())))
                        .withRebate(config.getRebate())
                        .withInsertStyle(config.getInsertStyle())
                        .withMediaConfig(mediaConfig)
                        .withAdType(AdType.getAdTypeForValue(config.getAdTypeValue()))
                        .withSpaceConfig(adSpaceConfig)
                        .withIsAllowCached(config.getIsCached())
                        .withAfterRebatePrice(config.getPriceAfterRebate())
                        .withAdUIConfig(AdUIConfig.getADUIConfig(config.getExtra()))
                        .withScreenType(adSpaceBitConfig.getScreenType())
                        .withAdSpaceType(adType)
                        .isBoxItemFlag(adSpaceBitConfig.getBoxItemFlag())
                        .withExtraStr(config.getExtra())
                        .build();
                adCodeBitConfigList.add(adCodeBitConfig);
            }

            // The request-scoped flag comes from the single decision context, so every space in
            // the response gets the same value; a null context counts as false.
            updateSpaceConfig(adSpaceConfig, adCodeBitConfigList, decisionContext != null && decisionContext.isRequestScoped());
        }
    }

    public List<AdCodeBitConfig> getAdCodeBitConfigs(long spaceId) {

        // Never returns null: unknown spaces and null lists give an immutable empty list, while a
        // known space returns the stored list itself, not a copy.
        if (adCodeBitConfigs.containsKey(spaceId)) {
            List<AdCodeBitConfig> codeList = adCodeBitConfigs.get(spaceId);
            return codeList == null ? Collections.emptyList() : codeList;
        } else {
            return Collections.emptyList();
        }
    }

    public Map<AdNetworkType, String> getAdNetworkPackageMap() {
        // Returns the internal map itself, so a caller's writes change the package lookup used by
        // notifyAdNetworkMediaGlobalSettingChanged.
        return adNetworkPackageMap;
    }

    public AdSpaceConfig getAdSpaceConfig(long spaceId) {
        // Null when no config is stored for the space, including after initMediaConfigs has
        // cleared them.
        if (adSpaceConfigs.containsKey(spaceId)) {
            return adSpaceConfigs.get(spaceId);
        } else {
            return null;
        }
    }

    public MediaConfig getMediaConfig(AdNetworkType adNetworkType) {
        // Null for networks not set up by the latest initMediaConfigs.
        return mediaConfigs.get(adNetworkType);
    }

    public List<MediaConfig> getMediaConfigs() {
        // Returns a new list, so callers may modify it without touching the stored map.
        return new ArrayList<>(mediaConfigs.values());
    }


    /**
     * 加载聚合媒体配置
     */
    public void initMediaConfigs(final Context context, final DirichletAdConfig adConfig, final com.tapsdk.tapad.group.DirichletSdk.InitListener listener, boolean async) {
        // Stored first so the response callback can detect, by identity, that a later call
        // replaced this adConfig.
        this.config = adConfig;
        // Capabilities are refreshed before any availability check made in this run.
        AdNetworkCapabilityRegistry.getInstance().refreshAll();
        // All per-network and per-space state from an earlier run is dropped, so space configs
        // must be fetched again after re-initialising.
        mediaConfigs.clear();
        initializedAdNetworks.clear();
        adSpaceConfigs.clear();
        adCodeBitConfigs.clear();
        requestScopedSpaceConfigs.clear();
        MediaGlobalSettings mediaGlobalSettings = DirichletSdkImpl.getInstance().getMediaGlobalSettings();
        // The Tap config is built from the caller's adConfig, which the field now holds, and is
        // stored before the server replies, so it exists even if the media request fails.
        final MediaConfig tapMediaConfig = new MediaConfig.MediaConfigBuilder()
                .withMediaId(String.valueOf(config.mMediaId))
                .withMediaName(config.mMediaName)
                .withType(AdNetworkType.AD_TAP)
                .withMediaKey(config.mMediaKey)
                .withBaseData(config.data)
                .withIsCanUseLocation(config.mCustomController.isCanUseLocation())
                .withIsDebug(config.mIsDebug)
                .withTapClientId(config.mTapClientId)
                .withIsCanUsePhoneState(config.mCustomController.isCanUsePhoneState())
                .withIsCanUseWifiState(config.mCustomController.isCanUseWifiState())
                .withIsCanUseWriteExternal(config.mCustomController.isCanUseWriteExternal())
                .withIsCanGetInstallList(config.mCustomController.alist())
                .withIsCanUseAndroidId(config.mCustomController.isCanUseAndroidId())
                .withEnableShake(config.shakeEnabled)
                .withMediaGlobalSettings(mediaGlobalSettings)
                .build();
        mediaConfigs.put(AdNetworkType.AD_TAP, tapMediaConfig);

        // Shared by every init of this run: atomInit counts inits still pending, pullMediaResp is
        // set once the media response has arrived or failed, and initSuccCount counts successes.
        // tryInitCallback notifies only when atomInit is 0 and pullMediaResp is true.
        AtomicBoolean pullMediaResp = new AtomicBoolean(false);
        AtomicInteger atomInit = new AtomicInteger(0);
        AtomicInteger initSuccCount = new AtomicInteger(0);

        // The Tap network is started and counted here only in async mode; with async false this
        // run starts only the networks named in the server response.
        if (async) {
            atomInit.addAndGet(1);
            initAsyncAdNetwork(atomInit, pullMediaResp, initSuccCount, context, AdNetworkType.AD_TAP, tapMediaConfig, listener);
        }

        TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_MEDIA_CONFIG_REQUEST, Collections.emptyMap());
        // The callback's parameter named config shadows the field, hence ConfigHelper.this.config
        // below.
        request.makeMediaConfigRequest(adConfig.mMediaId, new MediaConfigRequestCallback.MediaConfigListener() {
            // Taken when the callback object is built, just before the request is sent, so delay
            // covers the request round trip.
            final long startTime = System.currentTimeMillis();

            @Override
            public void onSuccess(DirichletSdk.MediaConfigResponse config) {
                request.setDeviceId(config.getDeviceId());

                SdkCommon.AdnDevice adnDevice = config.getAdnDevice();
                // The ADN device id is cached only when present and non-empty.
                if (adnDevice != null && !TextUtils.isEmpty(adnDevice.getAdnDid())) {
                    DeviceInfo.newInstance().cachedAdnDid(adnDevice.getAdnDid());
                }

                // Device decisions are registered only when dynamic params were applied without
                // error.
                if (applySdkDynamicParams(config)) {
                    TrackingManager.getInstance().registerSiriusDeviceDecisions(
                            MediationDynamicParamManager.getInstance().getDeviceDecisionContext());
                }

                TrackingManager.getInstance().updateTelemetryServerUrls(config.getCountlyServersList());
                TrackingManager.getInstance().updateTelemetryCountlyEvents(config.getCountlyEventsList());
                TrackingManager.getInstance().updateSdkStatusOpen(config.getSdkStatusOpen());
                TrackingManager.getInstance().updateCountlyCount(config.getCountlyCount());

                // This response can only switch price on; one without the field leaves the earlier
                // setting in place.
                if (config.getWhiteFieldsList().contains("price")) {
                    BiddingUtil.setPriceEnable(true);
                }
                DirichletSdkImpl.getInstance().isAggregated = config.getAggregated();
                List<DirichletSdk.MediaConfig> mediaConfigList = new ArrayList<>();
                // First pass keeps the networks whose capability is available; unavailable ones
                // are reported and left out of the pending count.
                for (DirichletSdk.MediaConfig mediaConfig : config.getMediaConfigsList()) {
                    // Stops handling the response if initMediaConfigs was called again meanwhile,
                    // so this run's listener is not notified from this callback.
                    if (ConfigHelper.this.config != adConfig) {
                        return;
                    }
                    AdNetworkType adNetworkType = AdNetworkType.getAdNetworkForValue((mediaConfig.getNetworkType().getNumber()));
                    AdNetworkCapabilityDetector.Capability capability =
                            AdNetworkCapabilityRegistry.getInstance().snapshot().get(adNetworkType);
                    if (!capability.isAvailable()) {
                        reportUnavailableNetwork(adNetworkType, mediaConfig.getNetworkMediaId(), capability);
                        continue;
                    }
                    mediaConfigList.add(mediaConfig);
                }
                // The whole batch is counted before any init starts, so a quick init cannot bring
                // the counter to zero early. Example: async mode with Tap pending gives 1, plus 2
                // available networks gives 3; the listener fires when the third completion brings
                // it back to 0.
                atomInit.addAndGet(mediaConfigList.size());
                pullMediaResp.set(true);
                // With nothing left to wait for, for example no available networks and no pending
                // Tap init, the listener is called here: success if some init already succeeded,
                // failure otherwise.
                tryInitCallback(atomInit, pullMediaResp, initSuccCount, listener);
                for (DirichletSdk.MediaConfig mediaConfig : mediaConfigList) {
                    AdNetworkType type = AdNetworkType.getAdNetworkForValue((mediaConfig.getNetworkType().getNumber()));
                    String mediaId = mediaConfig.getNetworkMediaId();
                    // Each network config combines server fields with the caller's privacy
                    // switches and debug flag, replaces any earlier entry for its type and is
                    // started on its own thread.
                    MediaConfig adMediaConfig = new MediaConfig.MediaConfigBuilder()
                            .withMediaId(mediaId)
                            .withMediaName(adConfig.mMediaName)
                            .withType(type)
                            .withBaseData(adConfig.data)
                            .withChannel(mediaConfig.getChannel())
                            .withTheme(mediaConfig.getTheme())
                            .withDirectDownloadNetworkType(mediaConfig.getDirectDownloadNetType())
                            .withIsAllowShowNotify(mediaConfig.getIsAllowShowNotify())
                            .withIsSupportMultiProcess(mediaConfig.getIsSupportMultiProcess())
                            .withIsCanUseRecordAudio(mediaConfig.getIsCanUserRecordAudio())
                            .withIsSoate(mediaConfig.getIsSoate())
                            .withIsPreLoad(mediaConfig.getIsPreload())
                            .withIsCanUseLocation(adConfig.mCustomController.isCanUseLocation())
                            .withIsDebug(adConfig.mIsDebug)
                            .withIsCanUsePhoneState(adConfig.mCustomController.isCanUsePhoneState())
                            .withIsCanUseWifiState(adConfig.mCustomController.isCanUseWifiState())
                            .withIsCanUseWriteExternal(adConfig.mCustomController.isCanUseWriteExternal())
                            .withIsCanGetInstallList(adConfig.mCustomController.alist())
                            .withIsCanUseAndroidId(adConfig.mCustomController.isCanUseAndroidId())
                            .withEnableShake(adConfig.shakeEnabled)
                            .withIsSdkVersionNoLimited(mediaConfig.getSdkVersionNoLimited())
                            .withIsCanUsePhoneMacAddress(mediaConfig.getIsCanUsePhoneMacAddress())
                            .withIsPersonalServerAd(mediaConfig.getIsPersonalSeverAd())
                            .withIsAdxServerAd(mediaConfig.getIsAdxServerAd())
                            .withIsCanListeningInstall(mediaConfig.getIsCanListeningInstall())
                            .withMediaGlobalSettings(mediaGlobalSettings)
                            .build();
                    mediaConfigs.put(type, adMediaConfig);
                    pullMediaResp.set(true);
                    initAsyncAdNetwork(atomInit, pullMediaResp, initSuccCount, context, type, adMediaConfig, listener);
                }
                Map<String, Object> metrics = new HashMap<>();
                // media_count is every network in the response, available_media_count only those
                // that were started.
                metrics.put("media_count", config.getMediaConfigsCount());
                metrics.put("available_media_count", mediaConfigList.size());
                metrics.put("delay", System.currentTimeMillis() - startTime);
                TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_MEDIA_CONFIG_REQUEST_SUCCESS, metrics);
            }

            @Override
            public void onFail(Exception e, int code, String message) {
                // A failed request still sets the flag so pending inits alone decide; if none are
                // pending the listener hears failure at once, or success when the Tap init has
                // already succeeded.
                pullMediaResp.set(true);
                tryInitCallback(atomInit, pullMediaResp, initSuccCount, listener);
                long endTime = System.currentTimeMillis();
                Map<String, Object> parameters = new HashMap<>();
                parameters.put("error_code", -1);
                parameters.put("error_msg", e.getMessage());
                parameters.put("error_stack_trace", ThrowableUtil.getStackTraceString(e));
                parameters.put("delay", endTime - startTime);
                TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_MEDIA_CONFIG_REQUEST_FAIL, parameters);
            }
        });

        // The Lua config is requested regardless of the media request's outcome and does not
        // affect the init listener.
        TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_LUA_CONFIG_REQUEST_START, Collections.emptyMap());
        request.makeLuaConfigRequest(
                adConfig.mMediaId,
                new LuaConfigCallback());
    }

    public void initSpaceConfigs(Context context, DirichletAdConfig adConfig) {
        // Reads the space ids for this media from the bundled asset and requests their configs;
        // any exception, such as a missing asset or malformed JSON, is swallowed and nothing is
        // requested.
        try {
            InputStream is = context.getAssets().open("dirichlet_ad_sdk_config.json");
            // available() is taken as the whole asset size and a single read fills the buffer.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String json = new String(buffer, StandardCharsets.UTF_8);

            JSONObject object = new JSONObject(json);
            JSONArray jsonArray = object.getJSONArray("media_config");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // Matches only when media_id is a JSON string equal to the decimal media id, since
                // a numeric JSON value is not equal to a String; only the first match is used
                // because of the break below.
                if (jsonObject.get("media_id").equals(String.valueOf(adConfig.mMediaId))) {
                    JSONArray spaceIdJSONArray = jsonObject.getJSONArray("space_id_list");
                    List<Long> spaceIds = new ArrayList<>();
                    for (int j = 0; j < spaceIdJSONArray.length(); j++) {
                        // Ids are read as strings and parsed, so a non-numeric id ends the whole
                        // method through the outer catch.
                        spaceIds.add(Long.valueOf(spaceIdJSONArray.getString(j)));
                    }
                    // mappId 0 is used both for the request and when the response is stored, and
                    // the spaces are stored with AdType.UNKOWN.
                    requestSpaceConfig(spaceIds, 0, new SpaceConfigRequestCallback.SpaceConfigListener() {
                        final long startTime = System.currentTimeMillis();
                        final HashMap<String, Object> parameters = new HashMap<>();

                        {
                            // The instance initializer fills ad_space_id once; both callbacks then
                            // add their own fields to this same map.
                            parameters.put("ad_space_id", spaceIds.toString());
                        }

                        @Override
                        public void onSuccess(DirichletSdk.SpaceConfigResponse config) {

                            long endTime = System.currentTimeMillis();
                            parameters.put("delay", endTime - startTime);
                            TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_SDK_SPACE_CONFIG_REQUEST_SUCCESS, parameters);
                            // Stored only after the success event is reported, through the
                            // overload that derives the decision context from the response.
                            updateSpaceConfig(config, 0, AdType.UNKOWN);
                        }

                        @Override
                        public void onFail(Exception e) {
                            long endTime = System.currentTimeMillis();
                            parameters.put("error_code", 3006);
                            parameters.put("error_msg", e.getMessage());
                            parameters.put("error_stack_trace", ThrowableUtil.getStackTraceString(e));
                            parameters.put("delay", endTime - startTime);
                            TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_SDK_SPACE_CONFIG_REQUEST_FAIL, parameters);
                            e.getMessage();
                        }
                    });
                    break;
                }
            }

        } catch (Exception e) {
            e.getMessage();
        }
    }

    public boolean isAdNetworkInitialized(AdNetworkType adNetworkType) {
        // False for networks never initialised, whose init failed, or whose config was replaced
        // before the init succeeded.
        return Boolean.TRUE.equals(initializedAdNetworks.get(adNetworkType));
    }

    public boolean isRequestScopedSpaceConfig(long spaceId) {
        // False for unknown spaces and for spaces stored through the public AdSpaceConfig
        // overload.
        return Boolean.TRUE.equals(requestScopedSpaceConfigs.get(spaceId));
    }

    private void putCapabilityFields(Map<String, Object> parameters, AdNetworkCapabilityDetector.Capability capability) {
        parameters.put("adapter_present", capability.isAdapterPresent());
        parameters.put("ad_network_sdk_present", capability.isSdkPresent());
        parameters.put("ad_network_available", capability.isAvailable());
        // skip_reason is added only for unavailable networks.
        if (!capability.isAvailable()) {
            parameters.put("skip_reason", capability.getUnavailableReason());
        }
    }

    private void putNetworkVersionFields(Map<String, Object> parameters, AdNetworkType type, AdNetworkCapabilityDetector.Capability capability) {
        String sdkVersion = DirichletSdkImpl.getInstance().getSdkVersion(type);
        String adapterVersion = DirichletSdkImpl.getInstance().getSdkAdapterVersion(type);
        // The adapter version falls back to the detector's value when DirichletSdkImpl has none.
        if (TextUtils.isEmpty(adapterVersion)) {
            adapterVersion = capability.getAdapterVersion();
        }
        // Only these four types get version fields, each under its own key prefix; AD_TAP and any
        // other type add nothing.
        if (type == AdNetworkType.AD_TT) {
            parameters.put("csj_sdk_version", sdkVersion);
            parameters.put("csj_sdk_adapter_version", adapterVersion);
        } else if (type == AdNetworkType.AD_GDT) {
            parameters.put("gdt_sdk_version", sdkVersion);
            parameters.put("gdt_sdk_adapter_version", adapterVersion);
        } else if (type == AdNetworkType.AD_IQY) {
            parameters.put("iqy_sdk_version", sdkVersion);
            parameters.put("iqy_sdk_adapter_version", adapterVersion);
        } else if (type == AdNetworkType.AD_BD) {
            parameters.put("bd_sdk_version", sdkVersion);
            parameters.put("bd_sdk_adapter_version", adapterVersion);
        }
    }

    private void reportUnavailableNetwork(AdNetworkType type,
                                          String mediaId,
                                          AdNetworkCapabilityDetector.Capability capability) {
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("ad_network_type", type.getValue());
        parameters.put("ad_network_media_id", mediaId);
        putCapabilityFields(parameters, capability);
        putNetworkVersionFields(parameters, type, capability);
        String managerHolderClassName = AdNetworkCapabilityDetector.getManagerHolderClassName(type);
        // A broken entry point is reported like a reflection failure, with code 3001 and the
        // holder class name as message; any other cause is reported as a skipped network config.
        if (capability.isBrokenEntryPoint()) {
            parameters.put("error_code", 3001);
            parameters.put("error_msg", managerHolderClassName);
            TrackingManager.getInstance().reportStatusEvent(
                    SdkStatusEvent.DIRICHLET_AD_MEDIA_REFLECTION_FAIL, parameters);
        } else {
            type.toString();
            capability.getUnavailableReason();
            TrackingManager.getInstance().reportStatusEvent(
                    SdkStatusEvent.DIRICHLET_AD_NETWORK_CONFIG_SKIPPED, parameters);
        }
    }

    public synchronized void tryInitCallback(AtomicInteger atomInit, AtomicBoolean loadFlag, AtomicInteger initSuccCount, com.tapsdk.tapad.group.DirichletSdk.InitListener listener) {
        // A null listener makes the call a no-op.
        if (listener == null) {
            return;
        }
        // Runs after every completion: once no init is pending and the media response has arrived
        // or failed, success is chosen if at least one init succeeded.
        if (atomInit.get() == 0 && loadFlag.get()) {
            if (initSuccCount.get() > 0) {
                listener.onInitSuccess();
            } else {
                listener.onInitFail(-1, "无媒体初始化成功");
            }
        }
    }

    public synchronized void updateMediaGlobalSetting(Context context, String key, String oldValue) {
        MediaGlobalSettings mediaGlobalSettings = DirichletSdkImpl.getInstance().getMediaGlobalSettings();
        // Applies the current global settings to each stored media config, then notifies that
        // network's holder with the changed key and its old value.
        for (Map.Entry<AdNetworkType, MediaConfig> entry : mediaConfigs.entrySet()) {
            MediaConfig mediaConfig = entry.getValue();
            if (mediaConfig == null) {
                continue;
            }
            mediaConfig.applyMediaGlobalSettings(mediaGlobalSettings);
            notifyAdNetworkMediaGlobalSettingChanged(context, entry.getKey(), mediaConfig, key, oldValue);
        }
    }
}
