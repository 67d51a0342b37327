/*
 * Runs one splash ad from load through presentation to teardown, bridging a WASM module instance
 * to the host listeners. loadCore checks the exports and queues initInstance on the runtime
 * worker. initInstance creates and registers the instance, moves loadState from 0 to 1 and calls
 * ad_load_instance. The module answers through onEvent. A successful load fills price, track id,
 * extras and tracker, then notifyLoaded hands a SplashAdWrapper to the listener on the main
 * thread. Failures go through fail and failWith, which either report onError or deliver the ad in
 * fallback mode. present runs inside the SplashTouchLayout from createView, switches to the image
 * fallback on problems, and destroy tears everything down exactly once.
 */
package com.tapsdk.tapad.internal;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapSplashAd;
import com.tapsdk.tapad.constants.ErrorCodeEnum;
import com.tapsdk.tapad.internal.ionia.IoniaController;
import com.tapsdk.tapad.internal.ionia.ReportScheduler;
import com.tapsdk.tapad.internal.runtime.DirichletRuntime;
import com.tapsdk.tapad.internal.runtime.HostAPIImpl;
import com.tapsdk.tapad.internal.runtime.WasmInstance;
import com.tapsdk.tapad.internal.runtime.WasmModule;
import com.tapsdk.tapad.internal.runtime.WindowVisibility;
import com.tapsdk.tapad.internal.runtime.image.ImageLoader;
import com.tapsdk.tapad.internal.runtime.plugin.BannerPlugin;
import com.tapsdk.tapad.internal.runtime.plugin.stub.InlineHostRegistry;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public final class SplashAdImpl implements BannerPlugin {
    public final Context appContext;
    public final AdRequest adRequest;
    public final RequestState loadState = new RequestState();
    /**
     * Weak reference to the current WasmInstance. Every teardown path swaps in an empty reference
     * before destroying the old instance.
     */
    public WeakReference runtimeRef = new WeakReference<>(null);
    /**
     * -1 means no inline surface; a positive id is held in InlineHostRegistry until showFallback
     * detaches it or destroy releases it.
     */
    public int surfaceId = -1;

    public TapAdNative.SplashAdListener splashListener;
    public TapSplashAd.AdInteractionListener interactionListener;

    public String adnTrackId = "";
    public long price;
    public String imageUrl = "";

    public volatile long expireTimestamp;
    /**
     * Shared between the worker and the main thread; every access synchronizes on the map itself.
     */
    public final HashMap extras = new HashMap<>();
    /**
     * Set once the load listener has received a result, either onSplashAdLoad or onError, so at
     * most one of them fires.
     */
    public boolean loaded;
    /**
     * True between a successful load (or fallback delivery) and present, which clears it.
     */
    public volatile boolean ready;
    public volatile boolean presented;
    /**
     * Once set, by onAdShow or by the fallback starting, onErrorCode neither destroys the ad nor
     * falls back.
     */
    public boolean shown;
    public final AtomicBoolean destroyed = new AtomicBoolean(false);
    public ReportScheduler tracker;

    // lazily created in createView.
    public FrameLayout container;

    public SplashImageView fallbackView;
    /**
     * Makes present go straight to the image view; set only by failWith.
     */
    public boolean fallbackMode;
    /**
     * True while the image fallback is showing. It blocks a second showFallback and makes
     * onAdClose ignored.
     */
    public boolean fallbackActive;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SplashAdImpl(Context context, AdRequest request) {
        this.appContext = context.getApplicationContext();
        this.adRequest = request;
    }

    public void loadCore(DirichletRuntime runtime, WasmModule module) {
        // No-op after destroy or once the listener already has a result.
        if (destroyed.get() || loaded) return;
        String[] exports = {
                "ad_load_instance", "ad_is_ready_instance", "ad_present_splash_instance_v2",
                "ad_render_splash", "ad_send_win_notification_instance",
                "ad_send_loss_notification_instance"
        };
        // Every required export is checked up front, so a missing one fails before any worker work
        // is queued.
        for (String name : exports) {
            if (!module.hasExport(name)) {
                fail(new IllegalStateException("Core Splash export missing: " + name));
                return;
            }
        }
        // If the worker queue rejects the task, the load fails at once.
        if (!runtime.postToWorker(() -> initInstance(runtime, module))) {
            fail(new IllegalStateException("Core runtime queue unavailable"));
        }
    }

    public void initInstance(DirichletRuntime runtime, WasmModule module) {
        try {
            // The publisher must initialize before an instance is created; a false result fails
            // the load.
            if (!AdnInitializer.INSTANCE.initialize(appContext, runtime, module)) {
                fail(new IllegalStateException("ADN publisher is not initialized"));
                return;
            }
            WeakReference ref = WasmInstance.create(module, this::onEvent);
            WasmInstance created = (WasmInstance) ref.get();
            // The instance is also rejected if destroy ran while it was being created.
            if (created == null || destroyed.get()) {
                if (created != null) created.destroy();
                fail(new IllegalStateException("Core Splash instance creation failed"));
                return;
            }
            // A request that has already left idle keeps its instance; this one is torn down.
            if (loadState.state.get() != 0) {
                created.destroy();
                return;
            }
            // The reference is stored before registration so currentInstance and destroy can find
            // the instance.
            runtimeRef = ref;
            runtime.registerAdSurface(created.instanceId, module, this, this);
            JSONObject config = AdRequestJsonBuilder.buildRequestJson(adRequest);
            // Only the caller that moves the state from 0 to 1 issues ad_load_instance; a
            // concurrent fail that changed the state wins.
            if (!loadState.state.compareAndSet(0, 1)) return;
            module.invokeAsync("ad_load_instance", created.instanceId, "splash", config.toString());
        } catch (Throwable t) {
            // Any throwable, including one from building the request JSON, is routed to fail.
            fail(new RuntimeException("Core Splash preparation failed", t));
        }
    }

    /**
     * Returns the instance only while its destroyed flag, read under the instance's monitor, is
     * false; otherwise it returns null.
     */
    public WasmInstance currentInstance() {
        WasmInstance current = (WasmInstance) runtimeRef.get();
        if (current != null) {
            boolean instanceDestroyed;
            synchronized (current) {
                instanceDestroyed = current.destroyed;
            }
            if (!instanceDestroyed) {
                return current;
            }
        }
        return null;
    }

    public void showFallback() {
        // Guards make repeated calls, such as onVideoError after an error event, start the image
        // only once.
        if (destroyed.get() || fallbackActive) return;
        if (surfaceId > 0) {
            // When the registry hands back a container, the image is shown in that same view.
            FrameLayout inlineContainer = InlineHostRegistry.detach(surfaceId);
            if (inlineContainer != null) container = inlineContainer;
            surfaceId = -1;
        }
        WasmInstance instance = (WasmInstance) runtimeRef.get();
        runtimeRef = new WeakReference<>(null);
        if (instance != null) instance.destroy();
        FrameLayout target = container;
        // If createView was never called there is no target, so nothing is shown and
        // fallbackActive stays false.
        if (target == null) return;
        fallbackActive = true;
        shown = true;
        String url = imageUrl;
        SplashFallbackListener listener = new SplashFallbackListener(this);
        // Callers reach this through mainHandler or present; on any other thread it throws.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Splash fallback must start on the main thread");
        }
        fallbackView = new SplashImageView(target, url, listener);
    }

    @Override
    public void onEvent(String eventName, String extra) {
        // Events that arrive after destroy are dropped.
        if (destroyed.get()) return;
        switch (eventName) {
            case "onSplashAdLoaded":
                try {
                    // A null extra is parsed as an empty object, so every field takes its default.
                    JSONObject obj = new JSONObject(extra != null ? extra : "{}");
                    price = obj.optLong("price", 0L);
                    String trackId = obj.optString("adn_track_id", "");
                    String plainTrackId = obj.optString("track_id", "");
                    // adn_track_id is preferred, with track_id as the fallback; for example,
                    // {"track_id":"t1"} gives adnTrackId "t1".
                    if (TextUtils.isEmpty(trackId)) {
                        trackId = plainTrackId == null ? "" : plainTrackId;
                    }
                    adnTrackId = trackId;
                    imageUrl = obj.optString("image_url", "");
                    // A negative expire_time is clamped to 0.
                    expireTimestamp = Math.max(0L, obj.optLong("expire_time", 0L));
                    // This must run after price and adnTrackId are set, because fillExtras copies
                    // both.
                    fillExtras(obj);
                    String reqUuid;
                    synchronized (extras) {
                        Object value = extras.get("req_uuid");
                        reqUuid = value == null ? "" : String.valueOf(value);
                    }
                    ReportScheduler sched = new ReportScheduler(0L, adnTrackId, reqUuid);
                    tracker = sched;
                    reportImpression();
                } catch (Throwable ignored) {
                }
                ready = true;
                notifyLoaded();
                break;
            case "onError":
            case "onCoreRuntimeFatal":
                // Before the ad is ready or presented, this is a load failure; afterwards it
                // switches to the image fallback on the main thread.
                if (!presented && !ready) {
                    fail(RewardAdController.toClientException(extra));
                } else {
                    mainHandler.post(this::showFallback);
                }
                break;
            case "onSplashAdError":
                // Always routed to fail; failWith ignores it once the listener already has a
                // result.
                fail(RewardAdController.toClientException(extra));
                break;
            case "onAdShow":
                // Setting shown here stops later onErrorCode codes from destroying the ad or
                // falling back.
                shown = true;
                ReportScheduler currentTracker = tracker;
                if (currentTracker != null) currentTracker.start();
                TapSplashAd.AdInteractionListener showListener = interactionListener;
                if (showListener != null) showListener.onAdShow();
                break;
            case "onAdValidShow":
                TapSplashAd.AdInteractionListener validShowListener = interactionListener;
                if (validShowListener != null) validShowListener.onAdValidShow();
                break;
            case "onAdClick":
                TapSplashAd.AdInteractionListener clickListener = interactionListener;
                if (clickListener != null) clickListener.onAdClick();
                break;
            case "onAdClose":
                // Ignored while the image fallback is showing, because
                // SplashFallbackListener.onClosed destroys the ad when the image closes.
                if (!fallbackActive) destroy();
                break;
            case "onAdSkip":
                TapSplashAd.AdInteractionListener skipListener = interactionListener;
                if (skipListener != null) skipListener.onAdSkip();
                break;
            case "onAdTimeOver":
                TapSplashAd.AdInteractionListener timeOverListener = interactionListener;
                if (timeOverListener != null) timeOverListener.onAdTimeOver();
                break;
            case "onVideoError":
                // Posted regardless of state; the guards in showFallback decide whether anything
                // happens.
                mainHandler.post(this::showFallback);
                break;
            default:
                break;
        }
    }

    public void destroy() {
        // The compare-and-set lets only the first caller tear down, so concurrent or repeated
        // calls are harmless.
        if (!destroyed.compareAndSet(false, true)) return;
        ReportScheduler currentTracker = tracker;
        if (currentTracker != null) currentTracker.stop();
        tracker = null;
        SplashImageView fallback = fallbackView;
        fallbackView = null;
        // The fallback view's own finished flag keeps its callbacks from being removed twice.
        if (fallback != null && fallback.finished.compareAndSet(false, true)) {
            fallback.handler.removeCallbacks(fallback.timeoutTask);
            fallback.handler.removeCallbacks(fallback.skipTask);
            ImageLoader.cancelView(fallback.imageView);
            fallback.container.removeAllViews();
        }
        if (surfaceId > 0) {
            InlineHostRegistry.release(surfaceId);
            surfaceId = -1;
        }
        WasmInstance instance = (WasmInstance) runtimeRef.get();
        runtimeRef = new WeakReference<>(null);
        if (instance != null) instance.destroy();
        // The container is detached from its parent and emptied so it leaves the activity's view
        // tree.
        if (container != null
                && container.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) container.getParent()).removeView(container);
        }
        if (container != null) container.removeAllViews();
        container = null;
        // Flags are reset and listeners dropped so no host callback fires after teardown.
        ready = false;
        presented = false;
        splashListener = null;
        interactionListener = null;
    }

    /**
     * Schedules a notice keyed by req_uuid, or "" when extras have none; it runs during load
     * handling, after fillExtras.
     */
    public void reportImpression() {
        Object reqUuid;
        synchronized (extras) {
            reqUuid = extras.get("req_uuid");
        }
        IoniaController.INSTANCE.scheduleNotice(
                reqUuid == null ? "" : String.valueOf(reqUuid), "", false, 0L);
    }

    public void notifyLoaded() {
        // Re-posts itself so the listener is always called on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(this::notifyLoaded);
            return;
        }
        // Runs at most once; the listener is cleared before the call so it cannot be invoked
        // twice.
        if (destroyed.get() || loaded) return;
        loaded = true;
        SplashAdWrapper wrapper = new SplashAdWrapper(this);
        TapAdNative.SplashAdListener listener = splashListener;
        splashListener = null;
        if (listener != null) listener.onSplashAdLoad(wrapper);
    }

    public void fail(Exception error) {
        // markFailed returns the state that was there before; a prior state of 3 ends here with no
        // callback.
        int prior = loadState.markFailed();
        if (prior == 3) return;
        // A failure after the load call was issued still delivers the ad in fallback mode.
        boolean fallbackOnReady = prior == 1;
        // The decision is made now, on the caller's thread, and only the delivery moves to the
        // main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(() -> failWith(error, fallbackOnReady));
            return;
        }
        failWith(error, fallbackOnReady);
    }

    public void failWith(Exception error, boolean fallbackOnReady) {
        // No-op after destroy or once a result has been delivered.
        if (destroyed.get() || loaded) return;
        WasmInstance instance = (WasmInstance) runtimeRef.get();
        runtimeRef = new WeakReference<>(null);
        if (instance != null) instance.destroy();
        // Instead of reporting an error, the ad is delivered as loaded; present will then show the
        // image view.
        if (fallbackOnReady) {
            fallbackMode = true;
            ready = true;
            notifyLoaded();
            return;
        }
        // Setting loaded keeps a later notifyLoaded from also firing.
        loaded = true;
        TapAdNative.SplashAdListener listener = splashListener;
        splashListener = null;
        if (listener != null) {
            // The error code comes from codeOf, which falls back to INTERNAL_ERROR's code.
            listener.onError(RewardAdController.codeOf(error, ErrorCodeEnum.INTERNAL_ERROR.getCode()),
                    RewardAdController.messageOf(error));
        }
    }

    public static FrameLayout createView(SplashAdImpl splashAd, Activity activity) {
        // Returns null when the ad is destroyed or no activity is given.
        if (splashAd.destroyed.get() || activity == null) return null;
        // The result is memoized, so repeated show calls share one container.
        if (splashAd.container != null) return splashAd.container;
        SplashTouchLayout root = new SplashTouchLayout(splashAd, activity);
        root.setBackgroundColor(Color.BLACK);
        root.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        root.addOnAttachStateChangeListener(new AttachStateListener(splashAd, activity, root));
        splashAd.container = root;
        return root;
    }

    public void present(Activity activity, SplashTouchLayout root) {
        // Runs only once and only when ready; clearing ready here also keeps a late load event
        // from being presented twice.
        if (destroyed.get() || presented || !ready) return;
        presented = true;
        ready = false;
        if (fallbackMode) {
            showFallback();
            return;
        }
        // If the instance is gone or destroyed, the ad falls back to the image.
        WasmInstance s = currentInstance();
        if (s == null) {
            showFallback();
            return;
        }
        DirichletRuntime runtime = DirichletRuntime.getInstance();
        HostAPIImpl hostApi = runtime.hostApi;
        // Host registration is skipped when the runtime has no host API; presenting still
        // continues.
        if (hostApi != null) {
            hostApi.registerAdSurface(
                    s.instanceId, s.module, this, this, activity);
        }
        surfaceId = InlineHostRegistry.register(root, 3);
        // A non-positive id means registration failed, so the image fallback is used.
        if (surfaceId <= 0) {
            showFallback();
            return;
        }
        // Errors reported during presentation go to onErrorCode.
        s.module.invokeAsync("ad_present_splash_instance_v2",
                this::onErrorCode,
                new Object[]{s.instanceId, surfaceId, WindowVisibility.viewVisibilityFlags(root)});
    }

    // Codes -9360..-9351 end the ad; any other non-positive code switches to the image fallback.
    public void onErrorCode(int err) {
        switch (err) {
            case -9360:
            case -9359:
            case -9358:
            case -9357:
            case -9356:
            case -9355:
            case -9354:
            case -9353:
            case -9352:
            case -9351:
                // For example, -9355 before the ad shows destroys it. After the ad has shown, the
                // code falls through to the check below, which also needs !shown, so nothing
                // happens.
                if (!shown && !destroyed.get()) {
                    destroy();
                    return;
                }
                break;
            default:
                break;
        }
        // For example, 0 before the ad shows starts the fallback; positive codes do nothing.
        if (err <= 0 && !shown && !destroyed.get()) {
            showFallback();
        }
    }

    public static void sendNotification(SplashAdImpl splashAd, boolean win, Map c) {
        WasmInstance s = splashAd.currentInstance();
        // Without a live instance, no notification is sent.
        if (s == null) return;
        String funcName = win ? "ad_send_win_notification_instance" : "ad_send_loss_notification_instance";
        try {
            // A null map is sent as "{}". The invoke is synchronous, and its errors are swallowed.
            JSONObject config = c == null ? new JSONObject() : new JSONObject(c);
            s.module.invoke(funcName, s.instanceId, config.toString());
        } catch (Throwable ignored) {
        }
    }

    public void fillExtras(JSONObject obj) {
        // Bid fields are the base; price is always added, and the track id only when it is
        // non-empty.
        HashMap m = BidInfoParser.extractBidFields(obj);
        m.put("bid_price", price);
        String finalTrackId = adnTrackId;
        if (!TextUtils.isEmpty(finalTrackId)) {
            m.put("adn_track_id", finalTrackId);
        }
        // request_id comes from the payload, or else from the request.
        String rid = obj.optString("request_id", adRequest.requestId);
        if (!TextUtils.isEmpty(rid)) m.put("request_id", rid);
        String reqUuid = obj.optString("req_uuid", "");
        if (!TextUtils.isEmpty(reqUuid)) m.put("req_uuid", reqUuid);
        String requestId = adRequest.requestId;
        // trace_id is req_uuid, or else requestId. For example, an empty req_uuid with requestId
        // "r9" gives trace_id "r9".
        String traceId = reqUuid;
        if (TextUtils.isEmpty(traceId)) {
            traceId = requestId == null ? "" : requestId;
        }
        if (!TextUtils.isEmpty(traceId)) m.put("trace_id", traceId);
        // The map is replaced under the lock, so readers see either the old map or the new one in
        // full.
        synchronized (extras) {
            extras.clear();
            extras.putAll(m);
        }
    }
}
