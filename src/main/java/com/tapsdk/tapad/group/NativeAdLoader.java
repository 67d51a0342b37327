/*
 * Entry point for loading mediated ads of each format. Each load method wraps its listener in a
 * format-specific callback and hands off to loadAd. loadAd posts startLoad to a background thread,
 * or fails with 3006 when the work cannot be queued. Preload and auto-show calls go to the
 * MediationAutoPoolShell. startLoad validates the context and request and picks the current
 * adapter registry snapshot, merging primary and fallback networks when their epochs agree. It
 * then builds a JSON facts object, activates the runtime bundle and registers a positive request
 * id before starting the core module load.
 */
package com.tapsdk.tapad.group;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.tapsdk.tapad.exceptions.ClientException;
import com.tapsdk.tapad.internal.AdLoadCallback2;
import com.tapsdk.tapad.internal.ModuleCallbackAdapter;
import com.tapsdk.tapad.internal.ionia.IoniaController;
import com.tapsdk.tapad.internal.platform.RequestFactsCollector;
import com.tapsdk.tapad.internal.runtime.BundleManager;
import com.tapsdk.tapad.internal.runtime.DeviceInfoCollector;
import com.tapsdk.tapad.internal.runtime.DirichletRuntime;
import com.tapsdk.tapad.internal.runtime.MediationControl;
import com.tapsdk.tapad.internal.runtime.PrepareLoadCallback;
import com.tapsdk.tapad.internal.runtime.PublisherSettings;
import com.tapsdk.tapad.internal.utils.ActivityUtils;
import com.tapsdk.tapad.internal.utils.ThreadUtils;
import com.tapsdk.tapad.group.config.AdapterRegistry;
import com.tapsdk.tapad.group.config.InitCoordinator;
import com.tapsdk.tapad.group.config.RegistrySession;
import com.tapsdk.tapad.group.config.RegistrySnapshot;
import com.tapsdk.tapad.group.config.SdkConfigHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

public final class NativeAdLoader implements DirichletAdNative {
    /**
     * The context is held weakly so the loader does not keep an Activity alive, which means the
     * context read later can be null.
     */
    public final WeakReference contextRef;
    public final MediationAutoPoolShell autoPool;

    public NativeAdLoader(Context context) {
        contextRef = new WeakReference<>(context);
        autoPool = new MediationAutoPoolShell(context, this);
    }

    public final void loadAd(AdType format, DirichletAdRequest adRequest, AdLoadCallback2 loadCallback) {
        // The context is read on the caller's thread, so startLoad sees whatever was reachable at
        // call time, possibly null.
        Context context = (Context) contextRef.get();
        // When tryPost returns false the work was not queued, and code 3006 is delivered on the
        // main thread instead.
        if (!ThreadUtils.tryPost(() -> startLoad(context, format, adRequest, loadCallback))) {
            ThreadUtils.runOnMainThread(() ->
                    loadCallback.onFailure(new ClientException(3006, "adapter load executor is saturated")));
        }
    }

    @Override
    public final void loadBannerAd(DirichletAdRequest adRequest, DirichletAdNative.BannerAdListener listener) {
        loadAd(AdType.Banner, adRequest, new BannerMediationCallback(listener));
    }

    @Override
    public final void loadExpressFeedAd(DirichletAdRequest adRequest, DirichletAdNative.NativeExpressAdListener listener) {
        loadAd(AdType.ExpressFeedAd, adRequest, new NativeExpressMediationCallback(listener));
    }

    @Override
    public final void loadInterstitialAd(DirichletAdRequest adRequest, DirichletAdNative.InterstitialAdListener listener) {
        loadAd(AdType.InterstitialAd, adRequest, new InterstitialMediationCallback(listener));
    }

    @Override
    public final void loadNativeFeedAd(DirichletAdRequest adRequest, DirichletAdNative.NativeFeedAdListener listener) {
        loadAd(AdType.NativeFeedAd, adRequest, new NativeFeedMediationCallback(listener));
    }

    @Override
    public final void loadRewardVideoAd(DirichletAdRequest adRequest, DirichletAdNative.RewardVideoAdListener listener) {
        loadAd(AdType.RewardedAd, adRequest, new RewardVideoMediationCallback(listener));
    }

    @Override
    public final void loadSplashAd(DirichletAdRequest adRequest, DirichletAdNative.SplashAdListener listener) {
        loadAd(AdType.SplashAd, adRequest, new SplashMediationCallback(listener));
    }

    @Override
    public final void preLoad(DirichletAdRequest adRequest, int type) {
        // Only type 3 does anything, preloading a reward video. Every other type is ignored
        // without an error.
        switch (type) {
            case 3:
                autoPool.preloadRewardVideo(adRequest);
                break;
        }
    }

    @Override
    public final void showBannerAutoAd(DirichletAdRequest adRequest, ViewGroup hostContainer,
                                 BannerAutoAdListener listener) {
        // Only the banner auto path passes the context. The other auto paths get an Activity or
        // container from the caller.
        Context context = (Context) contextRef.get();
        autoPool.loadBannerAuto(adRequest, listener, context, hostContainer);
    }

    @Override
    public final void showInterstitialAutoAd(DirichletAdRequest adRequest, Activity activity,
                                       InterstitialAutoAdListener listener) {
        autoPool.loadInterstitialAuto(adRequest, activity, listener);
    }

    @Override
    public final void showRewardVideoAutoAd(DirichletAdRequest adRequest, Activity activity,
                                      RewardVideoAutoAdListener listener) {
        autoPool.loadRewardVideoAuto(adRequest, activity, listener);
    }

    @Override
    public final void showSplashAutoAd(DirichletAdRequest adRequest, ViewGroup hostContainer,
                                 SplashAutoAdListener listener) {
        autoPool.loadSplashAuto(adRequest, hostContainer, listener);
    }

    public static void notifyError(CommonListener listener, ClientException e) {
        // A null exception message becomes an empty string, so listeners never receive null.
        listener.onError(e.code, e.getMessage() == null ? "" : e.getMessage());
    }

    public static void startLoad(Context context, AdType adapterType,
                                  DirichletAdRequest adRequest, AdLoadCallback2 loadCallback) {
        ThreadPoolExecutor executor = DirichletAdHelper.adapterExecutor;
        AdLoadSession session = new AdLoadSession(context, adapterType, adRequest, loadCallback);
        // session.context is a reference, so the value read back can be null.
        Context loadContext = session.context.get();
        // A context that is not an Activity, including null, fails at once with code -1 before any
        // SDK work starts.
        if (!(loadContext instanceof Activity)) {
            session.fail(-1, "context 必须是 Activity", false);
            return;
        }
        Activity activity = (Activity) loadContext;
        if (ActivityUtils.isDestroyed(activity)) {
            session.fail(-1, "activity已被销毁", false);
            return;
        }
        // A missing format or request, or a space id of zero or less, fails with 200001.
        if (session.adapterType == null || session.adRequest == null || session.adRequest.spaceId <= 0L) {
            session.fail(200001, "invalid ad request", false);
            return;
        }

        IoniaController.INSTANCE.initialize();
        // The coordinator supplies both adapter registries and the check for whether an epoch is
        // still active.
        InitCoordinator coordinator = SdkConfigHolder.coordinator;
        DirichletAdRequest request = session.adRequest;
        AdType adType = session.adapterType;
        LoadResponseHandler notifier = new LoadResponseHandler(session);
        if (loadContext == null || request == null || request.spaceId <= 0L || adType == null) {
            notifier.handleError(-9661, "invalid_input", null);
            return;
        }

        // Use the primary registry snapshot only while its session is still current.
        AdapterRegistry primary = coordinator.adapterController;
        RegistrySnapshot snapshot;
        if (primary == null) {
            snapshot = RegistrySnapshot.EMPTY;
        } else {
            RegistrySession current = primary.session;
            // A registry whose session is missing or no longer current is treated as empty, so a
            // stale snapshot never supplies networks.
            if (current != null && primary.isCurrent(current)) {
                snapshot = primary.snapshot;
            } else {
                snapshot = RegistrySnapshot.EMPTY;
            }
        }
        // A load needs a positive epoch, at least one ready network and an epoch the coordinator
        // still treats as active. Otherwise it fails as sdk_not_initialized.
        if (snapshot.epoch <= 0L || snapshot.readyNetworks.isEmpty() || !coordinator.isActiveSession(snapshot.epoch)) {
            notifier.handleError(-1, "sdk_not_initialized", null);
            return;
        }

        // The fallback registry is read the same way, so a missing or stale session counts as
        // empty.
        AdapterRegistry fallback = coordinator.fallbackController;
        RegistrySnapshot other;
        if (fallback == null) {
            other = RegistrySnapshot.EMPTY;
        } else {
            RegistrySession current = fallback.session;
            if (current != null && fallback.isCurrent(current)) {
                other = fallback.snapshot;
            } else {
                other = RegistrySnapshot.EMPTY;
            }
        }
        // Same epoch in both registries: merge their ready networks.
        if (snapshot.epoch <= 0L) {
            if (other == null) {
                snapshot = RegistrySnapshot.EMPTY;
            } else {
                snapshot = other;
            }
        } else if (other != null && other.epoch > 0L && !other.readyNetworks.isEmpty()) {
            long epoch = snapshot.epoch;
            // Networks are merged only when both epochs match. A fallback with a different epoch
            // is ignored and the primary snapshot stays.
            if (epoch == other.epoch) {
                if (epoch > 0L && !snapshot.readyNetworks.isEmpty()) {
                    // The TreeSet removes duplicates and sorts, so primary [3, 1] and fallback [1,
                    // 2] merge to [1, 2, 3].
                    TreeSet<Integer> merged = new TreeSet<>(snapshot.readyNetworks);
                    merged.addAll(other.readyNetworks);
                    other = new RegistrySnapshot(snapshot.epoch,
                            Collections.unmodifiableList(new ArrayList<>(merged)), 0);
                }
                snapshot = other;
            }
        }
        // initAsync receives the chosen epoch before the facts are built.
        coordinator.initAsync(activity, snapshot.epoch);
        long epoch = snapshot.epoch;
        List readyNetworks = snapshot.readyNetworks;
        AtomicInteger sequence = MediationControl.requestTokens;
        if (request.spaceId > 0L && epoch > 0L) {
            // The application context is used for the facts and runtime activation, and the
            // Activity is kept only when that context is null.
            Context applicationContext = loadContext.getApplicationContext();
            if (applicationContext != null) {
                loadContext = applicationContext;
            }
            JSONObject facts;
            try {
                // The facts combine space and mina ids, the format name and the chosen epoch. Null
                // strings in request_facts become empty strings, because org.json's put with a
                // null value removes the key.
                JSONObject base = new JSONObject().put("space_id", request.spaceId)
                        .put("mina_id", request.minaId).put("ad_format", adType.name())
                        .put("adapter_registry_epoch", epoch);
                JSONObject requestFacts = new JSONObject();
                String query = request.query;
                requestFacts.put("query", query == null ? "" : query);
                String userId = request.userId;
                requestFacts.put("reward_user_id", userId == null ? "" : userId);
                String extra1 = request.extra1;
                requestFacts.put("reward_extra", extra1 == null ? "" : extra1);
                String rewardName = request.rewardName;
                requestFacts.put("reward_name", rewardName != null ? rewardName : "")
                        .put("reward_amount", request.rewardAmount)
                        .put("accepted_width", request.expressViewAcceptedWidth)
                        .put("accepted_height", request.expressViewAcceptedHeight);
                base.put("request_facts", requestFacts);
                JSONArray networks = new JSONArray();
                // Keeps each network value in 1..5 once, in list order.
                boolean[] seen = new boolean[6];
                if (readyNetworks != null) {
                    for (Integer network : (List<Integer>) readyNetworks) {
                        if (network == null) {
                            continue;
                        }
                        int value = network;
                        if (value > 0 && value < 6 && !seen[value]) {
                            seen[value] = true;
                            networks.put(value);
                        }
                    }
                }
                // Publisher settings, device identifiers from the collector and the wall-clock
                // event time complete the facts.
                facts = base.put("ready_networks", networks)
                        .put("publisher_settings", PublisherSettings.readSettingsJson())
                        .put("android_identifiers",
                                DeviceInfoCollector.collectDeviceIds(RequestFactsCollector.customController, loadContext))
                        .put("event_time_ms", System.currentTimeMillis());
            } catch (Throwable e) {
                // Any error while building the facts, including from settings or identifier
                // collection, ends the load as platform_facts.
                notifier.handleError(-9661, "platform_facts", null);
                return;
            }
            // The runtime bundle must activate before a request id is taken.
            if (!BundleManager.getInstance().activate(loadContext)) {
                notifier.handleError(-9662, "runtime_unavailable", null);
                return;
            }
            DirichletRuntime runtime = DirichletRuntime.getInstance();
            // Request ids must be positive; a wrapped counter is reset to 1.
            while (true) {
                int requestId = MediationControl.requestTokens.getAndIncrement();
                if (requestId > 0) {
                    // If registration is refused, the method returns without reporting anything
                    // itself.
                    if (!MediationControl.registerRequest(requestId, 2, notifier)) {
                        return;
                    }
                    // The result listener is installed on every load, before the core module load
                    // starts, so that results reach MediationControl.resultHandler.
                    runtime.putEventListener("onMediationRuntimeResult", MediationControl.resultHandler);
                    // The request id ties the prepared call to the notifier registered above.
                    PrepareLoadCallback call = new PrepareLoadCallback(runtime, facts, requestId);
                    runtime.loadCoreModuleAsync(new ModuleCallbackAdapter(call));
                    return;
                }
                // When the counter has wrapped, it is reset to 1 unless another thread moved it
                // first, and the loop retries. For example, after MAX_VALUE is handed out, the
                // next call gets MIN_VALUE, leaves MIN_VALUE + 1, and the compare-and-set turns
                // that into 1.
                MediationControl.requestTokens.compareAndSet(requestId + 1, 1);
            }
        }
        // Reached only when the space id or epoch is not positive.
        notifier.handleError(-9661, "invalid_input", null);
    }
}
