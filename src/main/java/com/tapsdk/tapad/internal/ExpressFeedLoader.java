/*
 * Loads Express Feed ads through the Core WASM module and reports the outcome to a FeedAdListener
 * exactly once. verifyModuleExports checks that the module has the required exports,
 * createCoreInstance runs on the runtime worker to create an instance and invoke ad_load_instance,
 * and the runtime's results come back through onEvent. onEvent hops to the main thread, builds
 * ExpressFeedAd objects keyed by item_id and hands over the first non-empty batch. Failures go
 * through handleLoadFailure, which uses the loadState result to choose between a locally built
 * fallback ad and onError. The destroyed flag, the finished flag and the single-use listener
 * together stop any callback after destroy or after a delivered result.
 */
package com.tapsdk.tapad.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.R;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapFeedAd;
import com.tapsdk.tapad.constants.ErrorCodeEnum;
import com.tapsdk.tapad.internal.ionia.IoniaController;
import com.tapsdk.tapad.internal.runtime.DirichletRuntime;
import com.tapsdk.tapad.internal.runtime.WasmInstance;
import com.tapsdk.tapad.internal.runtime.WasmModule;
import com.tapsdk.tapad.internal.runtime.plugin.BannerPlugin;
import com.tapsdk.tapad.internal.utils.AdnDeviceIdProvider;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads Express Feed ads through the Core WASM runtime.
 */
public final class ExpressFeedLoader implements BannerPlugin {

    /**
     * Application context, used for initialization, device-id storage and as the fallback when
     * contextRef has been cleared.
     */
    public final Context appContext;
    /**
     * Held weakly so the loader does not keep the caller's Context alive; it is preferred over
     * appContext when building fallback ads.
     */
    public final WeakReference<Context> contextRef;
    public final AdRequest request;
    /**
     * Listener calls and every write to finished are funnelled through the main looper.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Starts at 0; createCoreInstance moves it to 1 just before ad_load_instance, and
     * handleLoadFailure reads markFailed to decide how to report an error.
     */
    public final RequestState loadState = new RequestState();
    /**
     * Ads keyed by item_id in insertion order; onEvent never replaces an existing key and routes
     * per-ad events by this key.
     */
    public final LinkedHashMap<Integer, ExpressFeedAd> feedAds = new LinkedHashMap<>();
    /**
     * Set once by destroy(); every entry point checks it before doing work.
     */
    public final AtomicBoolean destroyed = new AtomicBoolean(false);

    /**
     * Volatile because it is written on the runtime worker in createCoreInstance and read or
     * cleared on the main thread.
     */
    public volatile WeakReference<WasmInstance> coreInstanceRef = new WeakReference<>(null);
    /**
     * Cleared before it is invoked, so onFeedAdLoad and onError together fire at most once per
     * loader.
     */
    public TapAdNative.FeedAdListener feedAdListener;
    /**
     * Run and cleared by releaseResources, or run at once by setReadyCallback if the loader is
     * already destroyed.
     */
    public Runnable pendingReadyTask;

    /**
     * Main-thread flag set when a result is delivered; later errors and batches then produce no
     * listener call.
     */
    public boolean finished;

    public ExpressFeedLoader(Context context, AdRequest request) {
        this.appContext = context.getApplicationContext();
        this.contextRef = new WeakReference<>(context);
        this.request = request;
    }

    /**
     * 本地兜底信息流广告
     * @param context Context
     * @return 兜底信息流广告列表
     */
    public static List<TapFeedAd> buildFallbackAds(Context context) {
        // This loader only owns the fallback ad and never loads anything.
        AdRequest request = new AdRequest.Builder().withSpaceId(0L).build();
        ExpressFeedLoader loader = new ExpressFeedLoader(context, request);
        JSONObject item = new JSONObject();
        // Each put is wrapped on its own, so one failure does not stop the remaining fields from
        // being set.
        try {
            item.put("item_id", 1);
        } catch (Throwable ignored) {
        }
        try {
            item.put("title", "精彩内容");
        } catch (Throwable ignored) {
        }
        try {
            item.put("description", "更多内容即将呈现");
        } catch (Throwable ignored) {
        }
        try {
            item.put("image_mode", 1);
        } catch (Throwable ignored) {
        }
        try {
            item.put("interaction_type", 0);
        } catch (Throwable ignored) {
        }
        try {
            item.put("preferred_width_dp", 375);
        } catch (Throwable ignored) {
        }
        try {
            item.put("preferred_height_dp", 162);
        } catch (Throwable ignored) {
        }
        JSONObject image = new JSONObject();
        // The android.resource scheme points the image at the bundled fallback drawable instead of
        // a network URL.
        String assetUrl = "android.resource://" + context.getPackageName() + "/" + R.drawable.tapad_feed_extreme_fallback;
        try {
            image.put("image_url", assetUrl);
        } catch (Throwable ignored) {
        }
        try {
            image.put("width", 360);
        } catch (Throwable ignored) {
        }
        try {
            image.put("height", 162);
        } catch (Throwable ignored) {
        }
        JSONArray images = new JSONArray();
        images.put(image);
        try {
            item.put("images", images);
        } catch (Throwable ignored) {
        }
        JSONObject mediaExtra = new JSONObject();
        try {
            mediaExtra.put("extreme_fallback", true);
        } catch (Throwable ignored) {
        }
        try {
            mediaExtra.put("render_owner", "sdk");
        } catch (Throwable ignored) {
        }
        try {
            item.put("media_extra_info", mediaExtra);
        } catch (Throwable ignored) {
        }
        // Slot 1 matches the item_id set above.
        ExpressFeedAd ad = new ExpressFeedAd(loader, 1, item);
        ad.fallback = true;
        // Registering the ad lets releaseResources on this loader destroy it.
        loader.feedAds.put(ad.slotId, ad);
        return Collections.singletonList((TapFeedAd) ad);
    }

    public final void loadFeedAds(TapAdNative.FeedAdListener listener) {
        // Re-posted to the main thread so feedAdListener is written on the same thread that later
        // reads it.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(() -> loadFeedAds(listener));
            return;
        }
        this.feedAdListener = listener;
        DirichletRuntime runtime = DirichletRuntime.getInstance();
        RuntimeModuleCallback callback = new RuntimeModuleCallback(this, runtime);
        runtime.loadCoreModuleAsync(new ModuleCallbackAdapter(callback));
    }

    /**
     * Creates the Core instance on the runtime worker and dispatches loadAd.
     */
    public final void createCoreInstance(DirichletRuntime runtime, WasmModule module) {
        try {
            // An uninitialized publisher fails the load before any instance exists.
            if (!AdnInitializer.INSTANCE.ensureInitialized(appContext, runtime, module)) {
                handleLoadFailure(new IllegalStateException("ADN publisher is not initialized"));
                return;
            }
            // Events from this instance reach onEvent.
            WeakReference<WasmInstance> instanceRef = WasmInstance.create(module, this::onEvent);
            WasmInstance instance = instanceRef.get();
            // If destroy() ran while the instance was being created, the new instance is torn down
            // at once so it cannot outlive the loader.
            if (instance == null || destroyed.get()) {
                if (instance != null) instance.destroy();
                handleLoadFailure(new IllegalStateException("Core Express Feed instance creation failed"));
                return;
            }
            // A request that has already left idle keeps its instance; this one is torn down.
            if (loadState.state.get() != 0) {
                instance.destroy();
                return;
            }
            // The instance is published only after the checks pass, so releaseResources and
            // deliverError destroy the instance that is actually in use.
            this.coreInstanceRef = instanceRef;
            runtime.registerAdSurface(instance.instanceId, module, this, this);

            JSONObject requestJson = AdRequestJsonBuilder.buildRequestJson(request);
            // If a concurrent failure moves the state off 0 between the check above and this
            // point, the load is not dispatched.
            if (!loadState.state.compareAndSet(0, 1)) return;
            module.invoke("ad_load_instance", instance.instanceId, "express_feed", requestJson.toString());
        } catch (Throwable t) {
            handleLoadFailure(new RuntimeException("Core Express Feed preparation failed", t));
        }
    }

    /**
     * Verifies the Core exports required by the express feed surface.
     */
    public final void verifyModuleExports(DirichletRuntime runtime, WasmModule module) {
        // Skipped once the loader is destroyed or already has a result.
        if (destroyed.get() || finished) {
            return;
        }
        // All six exports must be present; the first one missing fails the load and its name
        // appears in the message.
        String[] requiredExports = {
                "ad_load_instance",
                "ad_express_feed_event_instance",
                "ad_express_feed_bidding_instance",
                "ad_express_feed_is_valid_instance",
                "ad_present_express_feed_template_instance",
                "ad_render_express_feed_template"
        };
        for (String name : requiredExports) {
            if (!module.hasExport(name)) {
                handleLoadFailure(new IllegalStateException("Core Express Feed export missing: " + name));
                return;
            }
        }
        // postToWorker returning false means createCoreInstance will never run, so the failure is
        // reported here.
        if (!runtime.postToWorker(() -> createCoreInstance(runtime, module))) {
            handleLoadFailure(new IllegalStateException("Core runtime queue unavailable"));
        }
    }

    /**
     * Stores a callback that runs once this loader is released.
     */
    public final void setReadyCallback(Runnable ready) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(() -> setReadyCallback(ready));
            return;
        }
        // Once destroyed, the callback runs immediately instead of being stored.
        if (destroyed.get()) {
            if (ready != null) {
                ready.run();
            }
            return;
        }
        // Replaces any earlier callback, so only the latest one runs.
        pendingReadyTask = ready;
    }

    /**
     * Closes rendered ads and destroys the Core feed surface.
     */
    public final void releaseResources() {
        // Iterates a copy, so removals from feedAds during ad.destroy(false) cannot disturb the
        // loop.
        List<ExpressFeedAd> ads = new ArrayList<>(feedAds.values());
        for (ExpressFeedAd ad : ads) {
            ad.destroy(false);
        }
        feedAds.clear();
        feedAdListener = null;

        WasmInstance instance = coreInstanceRef.get();
        // The reference is cleared before destroy, so getActiveInstance returns null from this
        // point on.
        coreInstanceRef = new WeakReference<>(null);
        if (instance != null) {
            instance.destroy();
        }
        // The task is taken and cleared before it runs, so it runs at most once.
        Runnable ready = pendingReadyTask;
        pendingReadyTask = null;
        if (ready != null) {
            ready.run();
        }
    }

    @Override
    public final void onEvent(String type, String eventJson) {
        // The posted call re-enters here, so destroyed is checked again after the thread hop.
        if (destroyed.get()) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(() -> onEvent(type, eventJson));
            return;
        }
        switch (type) {
            case "onError", "onCoreRuntimeFatal" -> {
                // An error that arrives after a batch was delivered is ignored.
                if (!finished) handleLoadFailure(RewardAdController.toClientException(eventJson));
            }
            case "onExpressFeedAdLoaded" -> {
                List<TapFeedAd> loadedAds = new ArrayList<>();
                try {
                    // A null payload is parsed as an empty object, which has no items and ends as
                    // an empty-batch failure.
                    JSONObject json = new JSONObject(eventJson != null ? eventJson : "{}");
                    JSONArray items = json.optJSONArray("items");
                    if (items != null) {
                        for (int i = 0; i < items.length(); i++) {
                            JSONObject item = items.optJSONObject(i);
                            if (item == null) continue;
                            int slotId = item.optInt("item_id", 0);
                            // A missing or non-positive item_id is skipped, and so is a known one;
                            // for example, a second event that repeats item_id 3 adds nothing.
                            if (slotId <= 0 || feedAds.containsKey(slotId)) continue;
                            ExpressFeedAd ad = new ExpressFeedAd(this, slotId, item);
                            feedAds.put(slotId, ad);
                            loadedAds.add(ad);
                        }
                    }
                    // Scheduled with the batch's req_uuid, or with an empty string if the payload
                    // has none.
                    IoniaController.INSTANCE.scheduleNotice(json.optString("req_uuid", ""), "", false, 0L);
                } catch (Throwable t) {
                    handleLoadFailure(new IllegalArgumentException("Invalid Express Feed callback", t));
                    return;
                }
                // Also reached when every item was invalid or a duplicate.
                if (loadedAds.isEmpty()) {
                    handleLoadFailure(new IllegalStateException("Core Express Feed returned an empty batch"));
                    return;
                }
                // Only the first accepted batch reaches the listener; ads from later batches stay
                // in feedAds with no callback.
                if (!destroyed.get() && !finished) {
                    finished = true;
                    TapAdNative.FeedAdListener listener = feedAdListener;
                    feedAdListener = null;
                    if (listener != null) {
                        listener.onFeedAdLoad(loadedAds);
                    }
                }
            }
            case "onAdnDidUpdated" -> {
                try {
                    JSONObject json = new JSONObject(eventJson != null ? eventJson : "{}");
                    String adnDid = json.optString("adn_did", "");
                    // An empty or missing adn_did leaves the stored id unchanged.
                    if (!TextUtils.isEmpty(adnDid)) {
                        AdnDeviceIdProvider.getInstance(appContext).setAdnDid(adnDid);
                    }
                } catch (Throwable ignored) {
                    // malformed events are dropped
                }
            }
            // There is no finished check here, but deliverError itself returns once finished is
            // set.
            case "onExpressFeedAdError" -> handleLoadFailure(RewardAdController.toClientException(eventJson));
            // Any other event is routed to the ad named by item_id; an unknown id is dropped, and
            // a missing data object is replaced by an empty one.
            default -> {
                try {
                    JSONObject json = new JSONObject(eventJson != null ? eventJson : "{}");
                    ExpressFeedAd ad = feedAds.get(json.optInt("item_id", 0));
                    JSONObject data = json.optJSONObject("data");
                    if (ad != null) {
                        ExpressFeedAd.dispatchEvent(ad, type, data != null ? data : new JSONObject());
                    }
                } catch (Throwable ignored) {
                    // malformed events are dropped
                }
            }
        }
    }

    public final void handleLoadFailure(Exception e) {
        // May be called from the worker or the main thread. A result of 3 suppresses delivery; a
        // result of 1, the value stored just before ad_load_instance, turns the error into
        // fallback ads.
        int loadStateValue = loadState.markFailed();
        if (loadStateValue == 3) return;
        final boolean shouldFallback = loadStateValue == 1;
        // Delivery always happens on the main thread, where finished and the listener are handled.
        mainHandler.post(() -> deliverError(e, shouldFallback));
    }

    public final void deliverError(Exception e, boolean shouldFallback) {
        if (destroyed.get() || finished) {
            return;
        }
        // The instance is destroyed before the listener is told, so no further Core events are
        // produced for this load.
        WasmInstance instance = coreInstanceRef.get();
        coreInstanceRef = new WeakReference<>(null);
        if (instance != null) {
            instance.destroy();
        }
        finished = true;
        TapAdNative.FeedAdListener listener = feedAdListener;
        feedAdListener = null;
        if (listener != null) {
            // With fallback the caller gets the single local ad instead of an error; otherwise the
            // code comes from the exception and defaults to INTERNAL_ERROR.
            if (shouldFallback) {
                Context context = contextRef.get();
                listener.onFeedAdLoad(buildFallbackAds(context != null ? context : appContext));
            } else {
                listener.onError(RewardAdController.codeOf(e, ErrorCodeEnum.INTERNAL_ERROR.getCode()), RewardAdController.messageOf(e));
            }
        }
    }

    /**
     * Destroys all feed resources and suppresses any later listener callback.
     */
    public final void destroy() {
        // compareAndSet makes the release happen once, even if destroy() is called from several
        // threads.
        if (!destroyed.compareAndSet(false, true)) {
            return;
        }
        // Release always happens on the main thread, matching where listener and ad state are
        // handled.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(this::releaseResources);
            return;
        }
        releaseResources();
    }

    public static WasmInstance getActiveInstance(ExpressFeedLoader loader) {
        WasmInstance instance = loader.coreInstanceRef.get();
        if (instance == null) return null;
        // The destroyed flag is read under the instance's monitor; the method returns null for a
        // cleared or destroyed instance.
        synchronized (instance) {
            return instance.destroyed ? null : instance;
        }
    }

    public static JSONObject buildEventJson(String type) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
        } catch (Throwable ignored) {
        }
        return json;
    }

    public static int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // A density of 0 or less is treated as 1; for example, 162 dp at density 2.75 gives 445.5,
        // which rounds to 446 px.
        return Math.round(dp * (density <= 0.0F ? 1.0F : density));
    }
}
