/*
 * Drives one reward session from launch to teardown: launch checks the Activity and runtime on the
 * main thread and loads the Core module, then onCoreModuleReady queues createRewardInstance on the
 * Core worker to create a WASM instance and load the reward payload. presentInstance asks Core to
 * present on the main thread, and attachProviderView binds the provider's views into the native
 * session. Provider events reach Core through onProviderEvent and forwardProviderEvent, buffered
 * while attaching, and Core events return through onEvent to the RewardSessionBridge callbacks.
 * Launch and preparation failures go through reportFailure, and the destroyed and released flags
 * make each teardown step run once.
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
import com.tapsdk.tapad.group.adapter.AdapterNativeFullscreenBinding;
import com.tapsdk.tapad.group.adapter.AdapterNativeRewardSession;
import com.tapsdk.tapad.group.adapter.AdapterRewardSession;
import com.tapsdk.tapad.group.ads.AdEventTracker;
import com.tapsdk.tapad.group.ads.FullscreenAdProvider;
import com.tapsdk.tapad.group.ads.RewardSessionBridge;
import com.tapsdk.tapad.internal.AdSession;
import com.tapsdk.tapad.internal.runtime.AssignmentEventReporter;
import com.tapsdk.tapad.internal.runtime.BundleManager;
import com.tapsdk.tapad.internal.runtime.DirichletRuntime;
import com.tapsdk.tapad.internal.runtime.HostAPIImpl;
import com.tapsdk.tapad.internal.runtime.MediationControl;
import com.tapsdk.tapad.internal.runtime.WasmInstance;
import com.tapsdk.tapad.internal.runtime.WasmModule;
import com.tapsdk.tapad.internal.runtime.WindowVisibility;
import com.tapsdk.tapad.internal.runtime.plugin.ActionViewGroups;
import com.tapsdk.tapad.internal.runtime.plugin.BannerPlugin;
import com.tapsdk.tapad.internal.runtime.plugin.ProviderAttributionSlots;
import com.tapsdk.tapad.internal.runtime.plugin.stub.BaseAdActivity;
import com.tapsdk.tapad.internal.runtime.plugin.stub.RewardStub;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * Owns Android-side creation and presentation of the Core-orchestrated Reward path.
 */
public final class RewardLaunchController
        implements BannerPlugin, RewardStub, AdEventListener, AdSession {

    /**
     * Application context rather than the Activity, so it stays usable after the Activity is gone;
     * null when built without an Activity, which makes launch fail.
     */
    public final Context appContext;
    // Weak reference: prevents Activity leak.
    public final WeakReference<Activity> activityRef;
    public final FullscreenAdProvider rewardBinding;
    public final RewardSessionBridge rewardCallback;
    public final AdRequestContext config;
    /**
     * Tracks the ad Activity window; built in the constructor with a pause callback routed to
     * setVideoPausedFor.
     */
    public final SurfaceWindowManager presenter;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set once by releaseBinding, which can run before destroy when Core sends onProviderRelease.
     */
    public final AtomicBoolean released = new AtomicBoolean(false);
    /**
     * Set once by destroy; callbacks check it so late worker, provider or Core callbacks become
     * no-ops.
     */
    public final AtomicBoolean destroyed = new AtomicBoolean(false);
    /**
     * Buffers provider events arriving while the provider view is being attached (presenting=true).
     * Capped at MAX_PENDING_EVENTS.
     */
    public final ArrayDeque<ProviderEvent> pendingEvents = new ArrayDeque<>();
    private static final int MAX_PENDING_EVENTS = 64;
    /**
     * True only inside attachProviderView until just before the flush; while set, onProviderEvent
     * queues events instead of forwarding them.
     */
    public boolean presenting;
    /**
     * Holds the Core instance weakly once createRewardInstance stores it; destroy clears it before
     * destroying the instance so forwardProviderEvent finds nothing afterwards.
     */
    public WeakReference<WasmInstance> coreInstanceRef = new WeakReference<>(null);

    /** View reported with show and click callbacks */
    public View activeView;
    /** Interaction views from the current action view groups */
    public List<View> interactionViews = Collections.emptyList();
    /** Interaction view passed along with Core click requests */
    public View interactionView;
    /** Provider-owned action regions */
    public ActionViewGroups actionViewGroups = new ActionViewGroups(null, null, null);

    public RewardLaunchController(Activity activity,
                             FullscreenAdProvider rewardBinding,
                             RewardSessionBridge rewardCallback,
                             AdRequestContext config) {
        this.appContext = activity != null ? activity.getApplicationContext() : null;
        this.activityRef = new WeakReference<>(activity);
        this.rewardBinding = rewardBinding;
        this.rewardCallback = rewardCallback;
        this.config = config;
        // The pause callback lets the presenter pause or resume video through the native session,
        // returning whatever setVideoPausedFor returns.
        this.presenter = new SurfaceWindowManager(this, true,
                paused -> setVideoPausedFor(rewardBinding, paused));
    }

    /**
     * Called from RewardCoreLoadCallback; checks that the module exports all three entry points
     * this controller invokes before queuing instance creation on the Core worker.
     */
    public final void onCoreModuleReady(DirichletRuntime runtime, WasmModule module) {
        // A load that completes after teardown is dropped without reporting, since destroy already
        // ran.
        if (destroyed.get()) return;
        if (!module.hasExport("ad_load_normalized_reward_instance")
                || !module.hasExport("ad_provider_reward_event_instance")
                || !module.hasExport("ad_present_instance_v2")) {
            reportFailure("Core Reward provider exports are unavailable");
            return;
        }
        // A false result means the task was not queued, so nothing else would report the failure.
        if (!runtime.postToWorker(() -> createRewardInstance(runtime, module))) {
            reportFailure("Core runtime queue is unavailable");
        }
    }

    // ------------------------------------------------------------------
    // AdSession interface
    // ------------------------------------------------------------------
    @Override
    public final String getRequestId() { return config != null ? config.requestId : ""; }

    @Override
    public final String getTrackId() {
        // The track id is returned only when the request id is non-empty; with an empty or null
        // config.requestId the result is an empty string even if trackId is set.
        return config != null && !TextUtils.isEmpty(getRequestId()) ? config.trackId : "";
    }

    /**
     * Idempotently tears down the presenter, the Core instance and the binding.
     */
    public final void destroy() {
        // compareAndSet lets only the first caller tear down, so reportFailure, onAdClose, onError
        // and onFallbackTerminal can all call destroy.
        if (!destroyed.compareAndSet(false, true)) return;
        presenter.destroy();
        // Buffered events are dropped because the instance they target is about to be destroyed.
        pendingEvents.clear();
        WasmInstance inst = coreInstanceRef.get();
        // Clearing the reference before destroying the instance keeps forwardProviderEvent from
        // picking it up during teardown.
        coreInstanceRef = new WeakReference<>(null);
        if (inst != null) {
            inst.destroy();
        }
        releaseBinding();
    }

    public final void releaseBinding() {
        // This has its own guard because onProviderRelease releases the binding without destroying
        // the controller, and destroy calls it again later.
        if (!released.compareAndSet(false, true)) return;
        if (rewardBinding != null) {
            // Detaching eventTarget stops the provider binding from routing further events into
            // this controller.
            rewardBinding.eventTarget = null;
            AdapterNativeFullscreenBinding binding = rewardBinding.binding;
            if (binding != null) {
                binding.release();
                rewardBinding.binding = null;
            }
            ((AdapterRewardSession) rewardBinding.owner.adapterSession).setEventSink(null);
            ((AdapterRewardSession) rewardBinding.owner.adapterSession).destroy();
        }
    }

    public final void launch() {
        // The Activity is read again each time launch runs, including the re-run posted to the
        // main thread.
        final Activity activity = activityRef.get();
        if (appContext == null || rewardBinding == null || rewardCallback == null
                || config == null
                || activity == null || activity.isFinishing() || activity.isDestroyed()) {
            // Thread: any; converges main via reportFailure.
            reportFailure("Reward launch Activity is unavailable");
            return;
        }
        // Continue on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Thread: any; converges main via mainHandler.post.
            mainHandler.post(this::launch);
            return;
        }
        // Bundle activation must succeed before the runtime singleton is queried; a false result
        // ends the launch with the same message as a runtime that is not ready.
        if (!BundleManager.getInstance().activate(appContext)) {
            reportFailure("Core runtime is unavailable");
            return;
        }
        final DirichletRuntime runtime = DirichletRuntime.getInstance();
        if (!runtime.isCoreReady()) {
            // Thread: main; reportFailure converges main.
            reportFailure("Core runtime is unavailable");
            return;
        }
        // Loading is asynchronous; control continues in onCoreModuleReady or in reportFailure.
        runtime.loadCoreModuleAsync(new RewardCoreLoadCallback(this, runtime));
    }

    /**
     * status is the result of ad_present_instance_v2: any positive value counts as presented and
     * reports the Activity show; zero or a negative value such as -3 reports "Core rejected Reward
     * presentation: -3" unless teardown already happened.
     */
    public final void onActivityResult(Activity activity, int status) {
        if (status > 0) {
            // getClass throws NullPointerException when eventParams is null, so the show is
            // reported only when event parameters exist.
            rewardCallback.eventParams.getClass();
            AdEventTracker.reportActivityShow(rewardCallback, activity);
            return;
        }
        if (!destroyed.get()) {
            // Thread: Core WASM worker (or main); reportFailure converges main.
            reportFailure("Core rejected Reward presentation: " + status);
        }
    }

    /**
     * Runs on the Core worker thread; on success the instance is stored, registered as an ad
     * surface and loaded with the normalized reward payload, then presentation is posted to the
     * main thread.
     */
    public final void createRewardInstance(DirichletRuntime runtime, WasmModule module) {
        try {
            // Core events from this instance are delivered to onEvent.
            WeakReference<WasmInstance> ref = WasmInstance.create(
                    module, this::onEvent);
            WasmInstance instance = ref.get();
            // destroy cannot see an instance that has not been stored yet, so one created after
            // teardown is destroyed here.
            if (instance == null || destroyed.get()) {
                if (instance != null) {
                    instance.destroy();
                }
                // Thread: Core WASM worker; reportFailure converges main.
                reportFailure("Core Reward instance could not be created");
                return;
            }
            // Stored before registration and loading so provider events forwarded from now on
            // reach this instance.
            coreInstanceRef = ref;
            runtime.registerAdSurface(instance.instanceId, module, this, this);
            Object[] args = new Object[3];
            args[0] = instance.instanceId;
            args[1] = RewardSessionBridge.buildRewardPayload(rewardBinding.owner);
            // The third argument is a JSON string with the request and track ids plus the current
            // wall-clock time in milliseconds.
            args[2] = new JSONObject()
                    .put("request_id", config.requestId)
                    .put("track_id", config.trackId)
                    .put("candidate_context_required", true)
                    .put("wall_time_ms", System.currentTimeMillis())
                    .toString();
            // Only a return code of exactly 1 counts as accepted; 0, 2 or any negative code fails
            // the launch with the code in the message.
            int code = module.invoke("ad_load_normalized_reward_instance", args);
            if (code != 1) {
                // Thread: Core WASM worker; reportFailure converges main.
                reportFailure("Core rejected normalized Reward: " + code);
                return;
            }
            // Presentation needs the Activity, so it moves back to the main thread.
            mainHandler.post(() -> presentInstance(runtime, instance));
        } catch (Throwable ignored) {
            reportFailure("Core Reward preparation failed");
        }
    }

    /**
     * Replaces any earlier native binding with one built from the given views and action regions,
     * binds it to the native session, and tells Core the attach succeeded.
     */
    @Override
    public final void attachProviderView(BaseAdActivity adActivity, FrameLayout contentView,
                                   ViewGroup privacyContainer, View interactionView,
                                   ActionViewGroups slots, ProviderAttributionSlots attrSlots) {
        // From here until the flush, onProviderEvent queues events so none reach Core before event
        // 1 reports the attach.
        presenting = true;
        try {
            // Attach the Activity to the presenter before any event is forwarded.
            presenter.attach(adActivity, null);
            this.interactionView = interactionView;
            actionViewGroups = slots;
            interactionViews = slots != null ? slots.allViews() : Collections.<View>emptyList();
            // The first interaction view becomes the view reported with show and click; with no
            // interaction views the privacy container is used.
            activeView = interactionViews.isEmpty() ? privacyContainer : interactionViews.get(0);
            ActionViewGroups groups = actionViewGroups;
            // Routes provider events from the binding to onProviderEvent.
            rewardBinding.eventTarget = this;
            AdapterNativeFullscreenBinding previous = rewardBinding.binding;
            // The previous binding is released so only one binding stays attached to the native
            // session.
            if (previous != null) {
                previous.release();
            }
            // Null slots become empty groups so the binding factory gets null view lists instead
            // of a null object.
            if (groups == null) {
                groups = new ActionViewGroups(null, null, null);
            }
            rewardBinding.binding = AdapterNativeFullscreenBinding.withDynamicAttributionSlots(
                    contentView, privacyContainer, groups.clickViews, groups.otherViews,
                    groups.directDownloadViews, attrSlots);
            rewardBinding.owner.requireNativeSession().bind(adActivity, rewardBinding.binding);
            // Event kind 1 with code 0 goes out before the flush so Core sees the attach result
            // ahead of any queued event.
            forwardProviderEvent(ProviderEvent.createSimple(1, 0));
            // Cleared before flushing, so an event arriving during the flush on this thread is
            // forwarded directly.
            presenting = false;
            // Flush events that arrived while the view was being attached.
            while (!pendingEvents.isEmpty() && !destroyed.get()) {
                forwardProviderEvent(pendingEvents.removeFirst());
            }
        } catch (Throwable error) {
            // On failure the queue is discarded, Core receives event kind 2 with code -1 and the
            // error message, and the error is rethrown to the caller.
            presenting = false;
            pendingEvents.clear();
            forwardProviderEvent(ProviderEvent.createWithMessage(2, -1, error.getMessage()));
            throw error;
        }
    }

    /**
     * Main-thread continuation of createRewardInstance: asks Core to present only when the
     * controller, the instance and the Activity are all still alive; every other path reports that
     * the Activity ended.
     */
    public final void presentInstance(DirichletRuntime runtime, WasmInstance instance) {
        final Activity activity = activityRef.get();
        if (!destroyed.get()) {
            boolean instanceDestroyed;
            // The instance's destroyed flag is read under the instance's own lock.
            synchronized (instance) {
                instanceDestroyed = instance.destroyed;
            }
            if (!instanceDestroyed && activity != null && !activity.isFinishing()
                    && !activity.isDestroyed()) {
                try {
                    HostAPIImpl hostApi = runtime.hostApi;
                    if (hostApi != null) {
                        // This registration also hands over the Activity, which the worker-side
                        // registration in createRewardInstance did not have.
                        hostApi.registerAdSurface(instance.instanceId, instance.module, this, this, activity);
                    }
                    // The present call completes asynchronously; its status goes to
                    // onActivityResult with the Activity captured here.
                    instance.module.invokeAsync(
                            "ad_present_instance_v2", status -> onActivityResult(activity, status),
                            new Object[]{instance.instanceId,
                                    WindowVisibility.activityVisibilityFlags(activity, false)});
                    return;
                } catch (Throwable ignored) {
                    // Thread: main; reportFailure converges main.
                    reportFailure("Reward presentation could not start");
                    return;
                }
            }
        }
        // Thread: main; reportFailure converges main.
        reportFailure("Reward launch Activity ended before present");
    }

    /**
     * Safe to call from any thread and more than once. Only the first call before teardown reaches
     * onVideoFailure, and destroy ignores repeats.
     */
    public final void reportFailure(String message) {
        // Thread: any; converges main via mainHandler.post.
        mainHandler.post(() -> {
            // The first posted run sees destroyed false and notifies the callback; destroy then
            // sets it, so later runs only call destroy, which returns at once. Example: two
            // failures reported back to back produce one onVideoFailure.
            if (!destroyed.get()) {
                rewardCallback.onVideoFailure(ErrorCodeEnum.LOAD_FAILED.getCode(), message);
            }
            destroy();
        });
    }

    /** Forwards a provider event to the Core instance while it is alive. */
    public final void forwardProviderEvent(ProviderEvent event) {
        // Reads the weak reference, which destroy clears, then the instance's destroyed flag under
        // its lock; a missing or destroyed instance drops the event.
        WasmInstance instance = coreInstanceRef.get();
        if (instance != null) {
            boolean instanceDestroyed;
            synchronized (instance) {
                instanceDestroyed = instance.destroyed;
            }
            if (instanceDestroyed) {
                instance = null;
            }
        }
        if (instance == null || event == null) return;
        // Delivery is asynchronous; the event is sent to Core serialized by toJson.
        instance.module.invokeAsync("ad_provider_reward_event_instance", status -> {
            if (status < 0) {
                destroyed.get();
            }
        }, new Object[]{instance.instanceId, event.toJson()});
    }

    /**
     * Main thread only. Returns true if the native session accepted the new interaction views.
     */
    @Override
    public final boolean updateInteractionViews(ActionViewGroups slots) {
        // Off the main thread or after teardown nothing changes and false is returned.
        if (destroyed.get() || Looper.myLooper() != Looper.getMainLooper()) return false;
        boolean updated = rewardBinding.owner.requireNativeSession().updateFullscreenInteractionViews(
                slots.clickViews, slots.otherViews, slots.directDownloadViews);
        // State changes only after the native session accepts the views, so a rejection leaves the
        // old regions and interaction view in place.
        if (!updated) return false;
        actionViewGroups = slots;
        interactionViews = slots.allViews();
        // Prefer the first view whose whole parent chain is visible, else the first non-null view.
        View selected = null;
        if (slots.otherViews != null) {
            View firstView = null;
            candidates:
            for (Object candidate : slots.otherViews) {
                View view = (View) candidate;
                if (view == null) {
                    continue;
                }
                if (firstView == null) {
                    firstView = view;
                }
                View current = view;
                // The walk ends at the first parent that is not a View, such as the window root.
                while (current != null) {
                    if (current.getVisibility() != View.VISIBLE) {
                        continue candidates;
                    }
                    ViewParent parent = current.getParent();
                    current = parent instanceof View ? (View) parent : null;
                }
                selected = view;
                break;
            }
            if (selected == null) {
                selected = firstView;
            }
        }
        // When otherViews is null or holds only nulls, the previous interaction view is kept.
        if (selected != null) {
            interactionView = selected;
        }
        return true;
    }

    /**
     * Provider → host event. Click events (type 4) are resolved against the action regions and may
     * be followed by extra events; events arriving while presenting are queued.
     */
    @Override
    public final void onProviderEvent(ProviderEvent event) {
        ProviderEvent forwarded = event;
        if (destroyed.get()) return;
        ProviderEvent reservedEvent = null;
        ProviderEvent followUpEvent;
        if (event.kind == 4) {
            // The action id is looked up from the tapped view in the current action regions.
            int clickCode = ViewActionResolver.resolveActionId(event.view, actionViewGroups, 214, 201);
            // The presenter is told about the interaction and returns a follow-up code; a positive
            // code adds event 25 after the click.
            int followUp = presenter.beginInteraction(clickCode);
            // Codes in [10000, 10256) are sent as a separate event 26 instead of as the click code.
            boolean reserved = clickCode >= 10000 && clickCode < 10256;
            // The rebuilt click keeps only the kind, code and view; the time and text fields are
            // zero or empty.
            forwarded = new ProviderEvent(4, reserved ? 0 : clickCode, 0L, 0L, 0L, "", "", "", 0, event.view);
            reservedEvent = reserved ? ProviderEvent.createSimple(26, clickCode) : null;
            followUpEvent = followUp > 0 ? ProviderEvent.createSimple(25, followUp) : null;
        } else {
            followUpEvent = null;
        }
        // A non-null event view becomes activeView, which onAdShow and onAdClick report.
        View view = forwarded.view;
        if (view != null) {
            activeView = view;
        }
        // While attaching, up to three events per call are queued in the order click, reserved,
        // follow-up; an add that would exceed MAX_PENDING_EVENTS clears the queue, ends buffering
        // and sends Core event 13 with code -2, dropping the overflowing event. Example: with 63
        // queued, a click plus follow-up queues the click as the 64th and then overflows.
        if (presenting) {
            if (pendingEvents.size() >= MAX_PENDING_EVENTS) {
                pendingEvents.clear();
                // Buffering stops, so later events go to Core directly.
                presenting = false;
                forwardProviderEvent(ProviderEvent.createWithMessage(13, -2, "Reward provider event queue overflow"));
                return;
            }
            pendingEvents.addLast(forwarded);
            if (reservedEvent != null) {
                if (pendingEvents.size() >= MAX_PENDING_EVENTS) {
                    pendingEvents.clear();
                    presenting = false;
                    forwardProviderEvent(ProviderEvent.createWithMessage(13, -2, "Reward provider event queue overflow"));
                    return;
                }
                pendingEvents.addLast(reservedEvent);
            }
            if (followUpEvent != null) {
                if (pendingEvents.size() >= MAX_PENDING_EVENTS) {
                    pendingEvents.clear();
                    presenting = false;
                    forwardProviderEvent(ProviderEvent.createWithMessage(13, -2, "Reward provider event queue overflow"));
                    return;
                }
                pendingEvents.addLast(followUpEvent);
            }
        } else {
            // Outside attach the events go straight to Core in the same order.
            forwardProviderEvent(forwarded);
            if (reservedEvent != null) {
                forwardProviderEvent(reservedEvent);
            }
            if (followUpEvent != null) {
                forwardProviderEvent(followUpEvent);
            }
        }
    }

    /**
     * Pauses or resumes video playback on the native session; false when there is no binding.
     */
    public static boolean setVideoPausedFor(FullscreenAdProvider binding, boolean paused) {
        if (binding == null) return false;
        return binding.owner.requireNativeSession().setVideoPaused(paused);
    }

    /**
     * Core → host event router.
     * Covers mobile-side standard fields, rendering control, and host-platform actions.
     */
    @Override
    public final void onEvent(String eventName, String json) {
        // onProviderRelease is the one event still handled after teardown.
        if (destroyed.get() && !"onProviderRelease".equals(eventName)) return;
        // Release frees the presenter and native binding while the controller and Core instance
        // stay alive; a later destroy skips the binding because released is already set.
        if ("onProviderRelease".equals(eventName)) {
            presenter.destroy();
            releaseBinding();
            return;
        }
        JSONObject data;
        try {
            // Null or malformed JSON becomes an empty object, so every lookup below falls back to
            // its default.
            data = new JSONObject(json == null ? "{}" : json);
        } catch (Exception ignored) {
            data = new JSONObject();
        }
        if ("onFallbackTerminal".equals(eventName)) {
            if (destroyed.get()) return;
            // A missing outcome defaults to 2, which is reported as a failure; outcomes 1 and 3
            // close normally, so an outcome of 3 calls onClose.
            int outcome = data.optInt("outcome", 2);
            try {
                if (outcome == 1 || outcome == 3) {
                    rewardCallback.onClose();
                } else {
                    rewardCallback.onVideoFailure(
                            ErrorCodeEnum.LOAD_FAILED.getCode(),
                            data.optString("detail", "Reward fallback failed"));
                }
            } finally {
                // Teardown runs even if the callback throws.
                destroy();
            }
            return;
        }
        if ("onProviderClickRequest".equals(eventName)) {
            // A missing source_type arrives as Integer.MIN_VALUE; the stored interaction view and
            // views go along with the click.
            presenter.reportClick(
                    data.optInt("interaction_id", 0),
                    data.optInt("source_type", Integer.MIN_VALUE),
                    interactionView, interactionViews);
            return;
        }
        if ("onCoreMediationStatusEvent".equals(eventName)) {
            AssignmentEventReporter.reportAssignmentEvent(data);
            return;
        }
        switch (eventName) {
            case "onProviderVideoPause":  // Core -> Host: video playback paused callback
                rewardCallback.onVideoPause();
                break;
            case "onProviderVideoStart": // Core -> Host: video playback started callback
                rewardCallback.onVideoStart();
                break;
            case "onProviderVideoPrepared":
                rewardCallback.onVideoPrepared();
                break;
            case "onVideoComplete":  // Core -> Host: video playback completed callback
                // A missing duration is reported as 0.
                rewardCallback.onVideoComplete(data.optLong("duration_ms", 0));
                break;
            case "onProviderVideoResume":  // Core -> Host: video playback resumed callback
                rewardCallback.onVideoResume();
                break;
            case "onVideoError":  // Core -> Host: video rendering failed callback
                // Unlike onError, a video error does not tear the session down.
                rewardCallback.onVideoFailure(
                        data.optInt("code", -1),
                        data.optString("message", ""));
                break;
            case "onAdClose":  // Core → Host: close callback
                try {
                    rewardCallback.onClose();
                } finally {
                    // Close ends the session. destroy runs in finally so a throwing callback
                    // cannot skip teardown.
                    destroy();
                }
                break;
            case "onError":  // Core -> Host: asynchronous load or render failure callback
                try {
                    // A missing code defaults to the LOAD_FAILED code.
                    rewardCallback.onVideoFailure(
                            data.optInt("code", ErrorCodeEnum.LOAD_FAILED.getCode()),
                            data.optString("message", "Core Reward error"));
                } finally {
                    destroy();
                }
                break;
            case "onProviderDownloadStart":
                rewardCallback.onDownloadStart(
                        data.optLong("app_size"),
                        data.optString("app_name"),
                        data.optString("file_name"));
                break;
            case "onProviderDownloadPause":
                rewardCallback.onDownloadPause(
                        data.optLong("app_size"),
                        data.optLong("total_bytes"),
                        data.optLong("current_bytes"),
                        data.optString("app_name"),
                        data.optString("file_name"));
                break;
            case "onProviderDownloadError":
                // Download errors go out as mediation facts rather than a callback, with argument
                // defaulting to -1; getClass throws if eventParams is null, before any facts are
                // built.
                rewardCallback.eventParams.getClass();
                MediationControl.reportFacts(41, AdEventTracker.buildDownloadParams(
                        rewardCallback,
                        data.optLong("app_size"),
                        data.optLong("total_bytes"),
                        data.optLong("current_bytes"),
                        data.optString("app_name"),
                        data.optString("file_name"),
                        data.optInt("argument", -1),
                        data.optString("message")));
                break;
            case "onProviderDownloadComplete":
                rewardCallback.onDownloadComplete(
                        data.optLong("app_size"),
                        data.optLong("total_bytes"),
                        data.optString("app_name"),
                        data.optString("file_name"));
                break;
            case "onProviderInstalled":
                rewardCallback.onInstalled(
                        data.optLong("app_size"),
                        data.optString("app_name"),
                        data.optString("file_name"));
                break;
            case "onAdShow":  // Core → Host：曝光回调
                // activeView is the view set by attachProviderView or by the last provider event
                // that carried a view.
                rewardCallback.onShow(activeView);
                break;
            case "onProviderVideoResumeRequest":
                presenter.hide();
                break;
            case "onProviderVideoPauseRequest":
                presenter.onWindowVisibilityChanged(true);
                break;
            case "onProviderVideoMuteRequest": {
                // Mute is applied only when the native session supports it; otherwise the request
                // is ignored.
                boolean muted = data.optBoolean("muted", false);
                AdapterNativeRewardSession session = rewardBinding.owner.requireNativeSession();
                if (session.supportsVideoMuteControl()) {
                    session.setVideoMuted(muted);
                }
                break;
            }
            case "onRewardVerify": {
                Object success  = data.opt("success");
                Object amount   = data.opt("amount");
                Object rewardName = data.opt("name");
                Object code     = data.opt("code");
                Object message  = data.opt("message");
                Object source   = data.opt("reward_source");
                // Every field must be present with the exact JSON type; for example an amount sent
                // as the string "10" drops the whole event.
                if (!(success  instanceof Boolean) || !(amount instanceof Number)
                        || !(rewardName instanceof String) || !(code instanceof Number)
                        || !(message instanceof String) || !(source instanceof String)) {
                    break;
                }
                long amt = ((Number) amount).longValue();
                long cd  = ((Number) code).longValue();
                // amount and code must fit in an int; an amount of 3000000000 drops the event
                // instead of wrapping.
                if (amt < Integer.MIN_VALUE || amt > Integer.MAX_VALUE
                        || cd  < Integer.MIN_VALUE || cd  > Integer.MAX_VALUE) {
                    break;
                }
                // Core directly provides reward_source; no host-side computation needed
                String rewardSource = (String) source;
                rewardCallback.sendRewardEvent(
                        (Boolean) success, (int) amt, (String) rewardName, (int) cd, (String) message, rewardSource, null);
                break;
            }
            case "onAdClick":  // Core → Host：广告点击
                // The click is reported against activeView, not the interaction view used for
                // click requests.
                rewardCallback.onClick(activeView);
                break;
            default:
                break;
        }
    }
}
