/*
 * Shows a provider splash ad through a core Wasm module, falling back to a native SplashImageView
 * when the core path fails. start checks the Activity and runtime, loadCoreSplash checks the
 * required exports, prepareCoreSplash creates and loads an instance on the runtime worker, and
 * presentCoreSplash attaches a full-size container and asks the core to present. Provider events
 * reach the core via enqueueEvent and dispatchEvent, and are queued while onProviderBinding runs;
 * core events return through onEvent as NativeSplashAd callbacks. The destroyed flag makes release
 * run once and halts later work, and providerReleased makes provider teardown happen once.
 */
package com.tapsdk.tapad.internal.selfrender;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tapsdk.tapad.constants.ErrorCodeEnum;
import com.tapsdk.tapad.group.adapter.AdapterNativeSplashBinding;
import com.tapsdk.tapad.group.ads.AdEventTracker;
import com.tapsdk.tapad.group.ads.NativeSplashAd;
import com.tapsdk.tapad.group.ads.SplashProviderAdapter;
import com.tapsdk.tapad.group.views.DirichletAdNativeContainer;
import com.tapsdk.tapad.internal.ModuleCallbackAdapter;
import com.tapsdk.tapad.internal.SplashImageView;
import com.tapsdk.tapad.internal.runtime.AssignmentEventReporter;
import com.tapsdk.tapad.internal.runtime.BundleManager;
import com.tapsdk.tapad.internal.runtime.DirichletRuntime;
import com.tapsdk.tapad.internal.runtime.HostAPIImpl;
import com.tapsdk.tapad.internal.runtime.MediationControl;
import com.tapsdk.tapad.internal.runtime.WasmInstance;
import com.tapsdk.tapad.internal.runtime.WasmModule;
import com.tapsdk.tapad.internal.runtime.WindowVisibility;
import com.tapsdk.tapad.internal.runtime.image.ImageLoader;
import com.tapsdk.tapad.internal.runtime.plugin.ActionViewGroups;
import com.tapsdk.tapad.internal.runtime.plugin.BannerPlugin;
import com.tapsdk.tapad.internal.runtime.plugin.ProviderAttributionSlots;
import com.tapsdk.tapad.internal.runtime.plugin.stub.InlineHostRegistry;
import com.tapsdk.tapad.internal.runtime.plugin.stub.InlineSurfaceHost;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProviderSplashPresenter implements BannerPlugin, InlineSurfaceHost, AdEventListener {

    /**
     * Cap on events held while binding; reaching it drops the whole queue instead of letting it
     * grow (see enqueueEvent).
     */
    private static final int MAX_PENDING_EVENTS = 64;

    public final WeakReference<ViewGroup> containerRef;
    public final WeakReference<Activity> activityRef;
    public final Context context;
    public final SplashProviderAdapter adSlot;
    public final NativeSplashAd adListener;
    public final SurfaceWindowManager interactionHandler;
    public final DecisionTagsHolder requestInfo;
    public final String placementId;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Set once by release. Nearly every entry point checks it first, so nothing is reported or
     * dispatched after teardown; it is atomic because prepareCoreSplash reads it on the worker
     * thread.
     */
    public final AtomicBoolean destroyed = new AtomicBoolean(false);
    /**
     * Guards the provider teardown shared by onEvent's release branch and release, so it runs at
     * most once.
     */
    public final AtomicBoolean providerReleased = new AtomicBoolean(false);
    /**
     * Events held while binding is true, replayed in arrival order once bindSplash returns.
     */
    public final ArrayDeque<ProviderEvent> pendingEvents = new ArrayDeque<>();
    public FrameLayout container;
    public SplashImageView fallback;
    /**
     * Weak, so this presenter does not keep the core instance alive; fallback and release swap in
     * an empty reference before destroying the instance.
     */
    public WeakReference<WasmInstance> coreSessionRef = new WeakReference<>(null);
    /**
     * Id from InlineHostRegistry, -1 when none is registered; a positive id is detached by
     * fallback or released by release.
     */
    public int hostId = -1;
    public View currentView;
    /**
     * Starts with no views, so allViews can be called before any bind; onProviderBinding replaces
     * it with the provider's state.
     */
    public ActionViewGroups attributionState = new ActionViewGroups(null, null, null);
    /**
     * True from the start of onProviderBinding until bindSplash returns or throws, or until the
     * queue overflows.
     */
    public boolean binding;
    /**
     * Set by the first fallback call, so later failures do not rebuild the fallback or report
     * twice; provider events are also dropped once it is set.
     */
    public boolean fallbackStarted;
    /**
     * presentReported, showReported and renderSucceeded each let their report fire at most once;
     * timeOver makes a later onAdClose skip onClose.
     */
    public boolean presentReported;
    public boolean showReported;
    public boolean renderSucceeded;
    public boolean timeOver;

    public ProviderSplashPresenter(ViewGroup container, Activity activity,
                            SplashProviderAdapter adSlot, NativeSplashAd adListener,
                            DecisionTagsHolder requestMeta, String placementId) {
        this.containerRef = new WeakReference<>(container);
        this.activityRef = new WeakReference<>(activity);
        this.context = activity != null ? activity.getApplicationContext() : null;
        this.adSlot = adSlot;
        this.adListener = adListener;
        // The handler's pause callback is routed to setVideoPaused, which returns false when
        // adSlot is null.
        this.interactionHandler =
                new SurfaceWindowManager(this, false, paused -> setVideoPaused(adSlot, paused));
        this.requestInfo = requestMeta;
        // A null placement id becomes an empty string before it reaches SplashImageView in
        // fallback.
        this.placementId =
                placementId != null ? placementId : "";
    }

    /**
     * Must run on the main thread, so a call from elsewhere is reposted and returns. On success it
     * ends with an async core module load; a missing context, adapter, listener, request info,
     * container or live Activity reports a render failure and a close instead of falling back.
     */
    public final void start() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(this::start);
            return;
        }
        if (destroyed.get()) {
            return;
        }
        if (context != null && adSlot != null && adListener != null
                && requestInfo != null && containerRef.get() != null) {
            Activity activity = activityRef.get();
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                // A failed bundle activation and an unready core both take the fallback path,
                // which can still show the native splash.
                if (!BundleManager.getInstance().activate(context)) {
                    fallback("Core runtime is unavailable");
                    return;
                }
                DirichletRuntime runtime = DirichletRuntime.getInstance();
                if (!runtime.isCoreReady()) {
                    fallback("Core runtime is unavailable");
                    return;
                }
                runtime.loadCoreModuleAsync(new ModuleCallbackAdapter(new InterstitialCoreLoadCallback(this, runtime)));
                return;
            }
        }
        if (destroyed.get()) {
            return;
        }
        // Failure is followed by close, and release then marks the presenter destroyed so later
        // callbacks do nothing.
        adListener.onRenderFailure(container, ErrorCodeEnum.LOAD_FAILED.getCode(),
                "Splash container Activity is unavailable");
        adListener.onClose();
        release();
    }

    /**
     * All four exports must be present before any instance is made; the first missing name goes
     * into the fallback reason. Instance creation then moves to the runtime worker, and a rejected
     * post also falls back.
     */
    public final void loadCoreSplash(DirichletRuntime runtime, WasmModule module) {
        if (destroyed.get()) {
            return;
        }
        String[] exports = {
                "ad_load_normalized_splash_instance",
                "ad_provider_splash_event_instance",
                "ad_present_splash_instance_v2",
                "ad_render_splash",
        };
        for (String export : exports) {
            if (!module.hasExport(export)) {
                fallback("Core Splash provider export is unavailable: " + export);
                return;
            }
        }
        if (!runtime.postToWorker(() -> prepareCoreSplash(runtime, module))) {
            fallback("Core runtime queue is unavailable");
        }
    }

    public final void prepareCoreSplash(DirichletRuntime runtime, WasmModule module) {
        WeakReference<WasmInstance> sessionRef;
        WasmInstance session;
        try {
            // The instance reports its core events to onEvent; the returned reference is weak, so
            // it is read once into a strong local.
            sessionRef = WasmInstance.create(module, this::onEvent);
            session = sessionRef.get();
            // The presenter may have been released while this task waited on the worker; a created
            // instance is then destroyed at once, and fallback itself returns early when
            // destroyed.
            if (session == null || destroyed.get()) {
                if (session != null) {
                    session.destroy();
                }
                fallback("Core Splash instance could not be created");
                return;
            }

            // Stored before loading so fallback and release can destroy this instance if a later
            // step fails.
            coreSessionRef = sessionRef;
            runtime.registerAdSurface(session.instanceId, module, this, this);
            int loadCode = module.invoke(
                    "ad_load_normalized_splash_instance",
                    session.instanceId,
                    NativeSplashAd.buildCacheKey(adSlot.session),
                    buildRequestJson().toString());
            // Only a result of 1 counts as accepted; any other value, such as 0 or a negative
            // code, falls back with the code in the reason.
            if (loadCode != 1) {
                fallback("Core rejected normalized Splash: " + loadCode);
                return;
            }

            // Presentation touches views, so it is handed back to the main thread with the same
            // instance.
            mainHandler.post(() -> presentCoreSplash(runtime, session));
        } catch (Throwable ignored) {
            // Any exception here, including from JSON building or the core call, ends in fallback,
            // which destroys the stored instance if one was set.
            fallback("Core Splash preparation failed");
        }
    }

    /**
     * Runs on the main thread. It returns quietly if the presenter or the instance was destroyed
     * meanwhile, and falls back if the container or Activity is gone.
     */
    public final void presentCoreSplash(DirichletRuntime runtime, WasmInstance session) {
        if (destroyed.get()) {
            return;
        }
        boolean sessionDestroyed;
        synchronized (session) {
            sessionDestroyed = session.destroyed;
        }
        if (sessionDestroyed) {
            return;
        }
        ViewGroup root = containerRef.get();
        Activity activity = activityRef.get();
        if (root == null || activity == null || activity.isFinishing() || activity.isDestroyed()) {
            fallback("Splash container ended before present");
            return;
        }
        try {
            container = new DirichletAdNativeContainer(root.getContext());
            // The root's previous children are removed so the new container fills it alone at
            // match-parent size (-1, -1).
            root.removeAllViews();
            root.addView(container, new ViewGroup.LayoutParams(-1, -1));
            AdEventTracker.reportActivityShow(adListener, activity);
            int instanceId = session.instanceId;
            WasmModule module = session.module;
            HostAPIImpl host = runtime.hostApi;
            if (host != null) {
                host.registerAdSurface(instanceId, module, this, this, activity);
            }
            // A non-positive host id counts as failure and is thrown into the catch, which falls
            // back.
            hostId = InlineHostRegistry.register(container, 3);
            if (hostId <= 0) {
                throw new IllegalStateException("Inline Splash host registration failed");
            }
            // The presentation result arrives later in onCoreStatus; the third argument carries
            // the container's current visibility flags.
            module.invokeAsync(
                    "ad_present_splash_instance_v2",
                    this::onCoreStatus,
                    new Object[]{instanceId, hostId, WindowVisibility.viewVisibilityFlags(container)});
        } catch (Throwable ignored) {
            fallback("Provider Splash presentation could not start");
        }
    }

    /**
     * Built on the worker in prepareCoreSplash; wall_time_ms is taken at build time, and the
     * decision tags are wrapped in a JSONArray.
     */
    public final JSONObject buildRequestJson() throws JSONException {
        DecisionTagsHolder request = requestInfo;
        return new JSONObject()
                .put("request_id", request.requestId)
                .put("track_id", request.trackId)
                .put("wall_time_ms", System.currentTimeMillis())
                .put("native_self_render", true)
                .put("decision_tags", new JSONArray(request.decisionTags));
    }

    @Override
    public void onProviderEvent(ProviderEvent event) {
        // Events are dropped once the presenter is destroyed or fallback has started, because the
        // core instance is then gone. Callers off the main thread are reposted, so queue and view
        // fields are changed there.
        if (event == null || destroyed.get() || fallbackStarted) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(() -> onProviderEvent(event));
            return;
        }
        // A non-null event view becomes currentView, which later show and click callbacks report.
        View view = event.view;
        if (view != null) {
            currentView = view;
        }
        // Kind 4 is forwarded together with the resolved action id (26) and the interaction token (25).
        if (event.kind == 4) {
            // The action id is derived from the clicked view and the current attribution state; a
            // non-positive result means no kind 26 event is sent.
            int interactionId = ViewActionResolver.resolveActionId(
                    view, attributionState,
                    6100,
                    6108);
            int clickToken = interactionHandler.beginInteraction(interactionId);
            View target = event.view;
            // The kind 4 event is rebuilt with only its target view, dropping the other fields of
            // the incoming event.
            boolean queued = enqueueEvent(new ProviderEvent(
                    4,
                    0, 0L, 0L, 0L, "", "", "", 0, target));
            // Short-circuits: if the click was lost to a queue overflow, no follow-up is sent;
            // with interactionId 0, ready equals queued and only the token may follow.
            boolean ready = queued
                    && (interactionId <= 0 || enqueueEvent(ProviderEvent.createSimple(
                    26, interactionId)));
            if (ready && clickToken > 0) {
                enqueueEvent(ProviderEvent.createSimple(
                        25, clickToken));
            }
            return;
        }
        enqueueEvent(event);
    }

    /**
     * Returns false only on overflow. While binding, up to 64 events are held; the 65th clears
     * them all, ends binding and sends one kind 13 error straight to the core. Outside binding,
     * events go directly to dispatchEvent.
     */
    public final boolean enqueueEvent(ProviderEvent event) {
        if (binding) {
            if (pendingEvents.size() >= MAX_PENDING_EVENTS) {
                pendingEvents.clear();
                binding = false;
                dispatchEvent(ProviderEvent.createWithMessage(
                        13, -2,
                        "Splash provider event queue overflow"));
                return false;
            }
            pendingEvents.addLast(event);
        } else {
            dispatchEvent(event);
        }
        return true;
    }

    /**
     * Drops the event when there is no live instance, as before prepareCoreSplash stores one or
     * after fallback or release clears it; delivery is async, with the event serialized to JSON.
     */
    public final void dispatchEvent(ProviderEvent event) {
        WasmInstance session = coreSessionRef.get();
        if (session != null) {
            boolean sessionDestroyed;
            synchronized (session) {
                sessionDestroyed = session.destroyed;
            }
            if (sessionDestroyed) {
                session = null;
            }
        }
        if (session != null && event != null) {
            session.module.invokeAsync("ad_provider_splash_event_instance", status -> {
                // The result is not acted upon.
                if (status < 0) {
                    destroyed.get();
                }
            }, new Object[]{session.instanceId, event.toJson()});
        }
    }

    /**
     * Sets binding so events fired during bindSplash are queued, then sends the one-time kind 1
     * event before replaying the queue, so the core sees kind 1 first. A missing Activity throws
     * before any state changes.
     */
    public final void onProviderBinding(FrameLayout container, View mediaView, ActionViewGroups actionState,
                                  ProviderAttributionSlots slots) {
        Activity activity = activityRef.get();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            throw new IllegalStateException("Splash Activity is unavailable during bind");
        }
        binding = true;
        try {
            interactionHandler.attach(activity, container);
            currentView = mediaView;
            attributionState = actionState;
            adSlot.bindSplash(activity, container, mediaView, actionState, slots, this);
            if (!presentReported) {
                presentReported = true;
                dispatchEvent(ProviderEvent.createSimple(1, 0));
            }
            binding = false;
            // Replay stops early if the presenter is destroyed meanwhile; release clears whatever
            // is left.
            while (!pendingEvents.isEmpty() && !destroyed.get()) {
                dispatchEvent(pendingEvents.removeFirst());
            }
        } catch (Throwable error) {
            // On failure the queue is discarded, a kind 2 event with code -1 and the error message
            // goes to the core, and the error is rethrown to the caller.
            binding = false;
            pendingEvents.clear();
            dispatchEvent(ProviderEvent.createWithMessage(
                    2, -1, error.getMessage()));
            throw error;
        }
    }

    @Override
    public void onEvent(String type, String json) {
        // Handled even after destroy; providerReleased lets this teardown run only once, whether
        // here or in release.
        if ("onProviderSplashRelease".equals(type)) {
            if (providerReleased.compareAndSet(false, true)) {
                interactionHandler.destroy();
                adSlot.eventTarget = null;
                adSlot.session.session.setEventSink(null);
                NativeSplashAd ad = adSlot.session;
                AdapterNativeSplashBinding splashBinding = ad.binding;
                if (splashBinding != null) {
                    splashBinding.release();
                    ad.binding = null;
                }
                ad.session.destroy();
            }
            return;
        }
        if (destroyed.get()) {
            return;
        }
        JSONObject payload;
        // Click requests are handled before the generic parse. Null or malformed JSON becomes an
        // empty object, so trigger and ids default to 0.
        if ("onProviderSplashClickRequest".equals(type)) {
            try {
                payload = new JSONObject(json != null ? json : "{}");
            } catch (Exception ignored) {
                payload = new JSONObject();
            }
            int triggerType = payload.optInt("trigger", 0);
            // A positive trigger goes through reportMotionClick with attachAttribution as its
            // callback; otherwise a plain click is reported with currentView and every attribution
            // view.
            if (triggerType > 0) {
                interactionHandler.reportMotionClick(
                        () -> attachAttribution(triggerType),
                        payload.optInt("interaction_id", 0),
                        payload.optInt("source_type", 0));
            } else {
                interactionHandler.reportClick(
                        payload.optInt("interaction_id", 0),
                        payload.optInt("source_type", 0),
                        currentView,
                        attributionState.allViews());
            }
            return;
        }
        try {
            payload = new JSONObject(json != null ? json : "{}");
        } catch (Exception ignored) {
            payload = new JSONObject();
        }
        // Mediation status payloads are only passed on to the assignment reporter.
        if ("onCoreMediationStatusEvent".equals(type)) {
            AssignmentEventReporter.reportAssignmentEvent(payload);
            return;
        }
        switch (type) {
            case "onAdShow":
                // Show is reported once, with currentView or, if none, the container.
                if (!showReported) {
                    showReported = true;
                    adListener.onShow(currentView != null ? currentView : container);
                }
                break;
            case "onSplashRenderSuccess":
                // Render success also fires once, with countdown_ms defaulting to 0 when missing.
                if (!renderSucceeded) {
                    renderSucceeded = true;
                    adListener.onCountdownSuccess(
                            container, payload.optLong("countdown_ms", 0L));
                }
                break;
            case "onAdClick":
                adListener.onClick(currentView != null ? currentView : container);
                break;
            case "onAdTimeOver":
                // Marked so a later onAdClose skips onClose, since onTimeOver was already sent.
                timeOver = true;
                MediationControl.reportFacts(34,
                        AdEventTracker.buildParams(adListener, 0, "", null, null));
                adListener.onTimeOver();
                break;
            case "onAdClose":
                // release runs even if onClose throws; after a time-over only release runs.
                try {
                if (!timeOver) {
                    adListener.onClose();
                }
                } finally {
                    release();
                }
                break;
            case "onAdSkip":
                MediationControl.reportFacts(37,
                        AdEventTracker.buildParams(adListener, 0, "", null, null));
                adListener.onSkip();
                break;
            case "onError":
            case "onCoreRuntimeFatal":
                // Both error types fall back with the payload message, or the event type when
                // there is none; fallback does nothing if it already started.
                fallback(payload.optString("message", type));
                break;
            case "onProviderDownloadStart":
                // Download callbacks forward payload fields; missing keys become 0 or an empty
                // string.
                adListener.onDownloadStart(
                        payload.optLong("app_size"),
                        payload.optString("app_name"),
                        payload.optString("file_name"));
                break;
            case "onProviderDownloadPause":
                adListener.onDownloadPause(
                        payload.optLong("app_size"),
                        payload.optLong("total_bytes"),
                        payload.optLong("current_bytes"),
                        payload.optString("app_name"),
                        payload.optString("file_name"));
                break;
            case "onProviderDownloadComplete":
                adListener.onDownloadComplete(
                        payload.optLong("app_size"),
                        payload.optLong("total_bytes"),
                        payload.optString("app_name"),
                        payload.optString("file_name"));
                break;
            case "onProviderDownloadError":
                // Download errors go only to MediationControl, not to the listener; argument
                // defaults to -1.
                MediationControl.reportFacts(41, AdEventTracker.buildDownloadParams(
                        adListener,
                        payload.optLong("app_size"),
                        payload.optLong("total_bytes"),
                        payload.optLong("current_bytes"),
                        payload.optString("app_name"),
                        payload.optString("file_name"),
                        payload.optInt("argument", -1),
                        payload.optString("message")));
                break;
            case "onProviderInstalled":
                adListener.onInstalled(
                        payload.optLong("app_size"),
                        payload.optString("app_name"),
                        payload.optString("file_name"));
                break;
            case "onProviderVideoPauseRequest":
                interactionHandler.onWindowVisibilityChanged(
                        payload.optBoolean("allow_focus_probe", true));
                break;
            case "onProviderVideoResumeRequest":
                interactionHandler.hide();
                break;
            case "onProviderVideoMuteRequest":
                boolean muted = payload.optBoolean("muted", false);
                // Mute is applied only when the provider session supports it; otherwise the
                // request is dropped.
                if (adSlot.session.session.supportsVideoMuteControl()) {
                    adSlot.session.session.setVideoMuted(muted);
                }
                break;
            case "onVideoPrepared":
                adListener.onVideoPrepared();
                break;
            case "onVideoPlay":
                adListener.onVideoStart();
                break;
            case "onVideoPause":
                adListener.onVideoPause();
                break;
            case "onVideoResume":
                adListener.onVideoResume();
                break;
            case "onVideoComplete":
                adListener.onVideoComplete(payload.optLong("argument", 0));
                break;
            default:
                break;
        }
    }

    /**
     * Sets the session's pendingTrigger first and resets it to 0 unless the trigger is positive
     * and ClickBridge accepts the view; when no view was recorded, the session's media view is
     * used.
     */
    public final boolean attachAttribution(int triggerType) {
        View view = currentView;
        List views = attributionState.allViews();
        NativeSplashAd ad = adSlot.session;
        ad.pendingTrigger = triggerType;
        if (view == null) {
            view = ad.mediaView;
        }
        boolean attached = triggerType > 0 && ClickBridge.accepts(view, views);
        if (!attached) {
            ad.pendingTrigger = 0;
        }
        return attached;
    }

    /**
     * A null adapter yields false without touching the session.
     */
    public static boolean setVideoPaused(SplashProviderAdapter adSlot,
                                          boolean paused) {
        return adSlot != null && adSlot.session.session.setVideoPaused(paused);
    }

    /**
     * The ten codes -9360 through -9351 end the splash with a render failure and a close, without
     * fallback; any other status of 0 or below falls back, and positive statuses are ignored.
     */
    public final void onCoreStatus(int status) {
        switch (status) {
            case -9360, -9359, -9358, -9357, -9356, -9355,
                 -9354, -9353, -9352, -9351 -> {
                if (!destroyed.get()) {
                    String message = "Core rejected Splash presentation: " + status;
                    adListener.onRenderFailure(container, ErrorCodeEnum.LOAD_FAILED.getCode(), message);
                    adListener.onClose();
                    release();
                }
            }
            default -> {
                if (status <= 0 && !destroyed.get()) {
                    fallback("Core Splash attach failed: " + status);
                }
            }
        }
    }

    /**
     * Runs only on the main thread, reposting otherwise, at most once and never after release. It
     * reclaims the container from the inline host or builds one in the root, destroys the core
     * instance, then starts the native SplashImageView there; only when no container can be had
     * does it report failure and release.
     */
    public final void fallback(String reason) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(() -> fallback(reason));
            return;
        }
        if (destroyed.get() || fallbackStarted) {
            return;
        }
        fallbackStarted = true;
        // Detaching hands back the container owned by the inline host so the native splash can
        // reuse it; hostId is reset so release does not release it again.
        if (hostId > 0) {
            FrameLayout owned = InlineHostRegistry.detach(hostId);
            if (owned != null) {
                container = owned;
            }
            hostId = -1;
        }
        if (container == null) {
            ViewGroup root = containerRef.get();
            if (root != null) {
                container = new DirichletAdNativeContainer(root.getContext());
                root.removeAllViews();
                root.addView(container, new ViewGroup.LayoutParams(-1, -1));
                Activity activity = activityRef.get();
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    AdEventTracker.reportActivityShow(adListener, activity);
                }
            }
        }
        // The reference is cleared before destroy, so dispatchEvent finds no live instance from
        // then on.
        WasmInstance session = coreSessionRef.get();
        coreSessionRef = new WeakReference<>(null);
        if (session != null) {
            session.destroy();
        }
        if (container != null) {
            SelfRenderPlaybackListener listener = new SelfRenderPlaybackListener(this);
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("Splash fallback must start on the main thread");
            }
            // release later stops this view's pending skip and timeout tasks and empties its
            // container.
            fallback = new SplashImageView(container, placementId, listener);
        } else {
            if (destroyed.get()) {
                return;
            }
            adListener.onRenderFailure(container, ErrorCodeEnum.LOAD_FAILED.getCode(), reason);
            adListener.onClose();
            release();
        }
    }

    /**
     * compareAndSet lets only the first caller tear down, in order: the queue, the fallback view,
     * the inline host, the core instance, the provider binding and the container.
     */
    public final void release() {
        if (!destroyed.compareAndSet(false, true)) {
            return;
        }
        pendingEvents.clear();
        SplashImageView localFallback = fallback;
        fallback = null;
        // finished guards the fallback's own shutdown, so its pending callbacks, image load and
        // children are cleared at most once even if it already finished itself.
        if (localFallback != null && localFallback.finished.compareAndSet(false, true)) {
            localFallback.handler.removeCallbacks(localFallback.skipTask);
            localFallback.handler.removeCallbacks(localFallback.timeoutTask);
            ImageLoader.cancelView(localFallback.imageView);
            localFallback.container.removeAllViews();
        }
        if (hostId > 0) {
            InlineHostRegistry.release(hostId);
            hostId = -1;
        }
        WasmInstance session = coreSessionRef.get();
        coreSessionRef = new WeakReference<>(null);
        if (session != null) {
            session.destroy();
        }
        if (providerReleased.compareAndSet(false, true)) {
            interactionHandler.destroy();
            adSlot.eventTarget = null;
            adSlot.session.session.setEventSink(null);
            NativeSplashAd ad = adSlot.session;
            AdapterNativeSplashBinding splashBinding = ad.binding;
            if (splashBinding != null) {
                splashBinding.release();
                ad.binding = null;
            }
            ad.session.destroy();
        }
        // The container is detached from its parent and emptied, and the field is cleared, so a
        // later fallback or release finds no container.
        if (container != null && container.getParent() instanceof ViewGroup) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
        if (container != null) {
            container.removeAllViews();
        }
        container = null;
    }
}
