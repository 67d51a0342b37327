/*
 * Drives one interstitial ad through a WebAssembly core module: prepare checks the module's
 * exports and queues instance creation on the runtime worker, createInstance starts the load, and
 * onEvent turns the core's events into load, show, click and close callbacks. Flags shared between
 * the worker and the main thread decide whether show presents the core surface or the
 * SplashDialogController fallback, which also takes over after surface or playback errors. A load
 * failure after the load has started becomes a ready "extreme fallback" ad instead of an error.
 * Each terminal path ends in release, which runs once and destroys the instance and drops the
 * listeners.
 */
package com.tapsdk.tapad.internal;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapInterstitialAd;
import com.tapsdk.tapad.constants.ErrorCodeEnum;
import com.tapsdk.tapad.internal.ionia.IoniaController;
import com.tapsdk.tapad.internal.ionia.ReportScheduler;
import com.tapsdk.tapad.internal.runtime.DirichletRuntime;
import com.tapsdk.tapad.internal.runtime.HostAPIImpl;
import com.tapsdk.tapad.internal.runtime.WasmInstance;
import com.tapsdk.tapad.internal.runtime.WasmModule;
import com.tapsdk.tapad.internal.runtime.WindowVisibility;
import com.tapsdk.tapad.internal.runtime.plugin.BannerPlugin;
import com.tapsdk.tapad.internal.runtime.plugin.stub.BaseAdActivity;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

@SuppressWarnings("unused")
public final class InterstitialAdController implements BannerPlugin, AdSession {

    public final Context                         appContext;
    public final Handler                         mainHandler = new Handler(Looper.getMainLooper());
    public final AdRequest                       request;
    public final RequestState                    loadState   = new RequestState();
    public final HashMap<String, Object>         extras      = new HashMap<>();

    /**
     * Flipped once by release; the entry points check it so that events arriving after teardown
     * are dropped.
     */
    public final AtomicBoolean             destroyed  = new AtomicBoolean(false);
    /**
     * Holds the reference returned by WasmInstance.create; activeInstance also treats the instance
     * as absent once it has marked itself destroyed.
     */
    public       WeakReference<WasmInstance> instanceRef     = new WeakReference<>(null);
    public       WeakReference<Activity>     activityRef     = new WeakReference<>(null);
    public       TapAdNative.InterstitialAdListener      adListener;
    public       TapInterstitialAd.InterstitialAdInteractionListener interactionListener;
    public       SplashDialogController fallbackSession;
    public       String trackId         = "";
    public       long price;
    /**
     * Set once a load result has been handed out, success or failure, so notifyLoaded and failLoad
     * deliver at most one result between them.
     */
    public       boolean loaded;
    public volatile boolean      ready;
    /**
     * Set by the first of notifyClose or notifyError, so the app gets at most one terminal
     * callback.
     */
    public       boolean finished;
    public volatile boolean      presenting;
    public       boolean shown;
    /**
     * Set by failLoad when the load failed after starting; isReady then relies on the ready flag
     * and show goes straight to the dialog fallback.
     */
    public       boolean extremeFallback;
    /**
     * Together with shown, this stops startFallback from opening a second dialog.
     */
    public       boolean fallbackRunning;
    /**
     * Set by the core's fatal or takeover events and cleared by onAdShow or a fallback settlement;
     * while it is set, an onError during presentation does not start the dialog fallback.
     */
    public       boolean runtimeFailed;

    public InterstitialAdController(Context context, AdRequest adRequest) {
        appContext = context.getApplicationContext();
        request = adRequest;
    }

    public void prepare(final DirichletRuntime runtime, final WasmModule module) {
        // Nothing happens after teardown or once a load result exists.
        if (destroyed.get() || loaded) return;
        String[] requiredMethods = {
                "ad_load_instance", "ad_is_ready_instance", "ad_present_interstitial_instance_v2",
                "ad_render_interstitial", "ad_send_win_notification_instance", "ad_send_loss_notification_instance"
        };
        // All six exports must be present; the first missing one fails the load before anything is
        // queued.
        for (String exportName : requiredMethods) {
            if (!module.hasExport(exportName)) { handleError(new IllegalStateException("Core Interstitial export missing: " + exportName)); return; }
        }
        // Instance creation runs on the runtime's worker; if the queue refuses the task, the load
        // fails here.
        if (!runtime.postToWorker(() -> createInstance(runtime, module))) {
            handleError(new IllegalStateException("Core runtime queue unavailable"));
        }
    }

    public void createInstance(DirichletRuntime runtime, WasmModule module) {
        try {
            if (!AdnInitializer.INSTANCE.ensureInitialized(appContext, runtime, module)) {
                handleError(new IllegalStateException("ADN publisher is not initialized")); return;
            }
            WeakReference<WasmInstance> created = WasmInstance.create(module, this::onEvent);
            WasmInstance instance = created.get();
            // The controller may have been released while the worker was creating the instance, so
            // a late instance is destroyed instead of kept.
            if (instance == null || destroyed.get()) {
                if (instance != null) instance.destroy();
                handleError(new IllegalStateException("Core Interstitial instance creation failed")); return;
            }
            // A request that has already left idle keeps its instance; this one is torn down.
            if (loadState.state.get() != 0) { instance.destroy(); return; }
            instanceRef = created;
            // Registers this controller as both plugin and session for the instance's surface
            // before the load starts.
            runtime.registerAdSurface(instance.instanceId, module, this, this);
            JSONObject requestJson = AdRequestJsonBuilder.buildRequestJson(request);
            // The state moves from 0 to 1 only here, right before ad_load_instance; if another
            // path has already changed it, nothing is loaded.
            if (!loadState.state.compareAndSet(0, 1)) return;
            module.invoke("ad_load_instance", instance.instanceId, "interstitial", requestJson.toString());
        } catch (Throwable throwable) {
            // Any failure in this sequence, including building the request JSON or the load call,
            // goes to handleError.
            handleError(new RuntimeException("Core Interstitial preparation failed", throwable));
        }
    }

    public void startFallback(String reason) {
        // Always re-posts itself to the main thread, since the activity checks and the dialog need
        // it.
        if (Looper.myLooper() != Looper.getMainLooper()) { mainHandler.post(() -> startFallback(reason)); return; }
        // At most one fallback runs: a fallback already running or an ad already shown ends here.
        if (destroyed.get() || fallbackRunning || shown) return;
        WasmInstance instance = activeInstance();
        // Releases the surface slots held for the core instance before the dialog takes over.
        if (instance != null) BaseAdActivity.releaseSurfaceSlots(instance.instanceId);
        Activity activity = activityRef.get();
        // The activity comes from show; without a live one the ad ends with onAdError.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) { notifyError(); return; }
        // shown is set before the dialog opens, so later errors and surface results treat the ad
        // as already visible.
        fallbackRunning = true; shown = true;
        try {
            InterstitialEventRelay relay = new InterstitialEventRelay(this);
            ReportScheduler scheduler = new ReportScheduler(0L, getTrackId(), getRequestId());
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("Interstitial fallback must start on main thread");
            }
            SplashDialogController dialog = new SplashDialogController(activity, relay, scheduler);
            // If show throws, the dialog is cancelled and the error rethrown to the outer catch,
            // which clears fallbackRunning and reports onAdError.
            try {
                dialog.show();
            } catch (RuntimeException error) {
                dialog.cancel();
                throw error;
            }
            fallbackSession = dialog;
        } catch (RuntimeException error) { fallbackRunning = false; notifyError(); }
    }

    /**
     * Reports onAdError at most once, guarded by finished, then releases everything; after
     * release, destroyed also blocks it.
     */
    public void notifyError() {
        if (finished || destroyed.get()) return;
        finished = true;
        if (interactionListener != null) interactionListener.onAdError();
        release();
    }

    /**
     * Returns null when the weak reference is cleared or the instance has flagged itself
     * destroyed; the flag is read while holding the instance's monitor.
     */
    public WasmInstance activeInstance() {
        WasmInstance instance = instanceRef.get();
        if (instance == null) return null;
        boolean instanceDestroyed;
        synchronized (instance) { instanceDestroyed = instance.destroyed; }
        return instanceDestroyed ? null : instance;
    }

    /**
     * False while presenting or after release. In extreme fallback there is no instance, so the
     * ready flag set by failLoad decides; otherwise the core is asked, only a return of exactly 1
     * counts, and any exception counts as not ready.
     */
    public boolean isReady() {
        WasmInstance instance = activeInstance();
        if (presenting || destroyed.get()) return false;
        if (extremeFallback) return ready;
        if (instance == null) return false;
        try { return instance.module.invoke("ad_is_ready_instance", new Object[]{instance.instanceId}) == 1; }
        catch (Throwable ignored) { return false; }
    }

    @Override
    public void onEvent(String eventType, String data) {
        if (destroyed.get()) return;
        switch (eventType) {
            case "onInterstitialAdLoaded":
                // Metadata parsing is best effort: even if it throws, the ad is still marked ready
                // and the load callback fires.
                try {
                    JSONObject metadata = new JSONObject(data == null ? "{}" : data);
                    price = metadata.optLong("price", 0L);
                    String adnTrackId = metadata.optString("adn_track_id", "");
                    String legacyTrackId = metadata.optString("track_id", "");
                    // adn_track_id wins over track_id; for example
                    // {"adn_track_id":"","track_id":"t1"} gives trackId "t1", and with neither
                    // field the id is empty.
                    trackId = !TextUtils.isEmpty(adnTrackId) ? adnTrackId : (legacyTrackId != null ? legacyTrackId : "");
                    // Runs after trackId is set, so the stored adn_track_id reflects this
                    // response.
                    storeAdInfo(metadata);
                    Object requestId;
                    // req_uuid is read back from extras, which storeAdInfo has just replaced.
                    synchronized (extras) { requestId = extras.get("req_uuid"); }
                    IoniaController.INSTANCE.scheduleNotice(requestId == null ? "" : String.valueOf(requestId), "", false, 0L);
                } catch (Throwable ignored) {}
                ready = true; notifyLoaded(); return;
            case "onInterstitialAdError": handleError(RewardAdController.toClientException(data)); return;
            case "onAdShow":
                // A real show clears any pending runtime failure, so later errors close the ad
                // instead of starting a fallback.
                shown = true; runtimeFailed = false; dispatchInteraction(eventType); return;
            case "onAdValidShow":
            case "onAdClick": dispatchInteraction(eventType); return;
            case "onAdClose": mainHandler.post(this::notifyClose); return;
            case "onCoreRuntimeFatal":
            case "onFallbackTakeoverStarted":
                runtimeFailed = true; return;
            case "onFallbackTerminal":
                onFallbackSettled(data); return;
            case "onVideoError":
            case "onError":
                // During presentation, with nothing visible yet and a healthy runtime, the dialog
                // fallback takes over; once shown, the ad ends with onAdError; otherwise, for
                // example during loading, the error is treated as a load failure.
                if (presenting && !runtimeFailed && !shown) {
                    mainHandler.post(() -> startFallback(eventType));
                } else if (presenting && shown) {
                    mainHandler.post(this::notifyError);
                } else {
                    handleError(RewardAdController.toClientException(data));
                }
                return;
        }
    }

    /**
     * Receives the async result of ad_present_interstitial_instance_v2. Codes -9360 to -9351 end
     * the ad with onAdError when nothing is shown yet; any other code of zero or below starts the
     * dialog fallback; positive codes do nothing. For example -9355 reports an error, -1 falls
     * back and 1 is ignored.
     */
    public void onSurfaceResult(int code) {
        switch (code) {
            case -9360: case -9359: case -9358: case -9357: case -9356:
            case -9355: case -9354: case -9353: case -9352: case -9351:
                if (!shown && !destroyed.get()) { notifyError(); return; }
        }
        if (code <= 0 && !shown && !destroyed.get()) mainHandler.post(() -> startFallback("Core Interstitial surface attach failed: " + code));
    }

    public void onFallbackSettled(String data) {
        runtimeFailed = false;
        // Outcome stays 2 when data is null, unparsable or lacks the field.
        int outcome = 2;
        try { outcome = new JSONObject(data == null ? "{}" : data).optInt("outcome", 2); }
        catch (Throwable ignored) {}
        // 1 and 3 close the ad; any other value starts the dialog fallback if nothing is shown
        // yet, or else reports an error. For example {"outcome":3} closes, while null data with
        // nothing shown starts the fallback.
        if (outcome == 1 || outcome == 3) {
            mainHandler.post(this::notifyClose);
        } else if (!shown) {
            mainHandler.post(() -> startFallback("Core fallback settlement failed"));
        } else {
            mainHandler.post(this::notifyError);
        }
    }

    public void release() {
        // Only the first call proceeds; later calls return immediately.
        if (!destroyed.compareAndSet(false, true)) return;
        SplashDialogController dialog = fallbackSession; fallbackSession = null;
        if (dialog != null) dialog.cancel();
        // Looked up before instanceRef is cleared, so the slots of the still-live instance are
        // released.
        WasmInstance instance = activeInstance();
        if (instance != null) BaseAdActivity.releaseSurfaceSlots(instance.instanceId);
        // The raw reference is destroyed even if activeInstance already saw it as destroyed.
        WasmInstance old = instanceRef.get();
        instanceRef = new WeakReference<>(null);
        if (old != null) old.destroy();
        // Dropping the listeners and the activity keeps any callback from reaching the app after
        // release.
        ready = false; presenting = false; adListener = null; interactionListener = null; activityRef = new WeakReference<>(null);
    }

    @Override
    public String getRequestId() {
        synchronized (extras) {
            Object value = extras.get("req_uuid");
            return value == null ? "" : String.valueOf(value);
        }
    }

    @Override
    public String getTrackId() {
        // The track id is exposed only once a req_uuid is known; a response without req_uuid
        // leaves both ids empty.
        return TextUtils.isEmpty(getRequestId()) ? "" : trackId;
    }

    public void notifyClose() {
        if (finished || destroyed.get()) return;
        finished = true;
        if (interactionListener != null) interactionListener.onAdClose();
        release();
    }

    public void notifyLoaded() {
        // Marshals to the main thread so the app's load callback runs there.
        if (Looper.myLooper() != Looper.getMainLooper()) { mainHandler.post(this::notifyLoaded); return; }
        if (destroyed.get() || loaded) return;
        loaded = true;
        InterstitialAdWrapper wrapper = new InterstitialAdWrapper(this);
        // The listener is taken and cleared before the call, so it fires at most once across the
        // load and error paths.
        TapAdNative.InterstitialAdListener listener = adListener; adListener = null;
        if (listener != null) listener.onInterstitialAdLoad(wrapper);
    }

    public void handleError(final Exception exception) {
        // markFailed's result selects the path: 3 stops here, 1 selects the extreme fallback, and
        // any other value reports onError through failLoad.
        int status = loadState.markFailed();
        if (status == 3) return;
        // A failure after the load was started switches to the embedded fallback instead of reporting an error.
        boolean extreme = status == 1;
        if (Looper.myLooper() != Looper.getMainLooper()) { mainHandler.post(() -> failLoad(exception, extreme)); return; }
        failLoad(exception, extreme);
    }

    public void failLoad(Exception exception, boolean extreme) {
        if (destroyed.get() || loaded) return;
        // The instance is dropped first in both branches; the extreme path works without it.
        WasmInstance old = instanceRef.get(); instanceRef = new WeakReference<>(null);
        if (old != null) old.destroy();
        if (extreme) {
            // The app gets a normal load callback, and a later show goes straight to startFallback
            // with no core instance.
            extremeFallback = true; ready = true; trackId = "dirichlet-extreme-interstitial";
            extras.put("extreme_fallback", Boolean.TRUE); notifyLoaded();
            return;
        }
        // loaded blocks a later notifyLoaded; the error code comes from the exception, with
        // INTERNAL_ERROR's code passed as the default.
        loaded = true;
        TapAdNative.InterstitialAdListener listener = adListener; adListener = null;
        if (listener != null) listener.onError(RewardAdController.codeOf(exception, ErrorCodeEnum.INTERNAL_ERROR.getCode()),
                RewardAdController.messageOf(exception));
    }

    public void show(Activity activity) {
        // Any failed precondition ends the ad through notifyError instead of being ignored.
        if (!isReady() || activity == null || activity.isFinishing() || activity.isDestroyed()) { notifyError(); return; }
        // presenting makes isReady report false from now on and steers onError toward the
        // fallback; the activity is held weakly for startFallback.
        presenting = true; ready = false; activityRef = new WeakReference<>(activity);
        if (extremeFallback) { startFallback("embedded shell"); return; }
        WasmInstance instance = activeInstance();
        if (instance == null) { startFallback("Core Interstitial instance unavailable"); return; }
        try {
            DirichletRuntime runtime = DirichletRuntime.getInstance();
            HostAPIImpl hostApi = runtime.hostApi;
            // The surface is registered again, now with the showing activity, before presenting.
            if (hostApi != null) hostApi.registerAdSurface(instance.instanceId, instance.module, this, this, activity);
            // The present result arrives later in onSurfaceResult; a synchronous throw goes to the
            // dialog fallback instead.
            instance.module.invokeAsync("ad_present_interstitial_instance_v2", this::onSurfaceResult,
                    new Object[]{instance.instanceId, WindowVisibility.activityVisibilityFlags(activity, false)});
        } catch (Throwable ignored) { startFallback("Core Interstitial show failed"); }
    }

    public void dispatchInteraction(String event) {
        // The listener is read once, since release may clear the field on another thread.
        TapInterstitialAd.InterstitialAdInteractionListener listener = interactionListener;
        if (listener == null) return;
        switch (event) {
            case "onAdValidShow": listener.onAdValidShow(); break;
            case "onAdShow": listener.onAdShow(); break;
            case "onAdClick": listener.onAdClick(); break;
        }
    }

    /**
     * Does nothing without a live instance; params become the JSON body of the win or loss export,
     * and failures are swallowed.
     */
    public static void notifyBidResult(InterstitialAdController controller, boolean win, Map<String, Object> params) {
        WasmInstance instance = controller.activeInstance();
        if (instance == null) return;
        try {
            JSONObject json = params == null ? new JSONObject() : new JSONObject(params);
            instance.module.invoke(win ? "ad_send_win_notification_instance" : "ad_send_loss_notification_instance", instance.instanceId, json.toString());
        } catch (Throwable ignored) {}
    }

    public void storeAdInfo(JSONObject response) {
        HashMap<String, Object> values = BidInfoParser.extractBidFields(response);
        values.put("bid_price", price);
        String actualTrackId = trackId;
        if (!TextUtils.isEmpty(actualTrackId)) values.put("adn_track_id", actualTrackId);
        // request_id falls back to the request's own id when the response lacks one.
        String responseRequestId = response.optString("request_id", request.requestId);
        if (!TextUtils.isEmpty(responseRequestId)) values.put("request_id", responseRequestId);
        String responseRequestUuid = response.optString("req_uuid", "");
        if (!TextUtils.isEmpty(responseRequestUuid)) values.put("req_uuid", responseRequestUuid);
        // trace_id prefers req_uuid; for example, no req_uuid and requestId "r1" give trace_id
        // "r1", while getRequestId stays empty.
        String traceId = TextUtils.isEmpty(responseRequestUuid) ? (request.requestId != null ? request.requestId : "") : responseRequestUuid;
        if (!TextUtils.isEmpty(traceId)) values.put("trace_id", traceId);
        // The map is replaced as a whole under its lock, because getRequestId reads it from
        // other threads.
        synchronized (extras) { extras.clear(); extras.putAll(values); }
    }
}
