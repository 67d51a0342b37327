/*
 * Drives one interstitial ad from launch to teardown. render() moves to the main thread, checks
 * the Activity and the Core runtime, and loads the Core module asynchronously. onModuleLoaded
 * checks the required exports and moves instance creation to the runtime worker, which loads the
 * normalized creative and posts presentation back to the main thread. Domain events from the Wasm
 * instance arrive through onEvent and are forwarded to the listener, while provider view events go
 * back to the instance as JSON and are queued while a view is being attached. Failures before the
 * ad is shown go through postFailure to startFallback, which shows a fixed dialog shell, and
 * atomic flags make destroy and releaseSession run at most once.
 */
package com.tapsdk.tapad.internal.selfrender;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.tapsdk.tapad.constants.ErrorCodeEnum;
import com.tapsdk.tapad.group.adapter.AdapterAdSession;
import com.tapsdk.tapad.group.adapter.AdapterNativeFullscreenBinding;
import com.tapsdk.tapad.group.adapter.AdapterNativeFullscreenSession;
import com.tapsdk.tapad.group.adapter.AdapterNativeInterstitialSession;
import com.tapsdk.tapad.group.ads.AbstractAdPresenter;
import com.tapsdk.tapad.group.ads.AdEventTracker;
import com.tapsdk.tapad.group.ads.AbstractAdTracker;
import com.tapsdk.tapad.group.ads.InterstitialAdWrapper;
import com.tapsdk.tapad.group.ads.InterstitialFullscreenWrapper;
import com.tapsdk.tapad.internal.AdSession;
import com.tapsdk.tapad.internal.ModuleCallbackAdapter;
import com.tapsdk.tapad.internal.SplashDialogController;
import com.tapsdk.tapad.internal.runtime.AssignmentEventReporter;
import com.tapsdk.tapad.internal.runtime.DirichletRuntime;
import com.tapsdk.tapad.internal.runtime.HostAPIImpl;
import com.tapsdk.tapad.internal.runtime.WasmInstance;
import com.tapsdk.tapad.internal.runtime.WasmModule;
import com.tapsdk.tapad.internal.runtime.BundleManager;
import com.tapsdk.tapad.internal.runtime.MediationControl;
import com.tapsdk.tapad.internal.runtime.NativeRequestBridge;
import com.tapsdk.tapad.internal.runtime.plugin.ActionViewGroups;
import com.tapsdk.tapad.internal.runtime.plugin.BannerPlugin;
import com.tapsdk.tapad.internal.runtime.plugin.ProviderAttributionSlots;
import com.tapsdk.tapad.internal.runtime.plugin.stub.BaseAdActivity;
import com.tapsdk.tapad.internal.runtime.plugin.stub.StubAdContract;
import com.tapsdk.tapad.internal.runtime.WindowVisibility;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Interstitial 的执行入口：CoreModule 负责加载和分发，Provider
 * slot 通过 host 横切服务渲染。
 */
public final class InterstitialAdController implements BannerPlugin, StubAdContract,
        AdEventListener, AdSession {
    /**
     * Bound to the main looper; fallback, render failure, close and click binding are all posted
     * through it, so those steps run on the main thread whatever thread reported them.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Context appContext;
    /**
     * Held weakly, so every step that needs the Activity must check it again for null, finishing
     * or destroyed before using it.
     */
    public final WeakReference<Activity> activityRef;
    public final InterstitialFullscreenWrapper adSession;
    public final SelfRenderHost listener;
    /**
     * Set only by destroy(); most entry points return early once it is true, but onEvent still
     * lets the release event through.
     */
    public final AtomicBoolean destroyed = new AtomicBoolean(false);
    /**
     * Guards releaseSession, which both startFallback and destroy call, so the native session and
     * binding are torn down once.
     */
    public final AtomicBoolean finished = new AtomicBoolean(false);
    /**
     * Holds provider events while attachProviderView is binding; enqueueProviderEvent caps it at
     * 64, and it is drained in arrival order after the bind.
     */
    public final ArrayDeque<ProviderEvent> pendingEvents = new ArrayDeque<>();
    /**
     * Its pause callback forwards to setVideoPaused on this ad session and returns whether the
     * native session applied the change.
     */
    public final SurfaceWindowManager interactionController;
    /**
     * Empty until attachProviderInstance creates an instance; startFallback and destroy clear it,
     * and sendProviderEvent drops events while it is empty.
     */
    public WeakReference<WasmInstance> runtimeRef = new WeakReference<>(null);
    /**
     * Becomes true on onAdShow or when the fallback starts; after that, errors close the ad
     * instead of starting the fallback.
     */
    public boolean presented;
    public boolean fallbackStarted;
    public SplashDialogController fallbackShell;
    public boolean attaching;
    /**
     * Makes sure the Activity show is reported only once, whether presentProvider or startFallback
     * gets there first.
     */
    public boolean surfaceRegistered;
    public View primaryView;
    public View interactionView;
    /**
     * Starts as non-null empty values, so click reporting and action lookup work before any view
     * is attached.
     */
    public List<View> interactionViews = Collections.emptyList();
    public ActionViewGroups attributionSlots = new ActionViewGroups(null, null, null);

    public InterstitialAdController(Activity activity, InterstitialFullscreenWrapper adSession,
                                    SelfRenderHost listener) {
        // A null Activity leaves appContext null, and render() then reports a render failure
        // instead of continuing.
        this.appContext = activity != null ? activity.getApplicationContext() : null;
        this.activityRef = new WeakReference<>(activity);
        this.adSession = adSession;
        this.listener = listener;
        this.interactionController = new SurfaceWindowManager(this, false,
                paused -> setVideoPaused(adSession, paused));
    }

    public final void render() {
        // Calls from other threads re-post render itself to the main looper and return, so the
        // checks below always run on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(this::render);
            return;
        }
        Activity activity = activityRef.get();
        // With no usable Activity a fallback dialog cannot be shown, so this path reports a render
        // failure directly instead of calling postFailure.
        if (appContext == null || adSession == null || listener == null || activity == null
                || activity.isFinishing() || activity.isDestroyed()) {
            failRender("Interstitial launch Activity is unavailable");
            return;
        }
        // Both runtime checks go through postFailure; startFallback then turns this into a render
        // failure if the Activity has gone away in the meantime.
        BundleManager manager = BundleManager.getInstance();
        if (!manager.activate(appContext)) {
            postFailure("Core runtime is unavailable");
            return;
        }
        DirichletRuntime runtime = DirichletRuntime.getInstance();
        if (!runtime.isCoreReady()) {
            postFailure("Core runtime is unavailable");
            return;
        }
        // The module load result comes back through this callback, which is given both this
        // controller and the runtime.
        RuntimeLoadCallback watchdog = new RuntimeLoadCallback(this, runtime);
        runtime.loadCoreModuleAsync(new ModuleCallbackAdapter(watchdog));
    }

    public final void onModuleLoaded(DirichletRuntime runtime, WasmModule module) {
        if (destroyed.get()) {
            return;
        }
        // All four exports must be present before an instance is created. The first missing export
        // names the failure and stops the loop.
        for (String export : new String[]{"ad_load_normalized_interstitial_instance",
                "ad_provider_interstitial_event_instance",
                "ad_present_interstitial_instance_v2",
                "ad_render_interstitial"}) {
            if (!module.hasExport(export)) {
                postFailure("Core Interstitial provider export is unavailable: " + export);
                return;
            }
        }
        // Instance creation and the blocking load call run on the runtime worker; if the worker
        // queue refuses the task, the fallback starts.
        if (!runtime.postToWorker(() -> attachProviderInstance(runtime, module))) {
            postFailure("Core runtime queue is unavailable");
        }
    }

    public final void attachProviderInstance(DirichletRuntime runtime, WasmModule module) {
        try {
            // The instance reports its events straight to onEvent. If the controller was destroyed
            // during creation, the new instance is destroyed right away; startFallback then
            // returns early because destroyed is set.
            WeakReference<WasmInstance> reference = WasmInstance.create(module, this::onEvent);
            WasmInstance instance = reference.get();
            if (instance == null || destroyed.get()) {
                if (instance != null) {
                    instance.destroy();
                }
                postFailure("Core Interstitial instance could not be created");
                return;
            }
            // Stored before registration and loading, so sendProviderEvent can reach the instance
            // as soon as the Core side starts sending.
            runtimeRef = reference;
            runtime.registerAdSurface(instance.instanceId, module, this, this);
            String payload = InterstitialAdWrapper.resolveTrackId(adSession.interstitial);
            AdapterNativeInterstitialSession session = adSession.interstitial.nativeSession;
            if (session == null) {
                throw new IllegalStateException("Interstitial session is not Core-hosted");
            }
            // Only a return value of exactly 1 counts as accepted; 0, negative values or any other
            // positive value start the fallback.
            int value = module.invoke("ad_load_normalized_interstitial_instance",
                    instance.instanceId,
                    NativeRequestBridge.normalizeCreative("interstitial", payload, session, 0L),
                    buildLoadOptions().toString());
            if (value != 1) {
                postFailure("Core rejected normalized Interstitial: " + value);
                return;
            }
            // Presentation needs the Activity and view work, so it is posted back to the main
            // thread.
            mainHandler.post(() -> presentProvider(runtime, instance));
        } catch (Throwable throwable) {
            postFailure("Core Interstitial preparation failed");
        }
    }

    public final void presentProvider(DirichletRuntime runtime, WasmInstance instance) {
        Activity activity = activityRef.get();
        boolean closed;
        // The destroyed flag of the instance is read under the instance's own lock, the same way
        // sendProviderEvent reads it.
        synchronized (instance) {
            closed = instance.destroyed;
        }
        if (destroyed.get() || closed || activity == null || activity.isFinishing()
                || activity.isDestroyed()) {
            failRender("Interstitial Activity ended before present");
            return;
        }
        try {
            HostAPIImpl hostApi = runtime.hostApi;
            // Registration with the Activity happens only when the runtime exposes a host API;
            // presentation goes on without it.
            if (hostApi != null) {
                hostApi.registerAdSurface(instance.instanceId, instance.module,
                        this, this, activity);
            }
            if (!surfaceRegistered) {
                surfaceRegistered = true;
                AbstractAdTracker target = (InterstitialAdWrapper) listener;
                AdEventTracker.reportActivityShow(target, activity);
            }
            // The present call runs asynchronously with the instance id and the Activity's
            // visibility flags, and its status goes to finishProviderPresent.
            instance.module.invokeAsync("ad_present_interstitial_instance_v2",
                    this::finishProviderPresent,
                    new Object[]{Integer.valueOf(instance.instanceId),
                            Integer.valueOf(WindowVisibility.activityVisibilityFlags(activity, false))});
        } catch (Throwable throwable) {
            postFailure("Provider Interstitial presentation could not start");
        }
    }

    public final void finishProviderPresent(int status) {
        // For the ten codes from -9360 to -9351, a not-yet-shown ad gets a render failure with no
        // fallback; for example, -9355 before show leads to failRender.
        switch (status) {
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
                if (!presented && !destroyed.get()) {
                    failRender("Core rejected Interstitial presentation: " + status);
                    return;
                }
                break;
            default:
                break;
        }
        // Any other status of zero or less before show starts the fallback; for example, 0 leads
        // to postFailure. A positive status, or any status after onAdShow, needs no action.
        if (status <= 0 && !presented && !destroyed.get()) {
            postFailure("Core Interstitial attach failed: " + status);
        }
    }

    public final void startFallback(String reason) {
        // Returns without effect once destroyed, once a fallback is running, or after the ad has
        // been shown.
        if (destroyed.get() || fallbackStarted || presented) {
            return;
        }
        Activity activity = activityRef.get();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            failRender(reason);
            return;
        }
        // The Wasm instance and the native session are torn down before the shell is shown, so
        // Core events and session callbacks stop reaching this controller.
        WasmInstance instance = runtimeRef.get();
        runtimeRef = new WeakReference<>(null);
        if (instance != null) {
            instance.destroy();
        }
        releaseSession();
        fallbackStarted = true;
        // Marking the ad as shown makes later errors and terminal events close the ad instead of
        // starting a second fallback.
        presented = true;
        if (!surfaceRegistered) {
            surfaceRegistered = true;
            AbstractAdTracker target = (InterstitialAdWrapper) listener;
            AdEventTracker.reportActivityShow(target, activity);
        }
        try {
            CloseListenerBridge shellListener = new CloseListenerBridge(this);
            // This thread check is inside the try block, so a call from the wrong thread ends in
            // the same close path as a failed shell.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("Interstitial fallback must start on main thread");
            }
            SplashDialogController shell = new SplashDialogController(
                    activity, shellListener, null);
            try {
                shell.show();
            } catch (RuntimeException error) {
                shell.cancel();
                throw error;
            }
            fallbackShell = shell;
        } catch (RuntimeException error) {
            // After the flag is reset, finishWithDetail posts a close that reports onClose and
            // destroys the controller.
            fallbackStarted = false;
            finishWithDetail("Fixed Interstitial shell could not be attached");
        }
    }

    @Override
    public final void onEvent(String eventDomain, String detailJson) {
        // After destroy, only the release event is still handled, so the native session can be
        // released late.
        if (destroyed.get() && !"onProviderInterstitialRelease".equals(eventDomain)) {
            return;
        }
        if ("onProviderInterstitialRelease".equals(eventDomain)) {
            releaseSession();
            return;
        }
        // Malformed or null JSON is treated as an empty object, which gives trigger 0 and sends
        // the event down the reportClick path with interaction id 0.
        if ("onProviderInterstitialClickRequest".equals(eventDomain)) {
            JSONObject json;
            try {
                json = new JSONObject(detailJson != null ? detailJson : "{}");
            } catch (Exception ignored) {
                json = new JSONObject();
            }
            int trigger = json.optInt("trigger", 0);
            // A positive trigger waits until the interaction id is available and then posts
            // bindClickViews. Otherwise the click is reported at once with the current interaction
            // views.
            if (trigger > 0) {
                int id = json.optInt("interaction_id", 0);
                interactionController.runWhenAvailable(id, () -> postClickTrigger(trigger));
            } else {
                interactionController.reportClick(json.optInt("interaction_id", 0),
                        json.optInt("source_type", 0), interactionView, interactionViews);
            }
            return;
        }
        JSONObject json;
        try {
            json = new JSONObject(detailJson != null ? detailJson : "{}");
        } catch (Exception ignored) {
            json = new JSONObject();
        }
        if ("onCoreMediationStatusEvent".equals(eventDomain)) {
            AssignmentEventReporter.reportAssignmentEvent(json);
            return;
        }
        if ("onFallbackTerminal".equals(eventDomain)) {
            // A missing outcome defaults to 2. Outcomes 1 and 3, or an ad already shown, close the
            // ad; for example, outcome 2 before show starts the fallback with the given detail.
            int outcome = json.optInt("outcome", 2);
            if (outcome == 1
                    || outcome == 3
                    || presented) {
                finishWithDetail(json.optString("detail", "Core fallback closed"));
            } else {
                postFailure(json.optString("detail", "Core fallback failed"));
            }
            return;
        }
        // These two domains are accepted and deliberately ignored.
        if ("onCoreRuntimeFatal".equals(eventDomain)
                || "onFallbackTakeoverStarted".equals(eventDomain)) {
            return;
        }
        switch (eventDomain) {
            case "onAdShow":
                // presented is set before the listener callback, so errors raised from inside
                // onShow already take the close path.
                presented = true;
                ((InterstitialAdWrapper) listener).onShow(primaryView);
                break;
            case "onAdClick":
                ((InterstitialAdWrapper) listener).onClick(primaryView);
                break;
            case "onAdClose":
                // destroy runs in finally, so the controller is torn down even if the listener's
                // onClose throws.
                try {
                    ((InterstitialAdWrapper) listener).onClose();
                } finally {
                    destroy();
                }
                break;
            case "onVideoPlay":
                ((AbstractAdPresenter) listener).onVideoStart();
                break;
            case "onVideoPause":
                ((AbstractAdPresenter) listener).onVideoPause();
                break;
            case "onVideoResume":
                ((AbstractAdPresenter) listener).onVideoResume();
                break;
            case "onVideoComplete":
                ((AbstractAdPresenter) listener).onVideoComplete(json.optLong("argument", 0L));
                break;
            case "onVideoPrepared":
                ((AbstractAdPresenter) listener).onVideoPrepared();
                break;
            case "onError":
            case "onVideoError":
                // Before show, an error starts the fallback; after show, it closes the ad through
                // finishWithDetail.
                if (!presented) {
                    postFailure(json.optString("message", "Core Interstitial error"));
                } else {
                    finishWithDetail(json.optString("message", "Core Interstitial error"));
                }
                break;
            case "onProviderDownloadStart":
                ((AbstractAdPresenter) listener).onDownloadStart(json.optLong("app_size"),
                        json.optString("app_name"), json.optString("file_name"));
                break;
            case "onProviderDownloadPause":
                ((AbstractAdPresenter) listener).onDownloadPause(json.optLong("app_size"),
                        json.optLong("total_bytes"), json.optLong("current_bytes"),
                        json.optString("app_name"), json.optString("file_name"));
                break;
            case "onProviderDownloadError": {
                // Download errors go to MediationControl.reportFacts with code 41 instead of to a
                // listener callback, and the argument defaults to -1.
                AbstractAdTracker target = (AbstractAdPresenter) listener;
                MediationControl.reportFacts(41, AdEventTracker.buildDownloadParams(target,
                        json.optLong("app_size"),
                        json.optLong("total_bytes"), json.optLong("current_bytes"),
                        json.optString("app_name"), json.optString("file_name"),
                        json.optInt("argument", -1), json.optString("message")));
                break;
            }
            case "onProviderDownloadComplete":
                ((AbstractAdPresenter) listener).onDownloadComplete(json.optLong("app_size"),
                        json.optLong("total_bytes"), json.optString("app_name"),
                        json.optString("file_name"));
                break;
            case "onProviderInstalled":
                ((AbstractAdPresenter) listener).onInstalled(json.optLong("app_size"),
                        json.optString("app_name"), json.optString("file_name"));
                break;
            // Pause and resume requests go to the window manager instead of to the session; a
            // pause request asks it to re-check window visibility.
            case "onProviderVideoPauseRequest":
                interactionController.onWindowVisibilityChanged(
                        json.optBoolean("allow_focus_probe", true));
                break;
            case "onProviderVideoResumeRequest":
                interactionController.hide();
                break;
            case "onProviderVideoMuteRequest": {
                boolean muted = json.optBoolean("muted", false);
                // A mute request without a Core-hosted session throws out of onEvent to its
                // caller.
                AdapterNativeInterstitialSession session = adSession.interstitial.nativeSession;
                if (session == null) {
                    throw new IllegalStateException("Interstitial session is not Core-hosted");
                }
                if (session.supportsVideoMuteControl()) {
                    session.setVideoMuted(muted);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final String getRequestId() {
        // The request id comes from getAdId, and both getters return an empty string when there is
        // no ad session.
        AdRequestContext ids = adSession == null ? null
                : new AdRequestContext(adSession.interstitial.getAdId(), adSession.interstitial.getTrackId());
        return ids == null ? "" : ids.requestId;
    }

    @Override
    public final String getTrackId() {
        AdRequestContext ids = adSession == null ? null
                : new AdRequestContext(adSession.interstitial.getAdId(), adSession.interstitial.getTrackId());
        // The track id is blanked whenever the request id is empty, so callers never get a track
        // id without a request id.
        return ids == null || TextUtils.isEmpty(getRequestId()) ? "" : ids.trackId;
    }

    public final void postClickTrigger(int trigger) {
        mainHandler.post(() -> bindClickViews(trigger));
    }

    @Override
    public final String getAdFormat() {
        return "interstitial";
    }

    @Override
    public final FrameLayout createActivityRoot(BaseAdActivity activity) {
        // Root creation is left to the native session; a session that is not Core-hosted throws to
        // the caller.
        AdapterNativeFullscreenSession session = adSession.interstitial.nativeSession;
        if (session == null) {
            throw new IllegalStateException("Interstitial session is not Core-hosted");
        }
        return session.createActivityRoot(activity);
    }

    @Override
    public final void onRuntimeUnavailable() {
        // The same runtime loss starts the fallback before show but closes the ad after it.
        if (!presented) {
            postFailure("Core became unavailable before Interstitial show");
        } else {
            finishWithDetail("Core became unavailable after Interstitial show");
        }
    }

    @Override
    public final void attachProviderView(BaseAdActivity activity, FrameLayout root, ViewGroup content, View interactionView,
                  ActionViewGroups attributionSlots, ProviderAttributionSlots providerAttributionSlots) {
        // While attaching is true, onProviderEvent queues events instead of sending them, so
        // nothing reaches the instance before the binding exists.
        attaching = true;
        try {
            interactionController.attach(activity, root);
            this.interactionView = interactionView;
            this.attributionSlots = attributionSlots != null ? attributionSlots
                    : new ActionViewGroups(null, null, null);
            interactionViews = attributionSlots != null ? attributionSlots.allViews()
                    : Collections.<View>emptyList();
            // The primary view is the first attribution slot view, or the content view when there
            // are no slots.
            primaryView = interactionViews.isEmpty() ? content : interactionViews.get(0);
            ActionViewGroups slots = this.attributionSlots;
            adSession.eventTarget = this;
            // Any earlier binding is released before the new one is stored, so only one binding is
            // active on the session.
            AdapterNativeFullscreenBinding previous = adSession.binding;
            if (previous != null) {
                previous.release();
            }
            if (slots == null) {
                slots = new ActionViewGroups(null, null, null);
            }
            AdapterNativeFullscreenBinding binding = adSession.binding =
                    AdapterNativeFullscreenBinding.withDynamicAttributionSlots(root, content,
                            slots.clickViews, slots.otherViews, slots.directDownloadViews,
                            providerAttributionSlots);
            AdapterNativeFullscreenSession session = adSession.interstitial.nativeSession;
            if (session == null) {
                throw new IllegalStateException("Interstitial session is not Core-hosted");
            }
            session.bind(activity, binding);
            // The kind 1 event is sent directly after the bind and before the queue is drained, so
            // it comes before every queued event.
            sendProviderEvent(ProviderEvent.createSimple(1, 0));
            attaching = false;
            // Draining stops as soon as the controller is destroyed, and anything left is cleared
            // by destroy.
            while (!pendingEvents.isEmpty() && !destroyed.get()) {
                sendProviderEvent(pendingEvents.removeFirst());
            }
        } catch (Throwable throwable) {
            // On failure the queue is dropped, a kind 2 event with code -1 and the error message
            // is sent, and the throwable is rethrown to the caller.
            attaching = false;
            pendingEvents.clear();
            sendProviderEvent(ProviderEvent.createWithMessage(2, -1, throwable.getMessage()));
            throw throwable;
        }
    }

    @Override
    public final boolean updateInteractionViews(ActionViewGroups attributionSlots) {
        // Calls after destroy, or from any thread but the main one, return false and change
        // nothing.
        if (destroyed.get() || Looper.myLooper() != Looper.getMainLooper()) {
            return false;
        }
        AdapterNativeFullscreenSession session = adSession.interstitial.nativeSession;
        if (session == null) {
            throw new IllegalStateException("Interstitial session is not Core-hosted");
        }
        // If the session refuses the new views, the stored slots and views stay as they were.
        if (!session.updateFullscreenInteractionViews(attributionSlots.clickViews,
                attributionSlots.otherViews, attributionSlots.directDownloadViews)) {
            return false;
        }
        this.attributionSlots = attributionSlots;
        interactionViews = attributionSlots.allViews();
        // Prefer the first view whose whole ancestor chain is visible, else the first non-null view.
        View visiblePrimary = null;
        // For example, with otherViews of [null, A whose parent is GONE, B with a fully visible
        // chain], the loop picks B; if B were hidden too, it picks A.
        List<?> otherViews = attributionSlots.otherViews;
        if (otherViews != null) {
            View firstView = null;
            candidates:
            for (Object item : otherViews) {
                View candidate = (View) item;
                if (candidate == null) {
                    continue;
                }
                if (firstView == null) {
                    firstView = candidate;
                }
                View node = candidate;
                while (node != null) {
                    if (node.getVisibility() != View.VISIBLE) {
                        continue candidates;
                    }
                    ViewParent parent = node.getParent();
                    node = parent instanceof View ? (View) parent : null;
                }
                visiblePrimary = candidate;
                break;
            }
            if (visiblePrimary == null) {
                visiblePrimary = firstView;
            }
        }
        // With no usable view in otherViews, the earlier interaction view is kept.
        if (visiblePrimary != null) {
            interactionView = visiblePrimary;
        }
        return true;
    }

    @Override
    public final void onProviderEvent(ProviderEvent event) {
        if (event == null || destroyed.get()) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(() -> onProviderEvent(event));
            return;
        }
        // The latest event view becomes the view passed to the listener's show and click
        // callbacks.
        if (event.view != null) {
            primaryView = event.view;
        }
        // A kind 4 event is expanded into a chain, and each step runs only if the previous enqueue
        // succeeded. With action id 6200 and interaction 3, kinds 4, 26(6200) and 25(3) are sent;
        // with action id 0, kinds 4 and 25(3) are sent.
        if (event.kind == 4) {
            int actionId = ViewActionResolver.resolveActionId(event.view, attributionSlots,
                    6200, 6201);
            int interaction = interactionController.beginInteraction(actionId);
            View eventView = event.view;
            if (enqueueProviderEvent(new ProviderEvent(4, 0, 0L, 0L, 0L, "", "", "", 0, eventView))
                    && (actionId <= 0
                    || enqueueProviderEvent(ProviderEvent.createSimple(26, actionId)))
                    && interaction > 0) {
                enqueueProviderEvent(ProviderEvent.createSimple(25, interaction));
            }
        } else {
            enqueueProviderEvent(event);
        }
    }

    public final boolean enqueueProviderEvent(ProviderEvent event) {
        if (attaching) {
            // When 64 events are already waiting, the queue is dropped, attaching ends, a kind 13
            // overflow event with code -2 is sent, and false is returned so the caller's chain
            // stops; later events are then sent directly.
            if (pendingEvents.size() >= 64) {
                pendingEvents.clear();
                attaching = false;
                sendProviderEvent(ProviderEvent.createWithMessage(13, -2,
                        "Interstitial provider event overflow"));
                return false;
            }
            pendingEvents.addLast(event);
            return true;
        }
        sendProviderEvent(event);
        return true;
    }

    @Override
    public final void onRenderError(String message) {
        sendProviderEvent(ProviderEvent.createWithMessage(2, -1, message));
    }

    public final void sendProviderEvent(ProviderEvent event) {
        // Events are dropped silently when there is no instance, when the instance is destroyed,
        // or when the event is null.
        WasmInstance instance = runtimeRef.get();
        boolean closed = false;
        if (instance == null) {
            return;
        }
        synchronized (instance) {
            closed = instance.destroyed;
        }
        if (closed || event == null) {
            return;
        }
        instance.module.invokeAsync("ad_provider_interstitial_event_instance",
                value -> {
                    if (value < 0) {
                        destroyed.get();
                    }
                }, new Object[]{Integer.valueOf(instance.instanceId), event.toJson()});
    }

    public final void postFailure(String message) {
        // Always posted to the main thread, which startFallback requires for its dialog; the
        // fallback then decides whether a render failure is needed instead.
        mainHandler.post(() -> startFallback(message));
    }

    public final void failRender(String message) {
        // Runs on the main thread and is skipped once destroyed; otherwise it reports LOAD_FAILED
        // with the message and then destroys the controller.
        mainHandler.post(() -> {
            if (destroyed.get()) {
                return;
            }
            SelfRenderHost target = listener;
            int code = ErrorCodeEnum.LOAD_FAILED.getCode();
            ((AbstractAdPresenter) target).onRenderFailure(
                    null, code,
                    message);
            destroy();
        });
    }

    public final void releaseSession() {
        // The event target and the session's event sink are cleared before the session is
        // destroyed, so the torn-down session no longer calls back into this controller.
        if (finished.compareAndSet(false, true)) {
            interactionController.destroy();
            adSession.eventTarget = null;
            AdapterNativeFullscreenBinding binding = adSession.binding;
            if (binding != null) {
                binding.release();
                adSession.binding = null;
            }
            AdapterAdSession coreSession = adSession.interstitial.nativeSession;
            if (coreSession != null) {
                coreSession.setEventSink(null);
                coreSession.destroy();
            }
        }
    }

    public static boolean setVideoPaused(InterstitialFullscreenWrapper adSession, boolean paused) {
        // Returns false when there is no ad session; otherwise it returns what the native
        // session's setVideoPaused returns.
        return adSession != null && InterstitialAdWrapper.requireNativeSession(adSession.interstitial).setVideoPaused(paused);
    }

    public final void bindClickViews(int trigger) {
        if (destroyed.get()) {
            return;
        }
        // The views are read when the posted task runs, not when it was queued, so views updated
        // in between are the ones used.
        View view = interactionView;
        List<View> views = interactionViews;
        if (trigger > 0) {
            ClickBridge.accepts(view, views);
        }
    }

    private void closeWithDetail(String detail) {
        // Does nothing after destroy, so a close that races with another teardown path does not
        // report onClose again.
        if (destroyed.get()) {
            return;
        }
        try {
            ((InterstitialAdWrapper) listener).onClose();
        } finally {
            destroy();
        }
    }

    public final void finishWithDetail(String detail) {
        mainHandler.post(() -> closeWithDetail(detail));
    }

    public final void destroy() {
        // compareAndSet makes teardown one-shot. The queue, the fallback shell, the Wasm instance
        // and the native session are then released in that order.
        if (!destroyed.compareAndSet(false, true)) {
            return;
        }
        pendingEvents.clear();
        SplashDialogController shell = fallbackShell;
        fallbackShell = null;
        if (shell != null) {
            shell.cancel();
        }
        WasmInstance instance = runtimeRef.get();
        runtimeRef = new WeakReference<>(null);
        if (instance != null) {
            instance.destroy();
        }
        releaseSession();
    }

    public final JSONObject buildLoadOptions() throws JSONException {
        String requestId = adSession.interstitial.getAdId();
        String trackId = adSession.interstitial.getTrackId();
        // Null ids become empty strings. auto_close_ms is fixed at 0, and wall_time_ms is the
        // device clock in epoch milliseconds at load time.
        return new JSONObject()
                .put("request_id", requestId == null ? "" : requestId)
                .put("track_id", trackId == null ? "" : trackId)
                .put("auto_close_ms", 0)
                .put("wall_time_ms", System.currentTimeMillis());
    }
}
