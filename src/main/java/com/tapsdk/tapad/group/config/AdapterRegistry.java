/*
 * Runs adapter initialization for one session at a time. startInit bumps the generation and posts
 * initSession to the DirichletRuntime worker, which checks the sessions, registers their
 * capability flags through AdapterRegistryNativeBridge and replays the returned batch of actions.
 * A start action creates an AdapterInitializer by reflection on a ThreadUtils executor, and its
 * outcome returns through finishAdapter, which posts to the worker, feeds the result to the native
 * handle and applies the follow-up batch. The session field and the generation counter together
 * decide, through isCurrent, whether posted work still applies, so invalidate or a new startInit
 * turns older tasks into no-ops.
 */
package com.tapsdk.tapad.group.config;

import android.content.Context;
import android.os.SystemClock;

import com.tapsdk.tapad.group.adapter.AdapterConfigLoader;
import com.tapsdk.tapad.group.adapter.AdapterInitConfig;
import com.tapsdk.tapad.group.adapter.AdapterInitializer;
import com.tapsdk.tapad.internal.observability.FactReporter;
import com.tapsdk.tapad.internal.observability.SdkDiagnostics;
import com.tapsdk.tapad.internal.runtime.DirichletRuntime;
import com.tapsdk.tapad.internal.runtime.MediationControl;
import com.tapsdk.tapad.internal.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;

public final class AdapterRegistry {
    public final Context context;
    public final InitListener listener;
    public final RegistryHelper dispatcher;
    /**
     * Incremented by startInit and invalidate; posted tasks capture the value at posting time and
     * stop once it has moved on.
     */
    public final AtomicLong generation = new AtomicLong();
    /**
     * Replaced rather than changed in place, and reset to EMPTY on start, invalidation, failure
     * and clear, so readers see either a whole id list or none.
     */
    public volatile RegistrySnapshot snapshot = RegistrySnapshot.EMPTY;
    /**
     * The only session whose work is still accepted; written by initSession, failSession and
     * clearSession.
     */
    public volatile RegistrySession session;

    public AdapterRegistry(Context context, InitListener listener) {
        this(context, listener, new RegistryHelper());
    }

    private AdapterRegistry(Context context, InitListener listener, RegistryHelper dispatcher) {
        // Only the application context is kept, so an Activity passed in is not held by the
        // registry.
        this.context = context.getApplicationContext();
        this.listener = listener;
        this.dispatcher = dispatcher;
    }

    public void startInit(long originId, ArrayList<AdapterSession> sessions) {
        // The new generation is taken before posting, so a later startInit or invalidate makes
        // this task's check in initSession fail.
        long generation = this.generation.incrementAndGet();
        snapshot = RegistrySnapshot.EMPTY;
        // The caller's list is copied, so later changes to it do not reach the posted task.
        ArrayList<AdapterSession> sessionCopy = new ArrayList<>(sessions);
        Runnable task = () -> initSession(originId, generation, sessionCopy);
        // When the worker refuses the task, the listener is told at once on the calling thread
        // with status -9502.
        if (!DirichletRuntime.getInstance().postToWorker(task)) {
            listener.onInitResult(originId, false, -9502, "共享 Rust AdapterRegistry 不可用");
        }
    }

    public void invalidate() {
        // The clear is posted to the worker with the rest of the session work, and it is skipped
        // if another generation has started by then, because that start's initSession clears the
        // old session itself.
        long generation = this.generation.incrementAndGet();
        snapshot = RegistrySnapshot.EMPTY;
        Runnable task = () -> {
            if (this.generation.get() == generation) {
                clearSession();
            }
        };
        DirichletRuntime.getInstance().postToWorker(task);
    }

    public void applySettings(JSONObject settings, String scope, String rawAppId) {
        if (settings == null) return;
        // Turned into a string so that the task parses its own copy instead of sharing the
        // caller's mutable JSONObject.
        String raw = settings.toString();
        // The current generation is read without incrementing it, so refreshSettings drops the
        // work if a different session is active by then.
        long generation = this.generation.get();
        Runnable task = () -> refreshSettings(generation, raw, scope, rawAppId);
        DirichletRuntime.getInstance().postToWorker(task);
    }

    public void initSession(long originId, long generation, List<AdapterSession> sessions) {
        // Stale task: a newer startInit or invalidate has already run.
        if (this.generation.get() != generation) return;
        // Releases the previous session's native handle and initializers before the new one
        // replaces it.
        clearSession();
        // Insertion order follows the input list, and the capabilities list below is built in that
        // same order.
        LinkedHashMap<Integer, AdapterSession> sessionMap = new LinkedHashMap<>();
        for (AdapterSession session : sessions) {
            // One bad entry rejects the whole list: null, no network type, a negative value, or a
            // duplicate value. For example, two entries that both have value 3 make the second put
            // return the first, and the list fails with -9501.
            if (session == null || session.networkType == null || session.networkType.getValue() < 0 ||
                    sessionMap.put(session.networkType.getValue(), session) != null) {
                listener.onInitResult(originId, false, -9501, "共享 Rust AdapterRegistry 不可用");
                return;
            }
        }
        RegistrySession active = new RegistrySession(originId, generation, sessionMap);
        // Published before native registration so that applyBatch and failSession accept this
        // session.
        session = active;
        if (!isCurrent(active)) return;
        List<AdapterCapabilityFlags> capabilities = new ArrayList<>(active.adapters.size());
        for (AdapterSession session : active.adapters.values()) {
            capabilities.add(session.capabilities);
        }
        try {
            NativeRegistryResult nativeResult = AdapterRegistryNativeBridge.register(capabilities);
            // The handle is stored before the first batch runs, so finishAdapter tasks for the
            // adapters started there can find it.
            active.handle = new NativeRegistryHandle(nativeResult);
            applyBatch(active, nativeResult.batch);
        } catch (RegistryStatusException error) {
            failSession(active, error.status);
        }
    }

    public void applyBatch(RegistrySession session, RegistryBatchResult result) {
        if (!isCurrent(session)) return;
        // The three counts may not exceed the adapter count, and complete must be true exactly
        // when they equal it. With 3 adapters, 2 succeeded plus 1 pending needs complete true,
        // while 1 succeeded plus 1 failed needs false.
        int terminalActions = result.succeeded + result.failed + result.pending;
        if (terminalActions > session.adapters.size() ||
                result.complete != (terminalActions == session.adapters.size())) {
            failSession(session, -9504);
            return;
        }
        for (RegistryAction action : result.actions) {
            // Each action must name an adapter of this session; an unknown id ends the whole
            // session.
            AdapterSession adapter = session.adapters.get(action.adapterId);
            if (adapter == null) {
                failSession(session, -9504);
                return;
            }
            // Type 1 starts the adapter, 4 is only reported as stage 4, 2 moves a pending
            // initializer to active, 3 and 5 drop it, and any other type ends the session.
            switch (action.type) {
                case 1:
                    // Reason 7 flags an ADN SDK whose version differs from the expected one.
                    if (action.reason == 7) {
                        SdkDiagnostics.emit(
                                SdkDiagnostics.Event.ADAPTER_VERSION_MISMATCH,
                                session.originId,
                                action.adapterId,
                                0L,
                                0L,
                                0
                        );
                        VersionMismatchNotifier.showVersionMismatch(
                                context,
                                adapter.networkType,
                                adapter.capabilities.expectedVersion,
                                adapter.capabilities.currentVersion,
                                adapter.showToast
                        );
                    }
                    startAdapter(session, adapter, action.stage);
                    break;
                case 4:
                    reportStage(session, adapter, 4, action.reason,
                            false, 0, "", 0L);
                    break;
                case 2: {
                    // Activation needs the initializer published by instantiateAdapter's posted
                    // task; without it the batch does not match the session.
                    AdapterInitializer initializer = session.pendingInitializers.get(action.adapterId);
                    if (initializer == null) {
                        failSession(session, -9504);
                        return;
                    }
                    session.activeInitializers.put(action.adapterId, initializer);
                    if (isCurrent(session)) {
                        // Built from the sorted keys, so snapshot lists ids in ascending order
                        // whatever the activation order.
                        List<Integer> ids = new ArrayList<>(session.activeInitializers.keySet());
                        Collections.sort(ids);
                        snapshot = new RegistrySnapshot(session.originId, Collections.unmodifiableList(ids), 0);
                    }
                    reportStage(session, adapter, 3,
                            action.reason, false, 0, "", 0L);
                    break;
                }
                case 3:
                case 5: {
                    // Removed from both maps, so refreshSettings no longer updates it and a later
                    // activation cannot pick it up.
                    session.activeInitializers.remove(action.adapterId);
                    session.pendingInitializers.remove(action.adapterId);
                    if (isCurrent(session)) {
                        List<Integer> ids = new ArrayList<>(session.activeInitializers.keySet());
                        Collections.sort(ids);
                        snapshot = new RegistrySnapshot(session.originId, Collections.unmodifiableList(ids), 0);
                    }
                    break;
                }
                default:
                    failSession(session, -9504);
                    return;
            }
        }
        // The finished flag keeps a second complete batch from reporting the completion again.
        if (result.complete && !session.finished) {
            final JSONObject homogeneousResult;
            try {
                homogeneousResult = RegistryHelper.toJson(result);
            } catch (RegistryStatusException error) {
                failSession(session, error.status);
                return;
            }
            session.finished = true;
            // Fields missing from the JSON default to false, -1 and an empty message.
            listener.onInitResult(session.originId,
                    homogeneousResult.optBoolean("succeeded", false),
                    homogeneousResult.optInt("code", -1),
                    homogeneousResult.optString("message", ""));
        }
    }

    /**
     * Reports stage 1 and hands instantiation to the ThreadUtils executor. The finished flag is
     * shared by every path that can report this adapter's outcome, so only the first one counts.
     */
    public void startAdapter(RegistrySession session, AdapterSession adapter, int stage) {
        // Used later to measure how long the task waited in the queue before ADAPTER_INIT_START.
        long enqueuedAt = SystemClock.elapsedRealtime();
        AtomicBoolean finished = new AtomicBoolean();
        SdkDiagnostics.emit(
                SdkDiagnostics.Event.ADAPTER_INIT_QUEUED,
                session.originId,
                adapter.networkType.getValue(),
                0L,
                0L,
                0
        );
        reportStage(
                session,
                adapter,
                1,
                0,
                false,
                0,
                "",
                0L
        );
        Runnable task = () -> instantiateAdapter(
                session, adapter, enqueuedAt, stage, finished);
        // A rejected task finishes the adapter as failed with -9505 and zero elapsed time.
        if (!ThreadUtils.tryExecute(task)) {
            finishAdapter(
                    session,
                    adapter,
                    stage,
                    finished,
                    false,
                    -9505,
                    "adapter init executor is saturated",
                    0L
            );
        }
    }

    public void instantiateAdapter(
            RegistrySession session,
            AdapterSession adapter,
            long enqueuedAt,
            int stage,
            AtomicBoolean finished
    ) {
        // Runs on the executor thread, so the session may already be stale when the task starts;
        // the checks below repeat this test after each step.
        if (!isCurrent(session)) return;
        long instantiateAt = SystemClock.elapsedRealtime();
        SdkDiagnostics.emit(
                SdkDiagnostics.Event.ADAPTER_INIT_START,
                session.originId,
                adapter.networkType.getValue(),
                instantiateAt - enqueuedAt,
                0L,
                0
        );
        try {
            String className = adapter.className;
            // Needs a no-argument constructor. Any reflection error, like an error thrown by
            // initialize, ends in the catch below.
            Object instance = Class.forName(className).getDeclaredConstructor().newInstance();
            if (!(instance instanceof AdapterInitializer)) {
                throw new IllegalStateException(className + " does not implement AdapterInitializer");
            }
            AdapterInitializer initializer = (AdapterInitializer) instance;
            if (!isCurrent(session)) return;
            // The initializer is put into pendingInitializers on the worker. It only becomes
            // active when a later action of type 2 moves it.
            Runnable publish = () -> {
                if (isCurrent(session)) {
                    session.pendingInitializers.put(adapter.networkType.getValue(), initializer);
                }
            };
            DirichletRuntime.getInstance().postToWorker(publish);
            if (!isCurrent(session)) return;
            // InitCallback receives the same finished flag and timings, so its outcome goes
            // through finishAdapter too.
            initializer.initialize(
                    context,
                    adapter.initConfig,
                    new InitCallback(
                            this,
                            session,
                            adapter,
                            enqueuedAt,
                            stage,
                            finished,
                            instantiateAt
                    )
            );
        } catch (Throwable error) {
            // Every failure is reported as fact 63 with error code 3001, and the adapter is then
            // finished as failed with code -1 and the time since instantiation.
            Map<String, Object> props = new LinkedHashMap<>();
            props.put(
                "ad_network_type",
                adapter.networkType.getValue()
            );
            props.put(
                    "ad_network_media_id",
                    adapter.initConfig.getMediaId()
            );
            props.put("error_code", 3001);
            props.put("error_msg", String.valueOf(error.getMessage()));
            FactReporter.reportFact(63, props);
            finishAdapter(
                    session,
                    adapter,
                    stage,
                    finished,
                    false,
                    -1,
                    error.toString(),
                    SystemClock.elapsedRealtime() - instantiateAt
            );
        }
    }

    public void finishAdapter(
            RegistrySession session,
            AdapterSession adapter,
            int stage,
            AtomicBoolean finished,
            boolean succeeded,
            int code,
            String message,
            long elapsedMs
    ) {
        // Only the first of the callback, the executor rejection or the exception path gets past
        // this point.
        if (!finished.compareAndSet(false, true)) return;
        long callbackAt = SystemClock.elapsedRealtime();
        Runnable task = () -> {
            // A null handle means the session was failed or cleared; such results only emit the
            // late-result diagnostic.
            if (!isCurrent(session) || session.handle == null) {
                SdkDiagnostics.emit(
                        SdkDiagnostics.Event.ADAPTER_INIT_LATE_RESULT,
                        session.originId,
                        adapter.networkType.getValue(),
                        SystemClock.elapsedRealtime() - callbackAt,
                        0L,
                        code
                );
                return;
            }
            SdkDiagnostics.emit(
                    SdkDiagnostics.Event.ADAPTER_INIT_APPLIED,
                    session.originId,
                    adapter.networkType.getValue(),
                    SystemClock.elapsedRealtime() - callbackAt,
                    0L,
                    code
            );
            try {
                RegistryBatchResult result = session.handle.apply(stage, succeeded);
                // One adapter outcome must produce exactly one action in reply.
                if (result.actions.size() != 1) {
                    failSession(session, -9504);
                    return;
                }
                RegistryAction action = result.actions.get(0);
                // A success must answer with action 2 / reason 0, a failure with action 3 / reason 10.
                boolean validSuccess = succeeded
                        && action.type == 2
                        && action.reason == 0;
                boolean validFailure = !succeeded
                        && action.type == 3
                        && action.reason == 10;
                // The reply must name this adapter and match the outcome; anything else ends the
                // session.
                if (action.adapterId != adapter.networkType.getValue() ||
                        !(validSuccess || validFailure)) {
                    failSession(session, -9504);
                    return;
                }
                // Stage 2 is reported before the batch is applied, so a successful adapter reports
                // stage 1 (queued), then 2 (result), then 3 when applyBatch activates it.
                reportStage(session, adapter, 2,
                        action.reason, succeeded, code, message == null ? "" : message, elapsedMs);
                applyBatch(session, result);
            } catch (RegistryStatusException error) {
                failSession(session, error.status);
            }
        };
        DirichletRuntime.getInstance().postToWorker(task);
    }

    /**
     * Sends one stage fact as command 10 for the current session only. Elapsed time is clamped at
     * zero, and any failure is swallowed so that reporting never stops initialization.
     */
    public void reportStage(
            RegistrySession session, AdapterSession adapter, int stage, int reason, boolean succeeded,
            int code, String message, long elapsedMs
    ) {
        if (!isCurrent(session)) return;
        try {
            JSONObject fact = new JSONObject().put("origin_id", session.originId).put("stage", stage)
                    .put("network_id", adapter.networkType.getValue()).put("reason", reason)
                    .put("succeeded", succeeded).put("code", code)
                    .put("message", message).put("elapsed_ms", Math.max(0L, elapsedMs));
            MediationControl.dispatchCommand(10,
                    new JSONObject(fact.toString()).put("event_time_ms", System.currentTimeMillis()));
        } catch (Throwable ignored) {
        }
    }

    public void failSession(RegistrySession session, int status) {
        if (!isCurrent(session)) return;
        // Clearing the session first makes isCurrent false for it, so its pending tasks and any
        // repeated failSession call do nothing.
        this.session = null;
        snapshot = RegistrySnapshot.EMPTY;
        NativeRegistryHandle handle = session.handle;
        if (handle != null) {
            // The released flag, checked under the result's lock, makes sure the native handle is
            // released at most once, whether by failSession or clearSession.
            synchronized (handle.result) {
                if (!handle.result.released) {
                    handle.result.released = true;
                    AdapterRegistryNativeBridge.release(handle.result.handle);
                }
            }
            session.handle = null;
        }
        session.activeInitializers.clear();
        session.pendingInitializers.clear();
        listener.onInitResult(session.originId, false, status, "共享 Rust AdapterRegistry 不可用");
    }

    /**
     * Drops the active session without notifying the listener.
     */
    public void clearSession() {
        RegistrySession active = this.session;
        session = null;
        snapshot = RegistrySnapshot.EMPTY;
        if (active == null) return;
        NativeRegistryHandle handle = active.handle;
        if (handle != null) {
            try {
                // Removes the pending initializers named in the handle's current batch. A status
                // error here is ignored because both maps are cleared below anyway.
                RegistryBatchResult result = handle.batch();
                for (RegistryAction action : result.actions) {
                    active.pendingInitializers.remove(action.adapterId);
                }
            } catch (RegistryStatusException ignored) {
            }
            synchronized (handle.result) {
                if (!handle.result.released) {
                    handle.result.released = true;
                    AdapterRegistryNativeBridge.release(handle.result.handle);
                }
            }
            active.handle = null;
        }
        active.activeInitializers.clear();
        active.pendingInitializers.clear();
    }

    public void refreshSettings(
            long generation, String raw, String scope, String rawAppId
    ) {
        RegistrySession active = session;
        // Runs only for the session that was active when applySettings captured the generation.
        if (active == null || active.generation != generation ||
                !isCurrent(active)) return;
        JSONObject settings;
        try {
            // Settings that cannot be parsed are dropped without any error.
            settings = new JSONObject(raw);
        } catch (Exception ignored) {
            return;
        }
        // Each adapter reloads the config and its runtime settings; getString and getBoolean throw
        // if a key is missing, which is caught per adapter. Only initializers already activated
        // receive updateGlobalSettings.
        for (AdapterSession adapter : active.adapters.values()) {
            try {
                AdapterInitConfig config = adapter.initConfig;
                AdapterConfigLoader.load(settings);
                config.refreshRuntimeSettings(
                        settings.getString("effective_data"),
                        settings.getBoolean("is_personalized_ad_enabled")
                );
                AdapterInitializer initializer =
                        active.activeInitializers.get(adapter.networkType.getValue());
                if (initializer != null) {
                    initializer.updateGlobalSettings(adapter.initConfig, scope, rawAppId);
                }
            } catch (Throwable ignored) {
                // A failing adapter must not keep the others from being refreshed.
            }
        }
    }

    public boolean isCurrent(RegistrySession session) {
        // Both tests are needed: the same object and a matching generation.
        return this.session == session && generation.get() == session.generation;
    }
}
