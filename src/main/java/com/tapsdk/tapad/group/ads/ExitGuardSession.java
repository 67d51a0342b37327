/*
 * Drives one exit-guard session in the hosting process. It loads the Core Wasm module, creates an
 * instance bound to this session, and registers with RewardCapsuleBridge once the instance is
 * ready and the activity has resumed. SelfRenderManager callbacks become kind-coded JSON events
 * sent to the instance. Events coming back from the runtime go through a main-thread
 * SerialTaskQueue and are either sent as rewards or fanned out to local rendering and remote
 * binders. Most state changes go through runOnMain; destroy is one-shot and tears down the
 * capsule, the broadcasts and the instance.
 */
package com.tapsdk.tapad.group.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tapsdk.tapad.internal.AppContextHolder;
import com.tapsdk.tapad.internal.runtime.AssignmentEventReporter;
import com.tapsdk.tapad.internal.runtime.BundleManager;
import com.tapsdk.tapad.internal.runtime.DirichletRuntime;
import com.tapsdk.tapad.internal.runtime.WasmInstance;
import com.tapsdk.tapad.internal.runtime.WasmModule;
import com.tapsdk.tapad.internal.selfrender.AdRequestContext;
import com.tapsdk.tapad.internal.selfrender.RemoteComponentInfo;
import com.tapsdk.tapad.internal.selfrender.SelfRenderCallback;
import com.tapsdk.tapad.internal.selfrender.SelfRenderManager;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public final class ExitGuardSession implements SelfRenderCallback {
    /**
     * Values written to the "kind" field of events passed to ad_provider_reward_event_instance.
     */
    private static final int KIND_AD_REQUESTED = 3;
    private static final int KIND_AD_SUSPENDED = 4;
    private static final int KIND_AD_CLOSED = 19;
    private static final int KIND_REMOTE_LAUNCH_REQUESTED = 21;
    private static final int KIND_AD_CLOSE_RESULT = 20;
    private static final int KIND_EXIT_GUARD_AD_REQUESTED = 22;

    /**
     * Pid, a dash, then a random UUID; it keys RewardCapsuleBridge.sessionsByKey and every
     * SelfRenderManager call for this session.
     */
    public final String sessionId = Process.myPid() + "-" + UUID.randomUUID();
    public final Context appContext;
    /**
     * Weak, so the activity can be collected; register passes whatever get() returns, which may be
     * null.
     */
    public final WeakReference<Activity> activityRef;
    public final AdRequestContext requestContext;
    public final RewardSessionBridge eventSender;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final SerialTaskQueue taskQueue = new SerialTaskQueue();

    /**
     * Holds the runtime instance weakly; currentRuntime treats a cleared or destroyed instance as
     * absent.
     */
    public WeakReference<WasmInstance> runtimeRef = new WeakReference<WasmInstance>(null);
    public boolean instanceReady;
    public boolean registered;
    public boolean startReported;
    public boolean adClosed;
    public boolean exitPending;
    public Runnable pendingCallback;
    /**
     * Elapsed realtime at the last resume, reported as monotonic_ms in the first requested event.
     */
    public long monotonicMs;
    public boolean resumed;
    /**
     * Pid of the process chosen to own the capsule; -1 means none yet, and the first positive pid
     * passed to selectRemoteProcess wins.
     */
    public int ownerPid = -1;
    /**
     * Volatile because postJsEvent and bindModuleInstance read it off the main thread.
     */
    public volatile boolean closed;

    public ExitGuardSession(Activity activity, AdRequestContext requestContext, RewardSessionBridge eventSender) {
        this.appContext = activity == null ? null : activity.getApplicationContext();
        this.activityRef = new WeakReference<Activity>(activity);
        this.requestContext = requestContext;
        this.eventSender = eventSender;
    }

    /**
     * Without a context, request context or event sender the session cannot run, so it is torn
     * down at once.
     */
    public final void initOrDestroy() {
        if (appContext == null || requestContext == null || eventSender == null) {
            destroyOnMainThread();
            return;
        }
        runOnMain(this::initRuntime);
    }

    /**
     * Resume is one of the two conditions register waits for; the other is instanceReady from
     * bindModuleInstance, so whichever comes second performs registration.
     */
    public final void onResumed() {
        runOnMain(() -> {
            resumed = true;
            monotonicMs = SystemClock.elapsedRealtime();
            register();
        });
    }

    public final void suspendOnMainThread() {
        runOnMain(this::sendSuspendEvent);
    }

    public final void postJsEvent(String type, String payload) {
        if (closed) return;
        // Runtime callbacks may arrive on any thread; each is queued on the main thread with a
        // done callback that handleJsEvent hands on, including after an asynchronous reward send.
        runOnMain(() -> taskQueue.enqueue(done -> handleJsEvent(payload, type, done)));
    }

    public final void destroyOnMainThread() {
        runOnMain(this::destroy);
    }

    public final void initRuntime() {
        // A failed activation and a runtime that is not ready both go through reportError, which
        // destroys the session.
        if (closed || !BundleManager.getInstance().activate(appContext)) {
            reportError("signed Core runtime is unavailable");
            return;
        }
        DirichletRuntime runtime = DirichletRuntime.getInstance();
        if (!runtime.isCoreReady()) {
            reportError("signed Core runtime is unavailable");
            return;
        }
        final CoreBundleLoadCallback bundleListener = new CoreBundleLoadCallback(this, runtime);
        runtime.loadCoreModuleAsync(bundleListener);
    }

    // Called once the Core bundle is loaded; binds the exit-guard instance on the runtime queue.
    public final void onCoreLoaded(DirichletRuntime runtime, WasmModule module) {
        // Both exports are required: one loads the instance config, the other receives every event
        // from sendEvent.
        if (!closed && module.hasExport("ad_load_provider_exit_guard_instance")
                && module.hasExport("ad_provider_reward_event_instance")) {
            // False means the task was not queued, so the session is destroyed rather than left
            // waiting.
            if (!runtime.postToWorker(() -> bindModuleInstance(module))) {
                reportError("Core runtime queue is unavailable");
            }
            return;
        }
        reportError("provider exit-guard exports are unavailable");
    }

    public final void bindModuleInstance(final WasmModule module) {
        try {
            // postJsEvent is the event sink for the new instance, so runtime callbacks come back
            // through the main-thread queue.
            final WeakReference<WasmInstance> newRef = WasmInstance.create(module, this::postJsEvent);
            final WasmInstance instance = newRef.get();
            if (instance == null || closed) {
                if (instance != null) instance.destroy();
                reportError("Core exit-guard instance could not be created");
                return;
            }
            runtimeRef = newRef;
            // destroy can run on the main thread between the first check and publishing
            // runtimeRef, and then it never sees this instance; this re-check destroys it here
            // instead.
            if (closed) {
                instance.destroy();
                runtimeRef = new WeakReference<WasmInstance>(null);
                return;
            }
            // Example: {"request_id":…, "track_id":…, "candidate_context_required":true,
            // "wall_time_ms":current wall time}.
            final String config = new JSONObject()
                    .put("request_id", requestContext.requestId)
                    .put("track_id", requestContext.trackId)
                    .put("candidate_context_required", true)
                    .put("wall_time_ms", System.currentTimeMillis())
                    .toString();
            int rc = module.invoke("ad_load_provider_exit_guard_instance",
                    new Object[]{instance.instanceId, config});
            // 0 ends the session quietly, 1 marks the instance ready, and any other code is
            // reported as an error, so every result except 1 ends in destroy.
            if (rc == 0) {
                destroyOnMainThread();
                return;
            }
            if (rc != 1) {
                reportError("Core rejected exit-guard config: " + rc);
                return;
            }
            // Readiness is set on the main thread, where register and the other flags are handled.
            mainHandler.post(() -> {
                if (closed) return;
                instanceReady = true;
                register();
            });
        } catch (Throwable e) {
            reportError("Core exit-guard preparation failed");
        }
    }

    public final void register() {
        // Runs at most once, and only after both resume and instance readiness; the first call
        // that finds both true does the work.
        if (closed || !instanceReady || !resumed || registered) return;
        registered = true;
        RewardCapsuleBridge capsule = RewardCapsuleBridge.instance;
        if (!TextUtils.isEmpty(sessionId)) {
            // Publishing the CapsuleOwner lets selectRemoteProcess, handleRuntimeEvent,
            // reportFallbackState and destroy reach the binders of remote processes.
            capsule.sessionsByKey.put(sessionId, new CapsuleOwner(capsule, sessionId, this));
        }
        if (!startReported) {
            startReported = true;
            JSONObject event;
            try {
                // For example, monotonicMs 5000 gives {"kind":3,"monotonic_ms":5000}; a negative
                // value is clamped to 0.
                event = new JSONObject()
                        .put("kind", KIND_AD_REQUESTED)
                        .put("monotonic_ms", Math.max(0L, monotonicMs));
            } catch (Exception e) {
                return;
            }
            sendEvent(event, null);
        }
        // Opens rendering in this process with this session as the callback, then has the bridge
        // broadcast a start for the session.
        SelfRenderManager.instance.open(appContext, sessionId, activityRef.get(), this);
        capsule.sendStartBroadcast(appContext, sessionId);
    }

    @Override
    public final void onSplashReady(RemoteComponentInfo info) {
        // The ready, shown, failed and closed callbacks act only when this process is the selected
        // owner; the skipped callback is the one that selects it.
        if (!isRemoteOwner(Process.myPid())) return;
        WasmInstance instance = currentRuntime();
        if (instance != null) {
            (DirichletRuntime.getInstance()).dispatchEvent(7, new int[]{instance.instanceId}, null);
        }
    }

    @Override
    public final void onSplashShown(RemoteComponentInfo info) {
        if (!isRemoteOwner(Process.myPid())) return;
        WasmInstance instance = currentRuntime();
        if (instance != null) {
            (DirichletRuntime.getInstance()).dispatchEvent(6, new int[]{instance.instanceId}, null);
        }
    }

    @Override
    public final void onSplashSkipped(RemoteComponentInfo info) {
        // The first skip from any process claims ownership; a later skip from a different pid gets
        // false and is dropped.
        if (!selectRemoteProcess(Process.myPid())) return;
        JSONObject event = buildRemoteInfo(info);
        try {
            event.put("kind", KIND_REMOTE_LAUNCH_REQUESTED);
        } catch (Exception e) {
            return;
        }
        sendEvent(event, null);
    }

    @Override
    public final void onSplashFailed(RemoteComponentInfo info, boolean click, String clickUrl) {
        if (!isRemoteOwner(Process.myPid())) return;
        sendResultEvent(buildRemoteInfo(info), click, clickUrl);
    }

    @Override
    public final void onSplashClosed(RemoteComponentInfo info) {
        if (!isRemoteOwner(Process.myPid())) return;
        JSONObject event = new JSONObject();
        try {
            event.put("kind", KIND_AD_CLOSED);
        } catch (Exception e) {
            return;
        }
        sendEvent(event, null);
    }

    /**
     * Returns true when remotePid already is, or now becomes, the owner; returns false when
     * closed, when the pid is not positive, or when another pid owns the session.
     */
    public final boolean selectRemoteProcess(int remotePid) {
        if (closed || remotePid <= 0) return false;
        if (ownerPid > 0) return ownerPid == remotePid;
        ownerPid = remotePid;
        RewardCapsuleBridge capsule = RewardCapsuleBridge.instance;
        // Falls back to the process-wide holder when the session has no application context.
        Context context = appContext == null ? null : appContext.getApplicationContext();
        if (context == null) {
            context = AppContextHolder.appContext;
        }
        CapsuleOwner owner = capsule.sessionsByKey.get(sessionId);
        // Tell every connected remote process which one now owns the capsule.
        if (context != null && owner != null && remotePid > 0) {
            owner.selectedPid = remotePid;
            for (Map.Entry<Integer, IBinder> entry : owner.binders.entrySet()) {
                RewardCapsuleBridge.sendIntArgument(owner, entry.getValue(), remotePid);
            }
            // Besides the binder calls, a select broadcast carrying target_pid is sent; failures
            // to send are ignored.
            Intent intent = RewardCapsuleBridge.buildCapsuleIntent(context, "select", owner);
            intent.putExtra("target_pid", remotePid);
            try {
                context.sendBroadcast(intent);
            } catch (Throwable ignored) {
            }
        }
        // When another process takes ownership, this process releases its own rendering for the
        // session.
        if (remotePid != Process.myPid()) {
            SelfRenderManager.instance.release(sessionId);
        }
        return true;
    }

    public final boolean isRemoteOwner(int remotePid) {
        return !closed && remotePid > 0 && ownerPid == remotePid;
    }

    /**
     * Runs the callback at once if no exit-guard event can be sent (closed, ad already closed,
     * instance not ready) or one is already pending; otherwise stores it until released.
     */
    public final void awaitExitResult(Runnable callback) {
        runOnMain(() -> {
            if (callback == null) return;
            if (closed || adClosed || !instanceReady || exitPending) {
                callback.run();
                return;
            }
            exitPending = true;
            pendingCallback = callback;
            JSONObject event = buildRemoteInfo(null);
            try {
                event.put("kind", KIND_EXIT_GUARD_AD_REQUESTED);
            } catch (Exception e) {
                releasePending();
                return;
            }
            // The stored callback is run by whichever comes first: this post-send step,
            // onRewardFallbackProviderCloseEvaluated, or destroy; the exitPending flag stops the
            // others from running it again.
            sendEvent(event, this::releasePending);
        });
    }

    public final void sendSuspendEvent() {
        // Only a registered session reports suspension.
        if (closed || !registered) return;
        JSONObject event = new JSONObject();
        try {
            event.put("kind", KIND_AD_SUSPENDED);
        } catch (Exception e) {
            return;
        }
        sendEvent(event, null);
    }

    public final void sendResultEvent(JSONObject info, boolean click, String clickUrl) {
        try {
            // info is changed and sent as is; a click gives, for example, {"remote_pid":…,
            // "kind":20, "argument":1, "message":clickUrl}.
            info.put("kind", KIND_AD_CLOSE_RESULT);
            info.put("argument", click ? 1 : 0);
            info.put("message", clickUrl);
        } catch (Exception e) {
            destroyOnMainThread();
            return;
        }
        sendEvent(info, () -> handleCloseResult(click));
    }

    /**
     * Runs after delivery: a click keeps the session and tells the event sender the exit guard
     * closed, while no click destroys the session.
     */
    public final void handleCloseResult(boolean click) {
        if (click) {
            eventSender.sendCommand(eventSender.buildEventObject("exit_guard_closed"), null);
        } else {
            destroyOnMainThread();
        }
    }

    public final void sendEvent(JSONObject eventObject, Runnable afterSent) {
        // With no live instance the follow-up still runs, so callers such as awaitExitResult are
        // not left waiting.
        WasmInstance instance = currentRuntime();
        if (instance == null) {
            runIfOpen(afterSent);
            return;
        }
        // The follow-up runs whatever return code the runtime gives.
        instance.module.invokeAsync("ad_provider_reward_event_instance",
                rc -> runIfOpen(afterSent),
                new Object[]{Integer.valueOf(instance.instanceId), eventObject.toString()});
    }

    public final void handleJsEvent(String payload, String type, Runnable afterHandled) {
        // afterHandled has to run for the queued task to finish; every path below either runs it
        // or hands it on.
        if (closed) {
            afterHandled.run();
            return;
        }
        JSONObject data = parseJson(payload);
        if ("onRewardVerify".equals(type)) {
            // For rewards, completion is passed to sendRewardEvent and posted back to the main
            // thread, so it follows the asynchronous send.
            final Runnable complete = () -> runOnMain(afterHandled);
            // Wrong types or out-of-range numbers drop the reward without sending anything.
            if (!isVerifiedRewardPayload(data)) {
                complete.run();
                return;
            }
            try {
                eventSender.sendRewardEvent(
                        data.getBoolean("success"), (int) data.getLong("amount"),
                        data.getString("name"), (int) data.getLong("code"),
                        data.getString("message"), data.getString("reward_source"), complete);
            } catch (Throwable t) {
                complete.run();
            }
            return;
        }
        try {
            handleRuntimeEvent(data, type);
        } finally {
            afterHandled.run();
        }
    }

    public final void handleRuntimeEvent(JSONObject data, String type) {
        if (closed) return;
        // The capsule show, update and countdown-complete events share one handler.
        if ("onCoreMediationStatusEvent".equals(type)) {
            AssignmentEventReporter.reportAssignmentEvent(data);
        } else if ("onRewardFallbackCapsuleShow".equals(type)) {
            reportFallbackState(data);
        } else if ("onRewardFallbackCapsuleUpdate".equals(type)) {
            reportFallbackState(data);
        } else if ("onRewardFallbackCountdownComplete".equals(type)) {
            reportFallbackState(data);
        } else if ("onRewardFallbackProviderCloseEvaluated".equals(type)) {
            // Releases a callback that awaitExitResult is holding.
            releasePending();
        } else if ("onAdClose".equals(type) && !adClosed) {
            adClosed = true;
            // Local rendering refreshes when no owner is chosen or this process owns; remote
            // binders are told when no owner is chosen or another process owns, so with no owner
            // both happen.
            if (ownerPid <= 0 || ownerPid == Process.myPid()) {
                SelfRenderManager.instance.refreshActivities(sessionId);
            }
            if (ownerPid <= 0 || ownerPid != Process.myPid()) {
                CapsuleOwner owner = RewardCapsuleBridge.instance.sessionsByKey.get(sessionId);
                if (owner != null) {
                    int selectedPid = owner.selectedPid;
                    // Only the selected remote process is notified once one has been chosen.
                    for (Map.Entry<Integer, IBinder> entry : owner.binders.entrySet()) {
                        if (selectedPid > 0 && entry.getKey().intValue() != selectedPid) {
                            continue;
                        }
                        RewardCapsuleBridge.transactCommand(owner, entry.getValue(), 3, null);
                    }
                }
            }
        }
    }

    public final void runIfOpen(Runnable afterSent) {
        if (afterSent == null) return;
        // Runs on the main thread through the task queue and checks closed at run time, since the
        // session may close before the send completes; done runs even if afterSent throws.
        runOnMain(() -> taskQueue.enqueue(done -> {
            try {
                if (!closed) afterSent.run();
            } finally {
                done.run();
            }
        }));
    }

    public final WasmInstance currentRuntime() {
        // A destroyed instance counts as absent, so sendEvent then takes its no-runtime path.
        WasmInstance instance = runtimeRef.get();
        if (instance == null) return null;
        synchronized (instance) {
            return instance.destroyed ? null : instance;
        }
    }

    public final void reportFallbackState(JSONObject data) {
        // Same split as onAdClose: local rendering gets the status when no owner is chosen or this
        // process owns.
        if (ownerPid <= 0 || ownerPid == Process.myPid()) {
            SelfRenderManager.instance.updateParams(data, sessionId);
        }
        if (ownerPid <= 0 || ownerPid != Process.myPid()) {
            CapsuleOwner owner = RewardCapsuleBridge.instance.sessionsByKey.get(sessionId);
            if (owner != null) {
                // The latest status is kept on the owner, then pushed to the selected binder or,
                // when none is selected, to all binders.
                owner.statusJson = data.toString();
                int selectedPid = owner.selectedPid;
                for (Map.Entry<Integer, IBinder> entry : owner.binders.entrySet()) {
                    if (selectedPid > 0 && entry.getKey().intValue() != selectedPid) {
                        continue;
                    }
                    RewardCapsuleBridge.sendCommitId(owner, entry.getValue(), owner.statusJson);
                }
            }
        }
    }

    public final void reportError(String message) {
        // Every error path ends by destroying the session on the main thread.
        runOnMain(this::destroyOnMainThread);
    }

    /**
     * One-shot teardown: clears queued tasks, releases rendering, sends stop to every binder and
     * by broadcast, removes the owner entry, destroys the instance, then runs any pending exit
     * callback.
     */
    public final void destroy() {
        if (closed) return;
        closed = true;
        taskQueue.clear();
        // The pending callback is taken out first so it runs last, after everything else is torn
        // down.
        Runnable exitCallback = exitPending ? pendingCallback : null;
        exitPending = false;
        pendingCallback = null;
        SelfRenderManager.instance.release(sessionId);
        RewardCapsuleBridge capsule = RewardCapsuleBridge.instance;
        Context context = appContext == null ? null : appContext.getApplicationContext();
        if (context == null) {
            context = AppContextHolder.appContext;
        }
        CapsuleOwner owner = capsule.sessionsByKey.get(sessionId);
        if (context != null && owner != null) {
            // Stop goes to every registered binder, not only the selected pid.
            for (IBinder binder : owner.binders.values()) {
                RewardCapsuleBridge.transactCommand(owner, binder, 4, null);
            }
            Intent intent = RewardCapsuleBridge.buildCapsuleIntent(context, "stop", owner);
            try {
                context.sendBroadcast(intent);
            } catch (Throwable ignored) {
            }
        }
        if (!TextUtils.isEmpty(sessionId)) {
            capsule.sessionsByKey.remove(sessionId);
        }
        WasmInstance instance = runtimeRef.get();
        runtimeRef = new WeakReference<WasmInstance>(null);
        if (instance != null) instance.destroy();
        if (exitCallback != null) exitCallback.run();
    }

    public final void releasePending() {
        if (!exitPending) return;
        exitPending = false;
        Runnable callback = pendingCallback;
        pendingCallback = null;
        if (callback != null) callback.run();
    }

    /**
     * A null or malformed payload yields an empty object, which fails reward verification.
     */
    private static JSONObject parseJson(String value) {
        try {
            return new JSONObject(value == null ? "{}" : value);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    /**
     * For example, amount 3000000000 is rejected as outside the int range; amount 10 passes when
     * the other five fields have the right types.
     */
    private static boolean isVerifiedRewardPayload(JSONObject data) {
        if (!(data.opt("success") instanceof Boolean)
                || !(data.opt("amount") instanceof Number)
                || !(data.opt("name") instanceof String)
                || !(data.opt("code") instanceof Number)
                || !(data.opt("message") instanceof String)
                || !(data.opt("reward_source") instanceof String)) return false;
        long amount = ((Number) data.opt("amount")).longValue();
        long code = ((Number) data.opt("code")).longValue();
        return amount >= Integer.MIN_VALUE && amount <= Integer.MAX_VALUE
                && code >= Integer.MIN_VALUE && code <= Integer.MAX_VALUE;
    }

    /**
     * Null info gives {}; a negative pid is clamped to 0 and null names become empty strings.
     */
    public static JSONObject buildRemoteInfo(RemoteComponentInfo info) {
        JSONObject object = new JSONObject();
        if (info != null) {
            try {
                object.put("remote_pid", Math.max(0, info.pid));
                object.put("remote_process_name", info.processName == null ? "" : info.processName);
                object.put("remote_activity_name", info.activityName == null ? "" : info.activityName);
            } catch (Exception ignored) {
            }
        }
        return object;
    }

    /**
     * identity must not be null; ProcessIdentity has already turned null names into empty strings.
     */
    public static JSONObject buildProcessIdentity(ProcessIdentity identity) {
        JSONObject object = new JSONObject();
        try {
            object.put("remote_pid", Math.max(0, identity.pid));
            object.put("remote_process_name", identity.processName);
            object.put("remote_activity_name", identity.activityName);
        } catch (Exception ignored) {
        }
        return object;
    }

    /**
     * Runs inline when already on the main looper, ahead of anything posted earlier; otherwise
     * posts to the main handler.
     */
    public final void runOnMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            mainHandler.post(action);
        }
    }
}
