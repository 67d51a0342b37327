/*
 * Runs auto-mode ad pools whose decisions come from a core module reached through
 * MediationPoolCoreBridge. Public load and preload calls move to the runtime's worker thread, get
 * or reuse one session per space id and format, and send JSON inputs built from baseInput plus
 * call-specific fields. Each core reply with a positive code carries a commands array that
 * executeCommands carries out: load starts a provider load, deliver hands a stored ad to a waiting
 * consumer, terminal ends a request, release drops an ad and wake schedules a later callback.
 * Provider results return through onProviderLoaded and onProviderLoadFailed and are committed on
 * the worker. Consumer callbacks, deliveries and releases are posted to the main thread. A closed
 * session is refused by applyToCore, so closeSession has to talk to the core directly.
 */
package com.tapsdk.tapad.group;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.tapsdk.tapad.constants.ErrorCodeEnum;
import com.tapsdk.tapad.group.ads.DirichletBannerAd;
import com.tapsdk.tapad.group.ads.DirichletInterstitialAd;
import com.tapsdk.tapad.group.ads.DirichletRewardVideoAd;
import com.tapsdk.tapad.group.ads.DirichletSplashAd;
import com.tapsdk.tapad.internal.observability.FactReporter;
import com.tapsdk.tapad.internal.platform.AppLifecycleTracker;
import com.tapsdk.tapad.internal.runtime.ApiResult;
import com.tapsdk.tapad.internal.runtime.DirichletRuntime;
import com.tapsdk.tapad.internal.runtime.MediationPoolCoreBridge;
import com.tapsdk.tapad.internal.runtime.WasmModule;
import com.tapsdk.tapad.internal.utils.ActivityUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 接入方自动池壳：构造 input JSON 调用池 core（WASM），
 * 并按返回的 commands 执行 load / deliver / terminal / release / wake。
 */
final class MediationAutoPoolShell {
    /**
     * Shared by every shell in the process, so each instance gets a distinct scopeId: the first
     * shell built is android-1, the next android-2, since incrementAndGet returns the new value.
     */
    public static final AtomicLong SCOPE_COUNTER = new AtomicLong();
    /**
     * Sent as scope_id only in the op 1 input of obtainSession; the per-session inputs built by
     * baseInput do not carry it.
     */
    public final String scopeId = "android-" + MediationAutoPoolShell.SCOPE_COUNTER.incrementAndGet();
    /**
     * Main-looper handler for the consumer errors, terminals, DeliverTask, ReleaseTask,
     * BannerAutoDelivery starts, lease acknowledgements and ad destruction that this class posts
     * from the worker.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** 按 (spaceId, format) 维度存活的 session 表。 */
    public final HashMap<SessionKey, AutoPoolSessionImpl> sessions = new HashMap<>();
    /**
     * Held weakly so the shell does not keep the caller's context alive; in this class it is read
     * only by isProviderReady, which treats a cleared reference as not ready.
     */
    public final WeakReference<Context> contextRef;
    /**
     * Performs the provider loads that load commands ask for, one call per command, with a
     * per-format listener.
     */
    public final NativeAdLoader adapter;

    public MediationAutoPoolShell(Context context, NativeAdLoader adapter) {
        contextRef = new WeakReference<>(context);
        this.adapter = adapter;
        // The registry gets only a weak reference, so registering does not by itself keep this
        // shell reachable.
        PoolShellRegistry.INSTANCE.shells.add(new WeakReference<>(this));
    }

    /**
     * True only while the session still maps the lease's handle to this exact AdTicket instance. A
     * later deliver on the same handle replaces it, and a release, a session close or an
     * acknowledged non-shown lease event removes it. The shell argument is not read.
     */
    public static boolean isLeaseCurrent(MediationAutoPoolShell shell, AdTicket lease) {
        return lease.session.leases.get(lease.handle) == lease;
    }

    /**
     * Reads track_id from the extra info of the four Dirichlet ad types. Any other type, a missing
     * map or key, or an exception gives an empty string, and a non-string value is turned into
     * text with String.valueOf.
     */
    public static String trackIdOf(Object ad) {
        try {
            Object trackId = null;
            Map<String, Object> dirichletExtraInfo;
            if (ad instanceof DirichletRewardVideoAd) {
                dirichletExtraInfo = ((DirichletRewardVideoAd) ad).getDirichletExtraInfo();
            } else if (ad instanceof DirichletBannerAd) {
                dirichletExtraInfo = ((DirichletBannerAd) ad).getDirichletExtraInfo();
            } else if (ad instanceof DirichletInterstitialAd) {
                dirichletExtraInfo = ((DirichletInterstitialAd) ad).getDirichletExtraInfo();
            } else if (ad instanceof DirichletSplashAd) {
                dirichletExtraInfo = ((DirichletSplashAd) ad).getDirichletExtraInfo();
            } else {
                dirichletExtraInfo = null;
            }
            if (dirichletExtraInfo != null) {
                trackId = dirichletExtraInfo.get("track_id");
            }
            if (trackId == null) {
                return "";
            }
            return String.valueOf(trackId);
        } catch (Throwable ignored) {
            return "";
        }
    }

    /**
     * A null request is ignored without any report. Fact 4 is reported on the caller's thread,
     * before the pool work moves to the worker.
     */
    public final void preloadRewardVideo(DirichletAdRequest request) {
        if (request == null) {
            return;
        }
        AdType adType = AdType.RewardedAd;
        HashMap<String, Object> map = new HashMap<>();
        map.put("ad_space_id", request.spaceId);
        map.put("ad_space_type", adType);
        FactReporter.reportFact(4, map);
        runOnWorker(() -> preloadRewardOnWorker(request));
    }

    /**
     * Uses explicit_auto false, unlike the load*Auto entry points. It sends op 4 with the load
     * request and no consumer, so nothing is bound to a request token by this call. A null session
     * from the core ends the preload silently.
     */
    public final void preloadRewardOnWorker(DirichletAdRequest request) {
        AutoPoolSessionImpl session = obtainSession("reward", request, false);
        if (session == null) {
            return;
        }
        JSONObject input = baseInput(session);
        JSONObject loadRequest = loadRequestJson(request);
        try {
            input.put("load_request", loadRequest);
        } catch (Throwable ignored) {}
        dispatch(session, 4, input, null);
    }

    /**
     * Returns without any callback when request, context or group is null. If the worker post is
     * refused, the listener gets error 200003 on the main thread. If no session can be obtained,
     * the same error comes through notifyBannerNoPool. Otherwise a BannerAutoDelivery is started
     * on the main thread with this session.
     */
    public final void loadBannerAuto(DirichletAdRequest request, DirichletAdNative.BannerAutoAdListener listener,
            Context context, ViewGroup group) {
        if (request != null && context != null && group != null && !runOnWorker(() -> {
            AutoPoolSessionImpl session = obtainSession("banner", request, true);
            if (session == null) {
                mainHandler.post(() -> notifyBannerNoPool(listener));
                return;
            }
            mainHandler.post(() -> new BannerAutoDelivery(this, session, request, context, group, listener).start());
        })) {
            mainHandler.post(() -> notifyBannerNoFill(listener));
        }
    }

    /**
     * Called only through mainHandler here, so the listener runs on the main thread; a null
     * listener is skipped.
     */
    public static void notifyBannerNoFill(DirichletAdNative.BannerAutoAdListener listener) {
        if (listener != null) {
            listener.onError(200003, "\u65e0\u586b\u5145");
        }
    }

    /** 在主线程把错误交付给接入方 consumer。 */
    public final void postError(AutoConsumer consumer, int code, String message) {
        if (consumer == null) {
            return;
        }
        // Posting keeps consumer code off the worker thread, which may be running executeCommands
        // when the error is raised.
        mainHandler.post(() -> consumer.onError(code, message));
    }

    /**
     * A null request or activity returns with no callback. The RewardVideoLoadCallback is created
     * on the calling thread so both failure paths, a refused worker post and a missing session,
     * report error 200003 through the same consumer.
     */
    public final void loadRewardVideoAuto(DirichletAdRequest request, Activity activity,
            DirichletAdNative.RewardVideoAutoAdListener listener) {
        if (request != null && activity != null) {
            AutoConsumer consumer = new RewardVideoLoadCallback(this, activity, listener);
            if (!runOnWorker(() -> {
                AutoPoolSessionImpl session = obtainSession("reward", request, true);
                if (session == null) {
                    postError(consumer, 200003, "\u65e0\u586b\u5145");
                    return;
                }
                openRequest(session, request, consumer);
            })) {
                postError(consumer, 200003, "\u65e0\u586b\u5145");
            }
        }
    }

    /** 调用池 core；成功时执行返回的 commands，core 报告 session 失效（-9817..-9811）时关闭 session。 */
    public final ApiResult applyToCore(AutoPoolSessionImpl session, int op, JSONObject input,
            AutoConsumer consumer) {
        // Returns null for a null or closed session, for a non-positive code, and for a positive
        // code with no body, so dispatch's boolean and reportLeaseEvent's null check cover all of
        // these. pool_id and now_ms are written again here, so the time sent is taken right before
        // the core call rather than when the input was built.
        if (session != null && !session.closed.get()) {
            try {
                input.put("pool_id", session.poolId);
            } catch (Throwable ignored) {}
            try {
                input.put("now_ms", SystemClock.elapsedRealtime());
            } catch (Throwable ignored) {}
            // The session's own module instance is passed: the same one obtainSession compared
            // when it decided to reuse this session.
            ApiResult result = MediationPoolCoreBridge.queryMediation(session.module, input, op);
            int code = result.code;
            if (code > 0) {
                JSONObject payload = result.body;
                if (payload != null) {
                    JSONObject state = payload.optJSONObject("state");
                    JSONArray commands = result.body.optJSONArray("commands");
                    if (commands != null && commands.length() != 0) {
                        for (int i = 0; i < commands.length(); i++) {
                            JSONObject command = commands.optJSONObject(i);
                            if (command != null) {
                                command.optString("kind", "?");
                            }
                        }
                    }
                    if (state != null) {
                        state.optInt("cached_count", -1);
                    }
                    if (state != null) {
                        state.optInt("available_count", -1);
                    }
                    if (state != null) {
                        state.optInt("pending_consumer_count", -1);
                    }
                    if (state != null) {
                        state.optInt("warming_count", -1);
                    }
                    // The consumer goes on so the first request_opened in this reply can bind it.
                    // Commands run before the result is returned, so callers such as
                    // reportLeaseEvent see their effects already applied.
                    executeCommands(session, commands, consumer);
                    return result;
                }
            }
            // The range is inclusive: -9817 and -9811 close the session and remove it from the
            // map, while -9810 or -9818 leave it open and only return null.
            if (code <= -9811 && code >= -9817) {
                closeSession(session);
            }
        }
        return null;
    }

    /**
     * Same flow as the reward path, but with an AutoPoolShowCallback consumer and the interstitial
     * format.
     */
    public final void loadInterstitialAuto(DirichletAdRequest request, Activity activity,
            DirichletAdNative.InterstitialAutoAdListener listener) {
        if (request != null && activity != null) {
            AutoConsumer consumer = new AutoPoolShowCallback(this, activity, listener);
            if (!runOnWorker(() -> {
                AutoPoolSessionImpl session = obtainSession("interstitial", request, true);
                if (session == null) {
                    postError(consumer, 200003, "\u65e0\u586b\u5145");
                    return;
                }
                openRequest(session, request, consumer);
            })) {
                postError(consumer, 200003, "\u65e0\u586b\u5145");
            }
        }
    }

    public final void loadSplashAuto(DirichletAdRequest request, ViewGroup group,
            DirichletAdNative.SplashAutoAdListener listener) {
        // A null container is reported at once on the calling thread with CONTAINER_NULL. A null
        // listener in that case, or a null request, ends the call with no callback.
        if (group == null) {
            ErrorCodeEnum error = ErrorCodeEnum.CONTAINER_NULL;
            int code = error.getCode();
            String desc = error.getDesc();
            if (listener != null) {
                listener.onError(code, desc);
                return;
            }
        } else if (request != null) {
            // Created before the worker hop so a refused post and a missing session both report
            // 200003 through the same consumer.
            AutoConsumer consumer = new SplashShowCallback(this, group, listener);
            if (!runOnWorker(() -> {
                AutoPoolSessionImpl session = obtainSession("splash", request, true);
                if (session == null) {
                    postError(consumer, 200003, "\u65e0\u586b\u5145");
                    return;
                }
                openRequest(session, request, consumer);
            })) {
                postError(consumer, 200003, "\u65e0\u586b\u5145");
            }
        }
    }

    /**
     * Used when obtainSession returns null on the worker; the caller posts it to the main thread.
     */
    public static void notifyBannerNoPool(DirichletAdNative.BannerAutoAdListener listener) {
        if (listener != null) {
            listener.onError(200003, "\u65e0\u586b\u5145");
        }
    }

    /**
     * Sends op 5 with every object the session holds and the request's fields. The consumer goes
     * to dispatch, where executeCommands stores it under the token of the first request_opened
     * command in the reply. If the core call fails, the consumer gets 200003 directly.
     */
    public final void openRequest(AutoPoolSessionImpl session, DirichletAdRequest request, AutoConsumer consumer) {
        JSONObject input = baseInput(session);
        JSONArray objects = new JSONArray();
        for (ProviderHandleInfo poolObject : session.objects.values()) {
            objects.put(poolObject.toJson());
        }
        try {
            input.put("objects", objects);
        } catch (Throwable ignored) {}
        JSONObject loadRequest = loadRequestJson(request);
        try {
            input.put("load_request", loadRequest);
        } catch (Throwable ignored) {}
        if (!dispatch(session, 5, input, consumer)) {
            postError(consumer, 200003, "\u65e0\u586b\u5145");
        }
    }

    /** 渠道加载成功：同一 provider 复用已有 handle，否则分配新 handle 后上报 core。 */
    public final void commitLoadedObject(AutoPoolSessionImpl session, long loadToken, Object provider) {
        // A null provider is committed as a failure with providerError false, so the core still
        // gets an answer for this load token.
        if (provider == null) {
            commitLoadFailure(session, loadToken, -1, "null provider object", false);
            return;
        }
        HandleValidity lookup = null;
        // Scans providerRefs from the end, so removing a cleared weak entry does not shift indexes
        // that are still to be visited. Matching is by identity: the same ad object keeps its
        // handle, and an existing ProviderHandleInfo is reused as it is.
        for (int i = session.providerRefs.size() - 1; i >= 0; i--) {
            WeakHandle entry = session.providerRefs.get(i);
            Object current = entry.providerRef.get();
            if (current == null) {
                session.providerRefs.remove(i);
            } else if (current == provider) {
                ProviderHandleInfo existing = session.objects.get(entry.handle);
                if (existing != null) {
                    // The flag is false because this call did not create the entry, so a failed
                    // commit below must leave it in place.
                    lookup = new HandleValidity(existing, false);
                    break;
                }
                // The provider was seen before but its object is gone, so a ProviderHandleInfo is rebuilt
                // under the old handle and stored again. Like a new object, it is removed and released
                // if the commit below fails.
                ProviderHandleInfo rebuilt = new ProviderHandleInfo(entry.handle, provider, trackIdOf(provider));
                session.objects.put(entry.handle, rebuilt);
                lookup = new HandleValidity(rebuilt, true);
                break;
            }
        }
        // No live reference matched. Example: with handleSequence at 3, this provider gets handle
        // 4, is tracked weakly in providerRefs and is stored in objects.
        if (lookup == null) {
            long handle = session.handleSequence.incrementAndGet();
            ProviderHandleInfo created = new ProviderHandleInfo(handle, provider, trackIdOf(provider));
            session.providerRefs.add(new WeakHandle(handle, provider));
            session.objects.put(handle, created);
            lookup = new HandleValidity(created, true);
        }
        ProviderHandleInfo poolObject = lookup.info;
        long handle = poolObject.handle;
        // Op 6 reports the success with exactly one object, built from the chosen entry's toJson,
        // under the load token the core issued.
        JSONObject input = baseInput(session);
        try {
            input.put("load_token", loadToken);
        } catch (Throwable ignored) {}
        try {
            input.put("status", "success");
        } catch (Throwable ignored) {}
        JSONArray objects = new JSONArray();
        objects.put(poolObject.toJson());
        try {
            input.put("objects", objects);
        } catch (Throwable ignored) {}
        ProviderHandleInfo removed = null;
        // On failure only an entry created or rebuilt by this call is removed, and its ad is
        // released on the main thread. An entry that already existed stays. The weak providerRefs
        // entry is not removed here.
        if (!dispatch(session, 6, input, null)) {
            if (lookup.valid) {
                removed = session.objects.remove(Long.valueOf(handle));
            }
            if (removed != null) {
                mainHandler.post(new ReleaseTask(removed));
            }
        }
    }

    /** 已在 worker 上时直接执行，否则投递到 worker 串行队列。 */
    public static boolean runOnWorker(Runnable runnable) {
        DirichletRuntime runtime = DirichletRuntime.getInstance();
        // Running inline keeps order with the work already on the worker and returns true.
        // Otherwise the result is what postToWorker reports, and callers treat false as no fill or
        // destroy the ad.
        if (runtime.isOnWorkerThread()) {
            runnable.run();
            return true;
        }
        return runtime.postToWorker(runnable);
    }

    /**
     * Asks the core with op 1 for the pool id of this space and format. A positive pool id is
     * required. The existing session is kept only if it is open and has the same pool id and the
     * same module instance; otherwise it is closed and replaced.
     */
    public final AutoPoolSessionImpl obtainSession(String format, DirichletAdRequest request, boolean explicitAuto) {
        // The key uses the numeric spaceId, while the core input below gets its string form.
        SessionKey key = new SessionKey(request.spaceId, format);
        JSONObject input = new JSONObject();
        try {
            input.put("platform", "android");
        } catch (Throwable ignored) {}
        try {
            input.put("control_scope", "current");
        } catch (Throwable ignored) {}
        String spaceId = String.valueOf(request.spaceId);
        try {
            input.put("space_id", spaceId);
        } catch (Throwable ignored) {}
        try {
            input.put("format", format);
        } catch (Throwable ignored) {}
        try {
            input.put("scope_id", this.scopeId);
        } catch (Throwable ignored) {}
        try {
            input.put("mode", "auto");
        } catch (Throwable ignored) {}
        try {
            input.put("explicit_auto", explicitAuto);
        } catch (Throwable ignored) {}
        try {
            // Loading is always reported as disabled in the op 1 input.
            input.put("loading_enabled", Boolean.FALSE);
        } catch (Throwable ignored) {}
        Boolean providerReady = isProviderReady();
        try {
            input.put("provider_ready", providerReady);
        } catch (Throwable ignored) {}
        // Foreground defaults to true if AppLifecycleTracker cannot be read.
        boolean foreground = true;
        try {
            foreground = AppLifecycleTracker.instance.foreground.get();
        } catch (Throwable ignored) {}
        try {
            input.put("foreground", foreground);
        } catch (Throwable ignored) {}
        JSONObject loadRequest = loadRequestJson(request);
        try {
            input.put("load_request", loadRequest);
        } catch (Throwable ignored) {}
        try {
            input.put("now_ms", SystemClock.elapsedRealtime());
        } catch (Throwable ignored) {}
        WasmModule module = null;
        try {
            // If the cached core module cannot be read, module stays null and is still passed to
            // the bridge and stored in a new session.
            module = DirichletRuntime.getInstance().getCachedModule("core");
        } catch (Throwable ignored) {}
        ApiResult result = MediationPoolCoreBridge.queryMediation(module, input, 1);
        // A non-positive code, a missing body or a pool id of 0 or less returns null, which the
        // load entry points turn into error 200003.
        if (result.code > 0) {
            JSONObject payload = result.body;
            if (payload != null) {
                long poolId = payload.optLong("pool_id", 0L);
                if (poolId <= 0L) {
                    return null;
                }
                AutoPoolSessionImpl session = this.sessions.get(key);
                if (session != null && !session.closed.get() && session.poolId == poolId
                        && session.module == module) {
                    // Commands from this reply run with no consumer; openRequest binds the
                    // caller's consumer later, if it is called.
                    executeCommands(session, result.body.optJSONArray("commands"), null);
                    return session;
                }
                // Closing first sends op 12 for the old pool and fails its waiting consumers
                // before the new session takes the key.
                if (session != null) {
                    closeSession(session);
                }
                AutoPoolSessionImpl created = new AutoPoolSessionImpl(key, poolId, module);
                this.sessions.put(key, created);
                // The new session is mapped before its commands run, so a load command started
                // here can already reach it through the key.
                executeCommands(created, result.body.optJSONArray("commands"), null);
                return created;
            }
        }
        return null;
    }

    /**
     * Op 6 with status failure and an empty objects array; a null message is sent as an empty
     * string. providerError is true only when called from onProviderLoadFailed and false for
     * failures found inside this class.
     */
    public final void commitLoadFailure(AutoPoolSessionImpl session, long loadToken, int errorCode,
            String errorMessage, boolean providerError) {
        long poolId = session.poolId;
        JSONObject input = baseInput(session);
        try {
            input.put("load_token", loadToken);
        } catch (Throwable ignored) {}
        try {
            input.put("status", "failure");
        } catch (Throwable ignored) {}
        try {
            input.put("error_code", errorCode);
        } catch (Throwable ignored) {}
        try {
            input.put("error_message", errorMessage == null ? "" : errorMessage);
        } catch (Throwable ignored) {}
        try {
            input.put("provider_error", providerError);
        } catch (Throwable ignored) {}
        JSONArray objects = new JSONArray();
        try {
            input.put("objects", objects);
        } catch (Throwable ignored) {}
        dispatch(session, 6, input, null);
    }

    public final void postForegroundChanged(AutoPoolSessionImpl session, boolean foreground) {
        // The boolean from runOnWorker is ignored, so a refused post just drops this update.
        runOnWorker(() -> applyForeground(session, foreground));
    }

    public final void postForegroundChangedAll(boolean foreground) {
        runOnWorker(() -> applyForegroundAll(foreground));
    }

    /** 关闭 session：取消 wake、通知 core、对未完成请求交付无填充并释放全部对象。 */
    public final void closeSession(AutoPoolSessionImpl session) {
        if (session != null) {
            // compareAndSet makes the close run once even if it is reached twice. It also marks
            // the session closed before anything else, so applyToCore refuses it from here on;
            // that is why op 12 goes to the bridge directly.
            if (session.closed.compareAndSet(false, true)) {
                // The key is unmapped only while it still points to this session, so a replacement
                // already stored under the same key stays.
                if (this.sessions.get(session.key) == session) {
                    this.sessions.remove(session.key);
                }
                // With the session already closed, executeCommands below will not schedule new
                // wake tasks, so this clears them for good.
                for (Runnable runnable : session.wakeTasks.values()) {
                    SchedulerNativeBridge.cancelPosted(runnable);
                }
                session.wakeTasks.clear();
                JSONObject input = baseInput(session);
                try {
                    input.put("pool_id", session.poolId);
                } catch (Throwable ignored) {}
                ApiResult result = MediationPoolCoreBridge.queryMediation(session.module, input, 12);
                if (result.code > 0) {
                    JSONObject payload = result.body;
                    if (payload != null) {
                        // Commands from the close reply run before the remaining consumers are
                        // failed. A terminal command can therefore take its consumer first, and
                        // only the rest get 200003.
                        executeCommands(session, payload.optJSONArray("commands"), null);
                    }
                }
                // Consumers are copied and the map is cleared before the errors are posted, so
                // none stays reachable through the closed session.
                ArrayList<Object> consumers = new ArrayList<>(session.consumers.values());
                session.consumers.clear();
                for (Object consumer : consumers) {
                    postError((AutoConsumer) consumer, 200003, "\u65e0\u586b\u5145");
                }
                // Iterates over a copy because entries are removed from objects inside the loop.
                // The lease on each handle is dropped too, and each ad is released on the main
                // thread.
                ArrayList<Object> objects = new ArrayList<>(session.objects.values());
                for (Object o : objects) {
                    ProviderHandleInfo poolObject = (ProviderHandleInfo) o;
                    ProviderHandleInfo removed = session.objects.remove(Long.valueOf(poolObject.handle));
                    session.leases.remove(Long.valueOf(poolObject.handle));
                    if (removed != null) {
                        this.mainHandler.post(new ReleaseTask(removed));
                    }
                }
                // Clearing the weak references means a closed session keeps no link to any
                // provider object.
                session.providerRefs.clear();
            }
        }
    }

    /**
     * True when the core returned a positive code with a body; the commands have already run by
     * then.
     */
    public final boolean dispatch(AutoPoolSessionImpl session, int op, JSONObject input, AutoConsumer consumer) {
        return applyToCore(session, op, input, consumer) != null;
    }

    /**
     * A null commands array does nothing. The second loop handles load, deliver, terminal, release
     * and wake in array order; other kinds are skipped.
     */
    public final void executeCommands(AutoPoolSessionImpl session, JSONArray commands, AutoConsumer consumer) {
        if (commands != null) {
            // 先把 consumer 绑定到第一个 request_opened 的 request_token
            AutoConsumer pendingConsumer = consumer;
            for (int i = 0; i < commands.length(); i++) {
                JSONObject command = commands.optJSONObject(i);
                if (command != null && "request_opened".equals(command.optString("kind"))) {
                    long requestToken = command.optLong("request_token", 0L);
                    // A token of 0 or less does not bind, and the next request_opened is tried.
                    // Once bound, the consumer is never stored under a second token.
                    if (requestToken > 0L && pendingConsumer != null) {
                        session.consumers.put(requestToken, pendingConsumer);
                        pendingConsumer = null;
                    }
                }
            }
            for (int i = 0; i < commands.length(); i++) {
                JSONObject command = commands.optJSONObject(i);
                if (command != null) {
                    String kind = command.optString("kind", "");
                    if ("load".equals(kind)) {
                        // The provider request is rebuilt from load_request and used only when its
                        // space_id is positive and equals the session's space id. Otherwise, or
                        // with a non-positive load_token, the core gets a missing mechanical
                        // request failure. Absent size fields default to -1 and the slide interval
                        // to 30, matching keys that loadRequestJson leaves out when null.
                        long loadToken = command.optLong("load_token", 0L);
                        JSONObject loadRequest = command.optJSONObject("load_request");
                        long spaceId;
                        DirichletAdRequest request;
                        if (session != null && loadRequest != null
                                && (spaceId = loadRequest.optLong("space_id", 0L)) > 0L
                                && spaceId == session.key.spaceId) {
                            request = new DirichletAdRequest.Builder().withSpaceId(spaceId)
                                    .withQuery(loadRequest.optString("query", ""))
                                    .withUserId(loadRequest.optString("reward_user_id", ""))
                                    .withExtra1(loadRequest.optString("reward_extra", ""))
                                    .withRewardName(loadRequest.optString("reward_name", ""))
                                    .withRewardAmount(loadRequest.optInt("reward_amount", 0))
                                    .withExpressViewAcceptedSize(loadRequest.optInt("accepted_width", -1),
                                    loadRequest.optInt("accepted_height", -1))
                                    .withExpressImageAcceptedSize(loadRequest.optInt("accepted_image_width", -1),
                                    loadRequest.optInt("accepted_image_height", -1))
                                    .withMinaId(loadRequest.optLong("mina_id", 0L))
                                    .withSlideInternal(loadRequest.optInt("slide_interval_seconds", 30)).build();
                        } else {
                            request = null;
                        }
                        long poolId = session.poolId;
                        String format = session.key.format;
                        command.optLong("deadline_ms", 0L);
                        // The session's format picks the ad type, plus a per-format listener
                        // carrying this session and load token so the result can be matched to
                        // this load. Any other format is reported as unsupported.
                        if (loadToken > 0L && request != null) {
                            if ("reward".equals(session.key.format)) {
                                RewardVideoListener callback = new RewardVideoListener(this, session, loadToken);
                                adapter.loadAd(AdType.RewardedAd, request,
                                        new RewardVideoMediationCallback(callback));
                            } else if ("banner".equals(session.key.format)) {
                                BannerListener callback = new BannerListener(this, session, loadToken);
                                adapter.loadAd(AdType.Banner, request,
                                        new BannerMediationCallback(callback));
                            } else if ("interstitial".equals(session.key.format)) {
                                InterstitialListener callback =
                                        new InterstitialListener(this, session, loadToken);
                                adapter.loadAd(AdType.InterstitialAd, request,
                                        new InterstitialMediationCallback(callback));
                            } else if ("splash".equals(session.key.format)) {
                                SplashListener callback = new SplashListener(this, session, loadToken);
                                adapter.loadAd(AdType.SplashAd, request,
                                        new SplashMediationCallback(callback));
                            } else {
                                commitLoadFailure(session, loadToken, -1, "unsupported ad format", false);
                            }
                        } else {
                            commitLoadFailure(session, loadToken, -1, "missing mechanical request", false);
                        }
                    } else if ("deliver".equals(kind)) {
                        // The consumer is taken out of the map before the object is checked, so a
                        // request token is answered at most once. With both present, a new
                        // AdTicket replaces any earlier lease on the handle, fact 1 is reported
                        // and a DeliverTask runs on the main thread.
                        long requestToken = command.optLong("request_token", 0L);
                        long handle = command.optLong("handle", 0L);
                        long leaseId = command.optLong("lease_id", 0L);
                        // Negative delays from the core are clamped to 0.
                        long refreshDelayMs = Math.max(0L, command.optLong("refresh_delay_ms", 0L));
                        AutoConsumer target = session.consumers.remove(Long.valueOf(requestToken));
                        ProviderHandleInfo poolObject = session.objects.get(handle);
                        if (target != null && poolObject != null) {
                            AdTicket lease = new AdTicket(session, handle, leaseId, refreshDelayMs);
                            session.leases.put(handle, lease);
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("ad_space_id", session.key.spaceId);
                            map.put("ad_space_type", session.key.format);
                            map.put("ad_track_id", poolObject.providerKey);
                            String loadSource = command.optString("load_source", "");
                            // load_source is forwarded only for the two values cache and network,
                            // and is_first only when it is a JSON boolean.
                            if ("cache".equals(loadSource) || "network".equals(loadSource)) {
                                map.put("load_source", loadSource);
                            }
                            if (command.opt("is_first") instanceof Boolean) {
                                map.put("is_first", command.opt("is_first"));
                            }
                            FactReporter.reportFact(1, map);
                            mainHandler.post(new DeliverTask(this, session, handle, lease, requestToken, target,
                                    poolObject, leaseId));
                        } else {
                            // This reports back to the core from inside the current loop, so the
                            // commands in its reply run before the rest of this array. A consumer
                            // that was found gets 200004.
                            reportLeaseEvent(session, handle, leaseId, "evict", false);
                            if (target != null) {
                                postError(target, 200004, "\u5e7f\u544a\u5df2\u5931\u6548");
                            }
                        }
                    } else if ("terminal".equals(kind)) {
                        handleTerminal(session, command);
                    } else if ("release".equals(kind)) {
                        // The object and lease are dropped even when the handle is unknown. Fact
                        // 27 is reported only for provider_invalid or ttl_expired, and the ad is
                        // released on the main thread.
                        long handle = command.optLong("handle", 0L);
                        String reason = command.optString("reason", "release");
                        ProviderHandleInfo poolObject = session.objects.remove(Long.valueOf(handle));
                        session.leases.remove(Long.valueOf(handle));
                        if (poolObject != null) {
                            if ("provider_invalid".equals(reason) || "ttl_expired".equals(reason)) {
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("ad_space_id", session.key.spaceId);
                                map.put("ad_space_type", session.key.format);
                                map.put("ad_track_id", poolObject.providerKey);
                                FactReporter.reportFact(27, map);
                            }
                            mainHandler.post(new ReleaseTask(poolObject));
                        }
                    } else if ("wake".equals(kind)) {
                        // at_ms is on the elapsedRealtime clock and defaults to now. Closed
                        // sessions schedule nothing.
                        long atMs = command.optLong("at_ms", SystemClock.elapsedRealtime());
                        if (atMs > 0L && !session.closed.get()) {
                            WakeTask task = new WakeTask(this, session, atMs);
                            // 同一 at_ms 只调度一次
                            if (session.wakeTasks.putIfAbsent(atMs, task) == null) {
                                // The delay is measured on elapsedRealtime but posted as an
                                // uptimeMillis deadline. Example: at_ms 10500 with elapsedRealtime
                                // 10000 gives delay 500, so the task runs at the current
                                // uptimeMillis plus 500; an at_ms in the past gives delay 0.
                                long delay = Math.max(0L, atMs - SystemClock.elapsedRealtime());
                                // When postDelayed returns null, the entry is removed only if it
                                // is still this task, so a later wake for the same at_ms can be
                                // scheduled.
                                if (SchedulerNativeBridge.postDelayed(task, SystemClock.uptimeMillis() + delay) == null) {
                                    session.wakeTasks.remove(Long.valueOf(atMs), task);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the load_request JSON used by obtainSession, preload and openRequest. A null request
     * gives an empty object. A null field is left out, since JSONObject.put with a null value
     * removes the key, and executeCommands then uses its defaults.
     */
    public static JSONObject loadRequestJson(DirichletAdRequest request) {
        JSONObject object = new JSONObject();
        if (request != null) {
            String query = request.query;
            try {
                object.put("query", query);
            } catch (Throwable ignored) {}
            String userId = request.userId;
            try {
                object.put("reward_user_id", userId);
            } catch (Throwable ignored) {}
            String extra1 = request.extra1;
            try {
                object.put("reward_extra", extra1);
            } catch (Throwable ignored) {}
            String rewardName = request.rewardName;
            try {
                object.put("reward_name", rewardName);
            } catch (Throwable ignored) {}
            Integer rewardAmount = request.rewardAmount;
            try {
                object.put("reward_amount", rewardAmount);
            } catch (Throwable ignored) {}
            Integer acceptedWidth = request.expressViewAcceptedWidth;
            try {
                object.put("accepted_width", acceptedWidth);
            } catch (Throwable ignored) {}
            Integer acceptedHeight = request.expressViewAcceptedHeight;
            try {
                object.put("accepted_height", acceptedHeight);
            } catch (Throwable ignored) {}
            Integer acceptedImageWidth = request.expressImageAcceptedWidth;
            try {
                object.put("accepted_image_width", acceptedImageWidth);
            } catch (Throwable ignored) {}
            Integer acceptedImageHeight = request.expressImageAcceptedHeight;
            try {
                object.put("accepted_image_height", acceptedImageHeight);
            } catch (Throwable ignored) {}
            Long minaId = request.minaId;
            try {
                object.put("mina_id", minaId);
            } catch (Throwable ignored) {}
            Integer slideInternal = request.slideInternal;
            try {
                object.put("slide_interval_seconds", slideInternal);
            } catch (Throwable ignored) {}
        }
        return object;
    }

    /**
     * Destroys through the first matching Dirichlet type. Other objects are ignored and exceptions
     * are swallowed.
     */
    public static void destroyAd(Object ad) {
        try {
            if (ad instanceof DirichletRewardVideoAd) {
                ((DirichletRewardVideoAd) ad).destroy();
                return;
            }
            if (ad instanceof DirichletBannerAd) {
                ((DirichletBannerAd) ad).destroy();
                return;
            }
            if (ad instanceof DirichletInterstitialAd) {
                ((DirichletInterstitialAd) ad).destroy();
                return;
            }
            if (ad instanceof DirichletSplashAd) {
                ((DirichletSplashAd) ad).destroy();
            }
        } catch (Throwable ignored) {}
    }

    /** 渠道加载成功回调入口；无法投递到 worker 时直接销毁 ad。 */
    public final void onProviderLoaded(AutoPoolSessionImpl session, long loadToken, Object ad) {
        // If the worker refuses the commit, no session will take the ad, so it is destroyed on the
        // main thread instead.
        if (runOnWorker(() -> commitLoadedObject(session, loadToken, ad))) {
            return;
        }
        mainHandler.post(() -> destroyAd(ad));
    }

    public final void onProviderLoadFailed(AutoPoolSessionImpl session, long loadToken, int errorCode,
            String errorMessage) {
        // Marked as a provider error. If the worker refuses this post, the failure is not
        // reported.
        runOnWorker(() -> commitLoadFailure(session, loadToken, errorCode, errorMessage, true));
    }

    public final void handleTerminal(AutoPoolSessionImpl session, JSONObject command) {
        long requestToken = command.optLong("request_token", 0L);
        // The consumer is removed even for a canceled outcome, which gets no callback.
        AutoConsumer consumer = session.consumers.remove(Long.valueOf(requestToken));
        command.optString("outcome");
        command.optString("reason");
        if (consumer != null && !"canceled".equals(command.optString("outcome"))) {
            // The code defaults to 200003. When public_error_message is absent, the fixed message
            // used with 200003 elsewhere in this class is sent; a present but empty message is
            // passed on as empty.
            int errorCode = command.optInt("public_error_code", 200003);
            String errorMessage = command.has("public_error_message")
                    ? command.optString("public_error_message", "")
                    : "\u65e0\u586b\u5145";
            // Clamped to at least 0 and handed to onTerminal on the main thread with the code and
            // message.
            long refreshDelayMs = Math.max(0L, command.optLong("refresh_delay_ms", 0L));
            mainHandler.post(() -> consumer.onTerminal(errorCode, errorMessage, refreshDelayMs));
        }
    }

    public final void applyForegroundAll(boolean foreground) {
        // Iterates over a snapshot because dispatch may close a session, which removes it from the
        // sessions map during the loop. Each open session gets op 9 with the new flag and all its
        // current objects.
        ArrayList<AutoPoolSessionImpl> list = new ArrayList<>(this.sessions.values());
        for (AutoPoolSessionImpl session : list) {
            if (session != null && !session.closed.get()) {
                JSONObject input = baseInput(session);
                try {
                    input.put("foreground", foreground);
                } catch (Throwable ignored) {}
                JSONArray objects = new JSONArray();
                for (ProviderHandleInfo poolObject : session.objects.values()) {
                    objects.put(poolObject.toJson());
                }
                try {
                    input.put("objects", objects);
                } catch (Throwable ignored) {}
                dispatch(session, 9, input, null);
            }
        }
    }

    /**
     * Single-session form of applyForegroundAll with the same op 9 input; a null or closed session
     * is skipped.
     */
    public final void applyForeground(AutoPoolSessionImpl session, boolean foreground) {
        if (session != null && !session.closed.get()) {
            JSONObject input = baseInput(session);
            try {
                input.put("foreground", foreground);
            } catch (Throwable ignored) {}
            JSONArray objects = new JSONArray();
            for (ProviderHandleInfo poolObject : session.objects.values()) {
                objects.put(poolObject.toJson());
            }
            try {
                input.put("objects", objects);
            } catch (Throwable ignored) {}
            dispatch(session, 9, input, null);
        }
    }

    public final void postLeaseEvent(AutoPoolSessionImpl session, long handle, long leaseId, String event,
            boolean providerValid, Runnable onAcked) {
        // onAcked runs on the main thread only when the core acknowledged this exact event.
        // Otherwise it never runs.
        runOnWorker(() -> {
            if (reportLeaseEvent(session, handle, leaseId, event, providerValid) && onAcked != null) {
                mainHandler.post(onAcked);
            }
        });
    }

    /** 上报 lease 事件；core 回 lease_ack 时返回 true，非 shown 事件同时移除对应 lease。 */
    public final boolean reportLeaseEvent(AutoPoolSessionImpl session, long handle, long leaseId, String event,
            boolean providerValid) {
        JSONObject input = baseInput(session);
        try {
            input.put("handle", handle);
        } catch (Throwable ignored) {}
        try {
            input.put("lease_id", leaseId);
        } catch (Throwable ignored) {}
        try {
            input.put("event", event);
        } catch (Throwable ignored) {}
        try {
            input.put("provider_valid", providerValid);
        } catch (Throwable ignored) {}
        JSONArray commands = null;
        // Goes through applyToCore, so the reply's commands have already run. A closed session or
        // a failed call returns false.
        ApiResult result = applyToCore(session, 8, input, null);
        if (result != null) {
            commands = result.body.optJSONArray("commands");
        }
        if (commands == null) {
            return false;
        }
        for (int i = 0; i < commands.length(); i++) {
            JSONObject command = commands.optJSONObject(i);
            // An acknowledgement counts only if handle, lease_id and event all match what was
            // sent; a lease_ack for another lease is skipped.
            if (command != null && "lease_ack".equals(command.optString("kind"))
                    && handle == command.optLong("handle")
                    && leaseId == command.optLong("lease_id") && event.equals(command.optString("event"))) {
                // For any event other than shown the lease is removed, but only if it still
                // belongs to this session and lease id, so a newer lease delivered on the same
                // handle stays.
                if (!"shown".equals(event)) {
                    AdTicket lease = session.leases.get(handle);
                    if (lease != null && lease.session == session && lease.leaseId == leaseId) {
                        session.leases.remove(Long.valueOf(handle), lease);
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Common fields of each per-session core input; applyToCore writes pool_id and now_ms again
     * just before the call.
     */
    public final JSONObject baseInput(AutoPoolSessionImpl session) {
        JSONObject input = new JSONObject();
        try {
            input.put("pool_id", session.poolId);
        } catch (Throwable ignored) {}
        try {
            input.put("now_ms", SystemClock.elapsedRealtime());
        } catch (Throwable ignored) {}
        Boolean providerReady = isProviderReady();
        try {
            input.put("provider_ready", providerReady);
        } catch (Throwable ignored) {}
        return input;
    }

    /** Context 链上找不到 Activity，或 Activity 仍可用时视为 provider 就绪。 */
    public final boolean isProviderReady() {
        try {
            Context context = contextRef.get();
            // A cleared context reference counts as not ready.
            if (context == null) {
                return false;
            }
            Activity activity = null;
            // Walks the ContextWrapper chain until an Activity is found. A chain that ends without
            // one counts as ready, and an exception counts as not ready.
            while (context instanceof ContextWrapper) {
                if (context instanceof Activity) {
                    activity = (Activity) context;
                    break;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
            return activity == null || !ActivityUtils.isFinishingOrDestroyed(activity);
        } catch (Throwable ignored) {}
        return false;
    }

    /**
     * Splash ads count as valid by type alone, and the other three types ask the ad itself. Any
     * other object, or an exception, is invalid.
     */
    public static boolean isAdValid(Object ad) {
        try {
            if (ad instanceof DirichletRewardVideoAd) {
                return ((DirichletRewardVideoAd) ad).isValid();
            }
            if (ad instanceof DirichletBannerAd) {
                return ((DirichletBannerAd) ad).isValid();
            }
            if (ad instanceof DirichletInterstitialAd) {
                return ((DirichletInterstitialAd) ad).isValid();
            }
            return ad instanceof DirichletSplashAd;
        } catch (Throwable ignored) {
            return false;
        }
    }
}
