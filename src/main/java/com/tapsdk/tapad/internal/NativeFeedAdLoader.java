/*
 * Loads a batch of native feed ads through a WebAssembly core instance and hands them to a
 * FeedAdListener at most once. loadFeedAd starts an asynchronous core-module load on the main
 * thread. verifyExports checks that the core has the exports it needs and then queues
 * prepareCoreRequest on the runtime worker, which creates the instance and sends ad_load_instance.
 * The core answers through onEvent, which builds NativeFeedAdImpl items keyed by item id or routes
 * per-item events to them. The destroyed and notified flags gate every listener call, and a
 * failure after the request went out yields a local placeholder ad.
 */
package com.tapsdk.tapad.internal;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.R;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.constants.ErrorCodeEnum;
import com.tapsdk.tapad.internal.ionia.IoniaController;
import com.tapsdk.tapad.internal.runtime.DirichletRuntime;
import com.tapsdk.tapad.internal.runtime.WasmInstance;
import com.tapsdk.tapad.internal.runtime.WasmModule;
import com.tapsdk.tapad.internal.runtime.plugin.BannerPlugin;
import com.tapsdk.tapad.internal.runtime.plugin.stub.InternalWebViewLauncher;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public final class NativeFeedAdLoader implements BannerPlugin {

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Its state moves from 0 to 1 only when ad_load_instance is about to be sent; markFailed reads
     * it so notifyError can tell whether the request was already in flight.
     */
    public final RequestState requestState = new RequestState();
    public final Context appContext;
    public final WeakReference<Context> contextRef;
    public final AdRequest adRequest;
    /**
     * Insertion-ordered map of live items by core item id, used to drop duplicates and to route
     * per-item events; it is only touched on the main thread.
     */
    public final LinkedHashMap<Integer, NativeFeedAdImpl> itemsById = new LinkedHashMap<>();
    /**
     * Atomic so that destroy can be called from any thread and still release resources only once.
     */
    public final AtomicBoolean destroyed = new AtomicBoolean(false);

    public TapAdNative.FeedAdListener feedListener;
    public Runnable closeCallback;
    /**
     * Volatile because prepareCoreRequest stores it on the worker thread while the main thread
     * reads and clears it; the weak reference itself does not keep the instance alive.
     */
    public volatile WeakReference<WasmInstance> coreRef = new WeakReference<>(null);
    /**
     * Main-thread flag set once either a batch or a failure has been delivered; it blocks every
     * later listener call.
     */
    public boolean notified;

    /**
     * The application context is kept strongly and the caller's context weakly; the weak one is
     * preferred when opening a web view or building the fallback list.
     */
    public NativeFeedAdLoader(Context context, AdRequest request) {
        this.appContext = context.getApplicationContext();
        this.contextRef = new WeakReference<>(context);
        this.adRequest = request;
    }

    /**
     * Builds a one-item placeholder list owned by a separate loader with space id 0: item id 1,
     * fixed title and description text, and one 360x240 image that points at the bundled fallback
     * drawable through an android.resource URI, with extreme_fallback set in media_extra_info.
     * Each put is wrapped on its own, so one failure does not stop the other fields from being
     * set.
     */
    public static List createFallbackFeedList(Context context) {
        AdRequest request = new AdRequest.Builder().withSpaceId(0L).build();
        NativeFeedAdLoader loader = new NativeFeedAdLoader(context, request);
        JSONObject item = new JSONObject();
        try { item.put("item_id", 1); } catch (Throwable ignored) {}
        try { item.put("title", "精彩内容"); } catch (Throwable ignored) {}
        try { item.put("description", "更多内容即将呈现"); } catch (Throwable ignored) {}
        try { item.put("image_mode", 1); } catch (Throwable ignored) {}
        try { item.put("interaction_type", 0); } catch (Throwable ignored) {}
        JSONObject image = new JSONObject();
        String imageUrl = "android.resource://" + context.getPackageName() + "/" + R.drawable.tapad_feed_extreme_fallback;
        try { image.put("image_url", imageUrl); } catch (Throwable ignored) {}
        try { image.put("width", 360); } catch (Throwable ignored) {}
        try { image.put("height", 240); } catch (Throwable ignored) {}
        JSONArray images = new JSONArray();
        images.put(image);
        try { item.put("images", images); } catch (Throwable ignored) {}
        JSONObject extra = new JSONObject();
        try { extra.put("extreme_fallback", true); } catch (Throwable ignored) {}
        try { item.put("media_extra_info", extra); } catch (Throwable ignored) {}
        NativeFeedAdImpl ad = new NativeFeedAdImpl(loader, 1, item);
        // fallbackMode is set before the item is registered and returned.
        ad.fallbackMode = true;
        loader.itemsById.put(ad.adId, ad);
        return Collections.singletonList(ad);
    }

    public final void loadFeedAd(TapAdNative.FeedAdListener listener) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Re-posting keeps feedListener and the runtime call on the main thread, which the
            // unsynchronized listener fields rely on.
            mainHandler.post(() -> loadFeedAd(listener));
            return;
        }
        feedListener = listener;
        DirichletRuntime content = DirichletRuntime.getInstance();
        RuntimeModuleCallback2 callback = new RuntimeModuleCallback2(this, content);
        content.loadCoreModuleAsync(new ModuleCallbackAdapter(callback));
    }

    /**
     * Runs on the runtime worker. It needs the publisher to be initialized, a live instance whose
     * events go to onEvent, and a loader that is not destroyed. Any exception becomes a
     * non-fallback error only if the state was still 0, because markFailed decides that.
     */
    public final void prepareCoreRequest(DirichletRuntime content, WasmModule core) {
        try {
            if (!AdnInitializer.INSTANCE.ensureInitialized(appContext, content, core)) {
                notifyError(new IllegalStateException("ADN publisher is not initialized"));
                return;
            }
            WeakReference<WasmInstance> ref = WasmInstance.create(core, this::onEvent);
            WasmInstance instance = ref.get();
            if (instance == null || destroyed.get()) {
                if (instance != null) instance.destroy();
                notifyError(new IllegalStateException("Core Native Feed instance creation failed"));
                return;
            }
            // A request that has already left idle keeps its instance; this one is torn down.
            if (requestState.state.get() != 0) {
                instance.destroy();
                return;
            }
            coreRef = ref;
            content.registerAdSurface(instance.instanceId, core, this, this);
            JSONObject payload = AdRequestJsonBuilder.buildRequestJson(adRequest);
            // A second check at the moment of sending. If a failure changed the state after the
            // earlier check, nothing is sent.
            if (!requestState.state.compareAndSet(0, 1)) return;
            core.invoke("ad_load_instance", instance.instanceId, "native_feed", payload.toString());
        } catch (Throwable th) {
            notifyError(new RuntimeException("Core Native Feed preparation failed", th));
        }
    }

    @Override
    public void onEvent(String action, String data) {
        // Checked again after the hop to the main thread, because the re-posted call enters this
        // method anew.
        if (destroyed.get()) return;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(() -> onEvent(action, data));
            return;
        }
        switch (action) {
            case "onNativeFeedAdLoaded":
                List<NativeFeedAdImpl> ads = new ArrayList<>();
                try {
                    JSONObject payload = new JSONObject(data == null ? "{}" : data);
                    JSONArray items = payload.optJSONArray("items");
                    if (items != null) for (int index = 0; index < items.length(); index++) {
                        JSONObject item = items.optJSONObject(index);
                        if (item == null) continue;
                        int itemId = item.optInt("item_id", 0);
                        // Items with a missing, zero or negative id, or an id already loaded, are
                        // skipped. For example, ids [3, 3, 0] yield a single ad.
                        if (itemId <= 0 || itemsById.containsKey(itemId)) continue;
                        NativeFeedAdImpl ad = new NativeFeedAdImpl(this, itemId, item);
                        itemsById.put(itemId, ad);
                        ads.add(ad);
                    }
                    String reqUuid = payload.optString("req_uuid", "");
                    // req_uuid defaults to an empty string when absent.
                    IoniaController.INSTANCE.scheduleNotice(reqUuid, "", false, 0L);
                } catch (Throwable th) {
                    notifyError(new IllegalArgumentException("Invalid Native Feed callback", th));
                    return;
                }
                // A batch where every item was skipped counts as a failure, not as an empty
                // success.
                if (ads.isEmpty()) {
                    notifyError(new IllegalStateException("Core Native Feed returned an empty batch"));
                    return;
                }
                // The listener receives its own copy of the list.
                notifyLoaded(new ArrayList<>(ads));
                return;
            case "onNativeFeedAdError":
                // This is always forwarded; handleFailure still drops it if a result was already
                // delivered.
                notifyError(RewardAdController.toClientException(data));
                return;
            case "onError":
            case "onCoreRuntimeFatal":
                // Generic runtime errors are reported only while no result has been delivered.
                if (!notified) notifyError(RewardAdController.toClientException(data));
                return;
            case "open_internal_webview":
                int surfaceId = 0;
                // A parse failure leaves the id at 0 and a missing key gives -1, so both cases
                // open the web view.
                try { surfaceId = new JSONObject(data != null ? data : "{}").optInt("surfaceId", -1); } catch (Throwable ignored) {}
                // Requests bound to a surface are not opened here
                if (surfaceId <= 0) {
                    Context ctx = contextRef.get();
                    InternalWebViewLauncher.openWebView(ctx != null ? ctx : appContext, data, 4, -1, -1);
                }
                return;
            default:
                // Any other action is treated as an event for a single item, looked up by item_id.
                // Unknown ids and malformed payloads are ignored.
                try {
                    JSONObject payload = new JSONObject(data == null ? "{}" : data);
                    NativeFeedAdImpl ad = itemsById.get(payload.optInt("item_id", 0));
                    if (ad != null) NativeFeedAdImpl.dispatchNativeEvent(ad, action, payload);
                } catch (Throwable ignored) {
                }
        }
    }

    public final void notifyLoaded(List ads) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(() -> notifyLoaded(ads));
            return;
        }
        if (destroyed.get() || notified) return;
        notified = true;
        TapAdNative.FeedAdListener listener = feedListener;
        // The listener is cleared before the callback, so a re-entrant call cannot deliver a
        // second result.
        feedListener = null;
        if (listener != null) listener.onFeedAdLoad(ads);
    }

    /**
     * Can be called from any thread. markFailed is consulted first: a return of 3 drops the error,
     * a return of 1 selects the placeholder path, and any other value reports a plain error on the
     * main thread.
     */
    public final void notifyError(Exception error) {
        int rs = requestState.markFailed();
        if (rs == 3) return;
        // A failure after the load request was sent falls back to the placeholder feed
        boolean fallback = rs == 1;
        mainHandler.post(() -> handleFailure(error, fallback));
    }

    /**
     * The core instance is detached and destroyed before the listener is called, so a fallback or
     * error result never leaves a live instance behind.
     */
    public final void handleFailure(Exception error, boolean isExtremeFallback) {
        if (destroyed.get() || notified) return;
        WasmInstance instance = coreRef.get();
        coreRef = new WeakReference<>(null);
        if (instance != null) instance.destroy();
        notified = true;
        TapAdNative.FeedAdListener listener = feedListener;
        feedListener = null;
        if (listener == null) return;
        if (isExtremeFallback) {
            Context ctx = contextRef.get();
            listener.onFeedAdLoad(createFallbackFeedList(ctx != null ? ctx : appContext));
        } else {
            // INTERNAL_ERROR is passed to codeOf as the default code.
            listener.onError(RewardAdController.codeOf(error, ErrorCodeEnum.INTERNAL_ERROR.getCode()), RewardAdController.messageOf(error));
        }
    }

    /**
     * Each of the six exports is checked in turn, and the first one missing is reported. Work is
     * queued on the worker only when all of them are present; if the queue rejects it, that is
     * reported as well.
     */
    public final void verifyExports(DirichletRuntime content, WasmModule core) {
        if (destroyed.get() || notified) return;
        final String[] requiredExports = {"ad_load_instance", "ad_native_feed_event_instance",
                "ad_native_feed_bidding_instance", "ad_native_feed_is_valid_instance",
                "ad_present_native_feed_media_instance", "ad_render_native_feed_media"};
        for (String export : requiredExports) {
            if (!core.hasExport(export)) {
                notifyError(new IllegalStateException("Core Native Feed export missing: " + export));
                return;
            }
        }
        if (!content.postToWorker(() -> prepareCoreRequest(content, core))) {
            notifyError(new IllegalStateException("Core runtime queue unavailable"));
        }
    }

    /**
     * Returns the instance only if it is still referenced and its destroyed flag, read under the
     * instance's own lock, is false. Otherwise it returns null.
     */
    public static WasmInstance getActiveCore(NativeFeedAdLoader o) {
        WasmInstance instance = o.coreRef.get();
        if (instance != null) {
            boolean released;
            synchronized (instance) {
                released = instance.destroyed;
            }
            if (!released) return instance;
        }
        return null;
    }

    /**
     * If put throws, an empty object is returned.
     */
    public static JSONObject buildErrorJson(String type) {
        JSONObject payload = new JSONObject();
        try { payload.put("type", type); } catch (Throwable ignored) {}
        return payload;
    }

    /**
     * False when there is no connectivity service, no active network, no connection, a non-Wi-Fi
     * type, or any exception.
     */
    public static boolean isWifiConnected(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
        } catch (Throwable ignored) {
            return false;
        }
    }

    /**
     * A non-positive density is treated as 1. For example, 16 dp at density 2.75 gives
     * Math.round(44.0) = 44 px.
     */
    public static int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        if (density <= 0f) density = 1f;
        return Math.round(dp * density);
    }

    public final void setCloseCallback(Runnable callback) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(() -> setCloseCallback(callback));
            return;
        }
        // Once destroyed, the callback runs at once instead of being stored, since
        // releaseResources may already have consumed closeCallback.
        if (destroyed.get()) {
            if (callback != null) callback.run();
            return;
        }
        closeCallback = callback;
    }

    public final void destroy() {
        // Only the first caller passes the compare-and-set; from any other thread the release is
        // posted to the main thread.
        if (!destroyed.compareAndSet(false, true)) return;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(this::releaseResources);
            return;
        }
        releaseResources();
    }

    public final void releaseResources() {
        // Iterates over a snapshot of the values, then clears the map.
        ArrayList<NativeFeedAdImpl> ads = new ArrayList<>(itemsById.values());
        for (NativeFeedAdImpl ad : ads) ad.destroyInternal(false);
        itemsById.clear();
        feedListener = null;
        WasmInstance instance = coreRef.get();
        coreRef = new WeakReference<>(null);
        if (instance != null) instance.destroy();
        // The close callback is taken and cleared before it runs, so it fires at most once and
        // only after the items and the core instance are released.
        Runnable callback = closeCallback;
        closeCallback = null;
        if (callback != null) callback.run();
    }
}
