/*
 * Runs one rewarded video ad on a WebAssembly core module. The constructor initializes the shared
 * runtime. loadAd asks for the core module asynchronously, onCoreModuleReady posts prepareInstance
 * to the runtime worker, and prepareInstance creates an instance and sends ad_load_instance. The
 * module reports back through onEvent: load results become notifyLoaded or failWith, and
 * presentation events become listener calls. Change-ad builds a second controller and loads it
 * with a ChainedLoadCallback; commitChangeAd then presents it and hands the reward ad over while
 * this controller winds down. wasmLock guards the instance reference, and stateLock guards the
 * change and destroy flags.
 */
package com.tapsdk.tapad.internal;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.TapRewardVideoAd;
import com.tapsdk.tapad.constants.ErrorCodeEnum;
import com.tapsdk.tapad.exceptions.ClientException;
import com.tapsdk.tapad.internal.ionia.IoniaController;
import com.tapsdk.tapad.internal.runtime.DirichletRuntime;
import com.tapsdk.tapad.internal.runtime.HostAPIImpl;
import com.tapsdk.tapad.internal.runtime.ModuleSlot;
import com.tapsdk.tapad.internal.runtime.PublisherSettings;
import com.tapsdk.tapad.internal.runtime.WasmInstance;
import com.tapsdk.tapad.internal.runtime.WasmModule;
import com.tapsdk.tapad.internal.runtime.WindowVisibility;
import com.tapsdk.tapad.internal.runtime.plugin.BannerPlugin;
import com.tapsdk.tapad.internal.runtime.plugin.stub.BaseAdActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class RewardAdController implements BannerPlugin, AdSession {

    /**
     * prepareInstance checks that the module exports each of these names before creating an
     * instance; the first missing name fails the load and appears in the error message.
     */
    public static final String[] AD_INSTANCE_EXPORTS = {
            "ad_load_instance",
            "ad_present_instance_v2",
            "ad_is_ready_instance",
            "ad_send_win_notification_instance",
            "ad_send_loss_notification_instance",
            "on_change_ad_result_instance"
    };

    /**
     * The application context, so the controller keeps no Activity alive through this field.
     */
    public final Context appContext;
    public final AdRequest adRequest;
    /**
     * Used to move load callbacks and delayed close steps onto the main thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Tracking fields for the current bid. mergeTrackingFields replaces them all at once, and
     * readers take this map's monitor, for example to get req_uuid.
     */
    public final HashMap<String, Object> requestParams = new HashMap<String, Object>();
    /**
     * loadInstance moves its state from 0 to 1 just before sending ad_load_instance. failWith uses
     * the result of markFailed to skip the failure (3) or to report that the load had started (1).
     */
    public final RequestState loadState = new RequestState();
    public final Object wasmLock = new Object();
    public final Object stateLock = new Object();
    public AdLoadCallback loadCallback;
    public TapRewardVideoAd.RewardAdInteractionListener rewardListener;
    public RewardVideoAd rewardAd;
    /**
     * getInstance treats a cleared reference and a destroyed instance the same way, as no
     * instance.
     */
    public WeakReference<WasmInstance> runtimeInstance = new WeakReference<WasmInstance>(null);
    /**
     * Set by present and read by changeAd and commitChangeAd, which present the replacement ad in
     * the same activity.
     */
    public WeakReference<Activity> activityRef = new WeakReference<Activity>(null);
    public long price;
    public volatile String trackId;
    /**
     * Set on onRewardAdLoaded and cleared by present, close, error and destroy. After the surface
     * detaches, it is refreshed from ad_is_ready_instance.
     */
    public volatile boolean ready;
    public boolean loading;
    public volatile boolean loadFinished;
    public volatile boolean destroyed;
    public volatile boolean presenting;
    public boolean closed;
    public boolean videoErrored;
    /**
     * Set when a change-ad hands the ad to a new controller. handleClose then takes its deferred
     * release path instead of notifying onAdClose.
     */
    public boolean closePending;
    public boolean changing;
    /**
     * Raised once per changeAd that has an activity, and copied into the replacement request.
     */
    public int changeAdTimes;
    /**
     * The controller being loaded as a replacement. It is cleared on commit, on release or on
     * destroy, and destroy cascades to it.
     */
    public RewardAdController pendingChangeAd;
    /**
     * Set by onCoreRuntimeFatal or onFallbackTakeoverStarted; while set, onError is ignored until
     * onFallbackTerminal decides the outcome.
     */
    public boolean fatalError;

    /**
     * Runtime initialization is serialized on the runtime's monitor, so controllers built
     * concurrently do not call initialize at the same time.
     */
    public RewardAdController(Context context, AdRequest adRequest) {
        this.appContext = context.getApplicationContext();
        this.adRequest = adRequest;
        DirichletRuntime runtime = DirichletRuntime.getInstance();
        synchronized (runtime) {
            runtime.initialize(appContext, true, null);
        }
    }

    /**
     * The callback is stored first, so a call made while a load is running replaces the earlier
     * callback and only the latest one hears the result. A ready ad reports success at once on the
     * main thread. A finished load cannot run again and fails immediately.
     */
    public final void loadAd(AdLoadCallback callback) {
        this.loadCallback = callback;
        if (ready) {
            this.loadCallback = null;
            if (Looper.myLooper() == Looper.getMainLooper()) {
                callback.onLoaded(this);
            } else {
                mainHandler.post(() -> callback.onLoaded(this));
            }
            return;
        }
        if (loadFinished) {
            this.loadCallback = null;
            callback.onFailed(new IllegalStateException("wasm reward load already finished"));
            return;
        }
        if (loading) {
            return;
        }
        // Set before the async request, so repeated calls return early until the load ends.
        loading = true;
        DirichletRuntime runtime = DirichletRuntime.getInstance();
        RuntimeLoadCallback2 moduleCallback = new RuntimeLoadCallback2(this, runtime);
        runtime.loadCoreModuleAsync(new ModuleCallbackAdapter(moduleCallback));
    }

    @Override
    public final String getRequestId() {
        synchronized (requestParams) {
            return stringOf(requestParams.get("req_uuid"));
        }
    }

    @Override
    public final String getTrackId() {
        String uuid = getRequestId();
        if (TextUtils.isEmpty(uuid)) {
            return "";
        }
        if (!TextUtils.isEmpty(trackId)) {
            return trackId;
        }
        return uuid + "#wasm_reward";
    }

    /**
     * After a change-ad handover (closePending), the listener already belongs to the new
     * controller. This controller then only marks itself closed, releases its surface slots after
     * 300 ms and destroys itself after 450 ms. Otherwise this is a normal close: onAdClose is
     * called and destroy runs in finally, so a throwing listener still releases the instance.
     */
    public final void handleClose() {
        if (closePending) {
            closePending = false;
            closed = true;
            final WasmInstance instance = getInstance();
            if (instance != null) {
                final int instanceId = instance.instanceId;
                mainHandler.postDelayed(() -> BaseAdActivity.releaseSurfaceSlots(instanceId), 300L);
            }
            mainHandler.postDelayed(this::destroy, 450L);
            return;
        }

        if (closed) {
            return;
        }
        presenting = false;
        ready = false;
        RewardVideoAd ad = this.rewardAd;
        TapRewardVideoAd.RewardAdInteractionListener listener = this.rewardListener;
        try {
            if (listener != null && ad != null) {
                listener.onAdClose(ad);
            }
        } finally {
            destroy();
        }
    }

    /**
     * The check-and-set of changing under stateLock lets only one change run at a time, and none
     * after destroy or close. Without an activity the change is reported as failed with code -1.
     */
    public final void changeAd() {
        synchronized (stateLock) {
            if (destroyed || changing || closePending || closed) {
                return;
            }
            changing = true;
        }

        Activity activity = activityRef.get();
        if (activity == null) {
            synchronized (stateLock) {
                changing = false;
            }
            notifyChangeAdResult(-1, "", false);
            return;
        }

        changeAdTimes++;
        AdRequest source = this.adRequest;
        // The replacement request copies the original request's fields and adds fromChangeAd and
        // the current attempt count.
        AdRequest newRequest = new AdRequest.Builder()
                .withSpaceId(source.spaceId)
                .withExtra1(source.extra1)
                .withRewardName(source.rewardName)
                .withRewardAmount(source.rewardAmount)
                .withUserId(source.userId)
                .withQuery(source.query)
                .withExpressViewAcceptedSize(source.expressViewAcceptedWidth, source.expressViewAcceptedHeight)
                .withFromChangeAd(true)
                .withChangeAdTimes(changeAdTimes)
                .withMinaId(source.minaId)
                .build();

        RewardAdController next = new RewardAdController(appContext, newRequest);
        TapRewardVideoAd.RewardAdInteractionListener listener = this.rewardListener;
        RewardVideoAd oldAd = this.rewardAd;
        // The new controller takes the same listener and ad object. The ad's own controller
        // pointer is switched only later, in commitChangeAd.
        next.rewardListener = listener;
        next.rewardAd = oldAd;
        ChainedLoadCallback nextLoadCallback = new ChainedLoadCallback(this, next);

        boolean started;
        try {
            synchronized (stateLock) {
                // destroy may have run since the first check and cleared changing. In that case
                // the load is not started and next is destroyed below.
                if (!destroyed && changing) {
                    pendingChangeAd = next;
                    next.loadAd(nextLoadCallback);
                    started = true;
                } else {
                    started = false;
                }
            }
        } catch (Throwable e) {
            // If loadAd throws, the pending entry is cleared only if it still points at next, so
            // exactly one path destroys next. Failure is reported with INTERNAL_ERROR unless this
            // controller is already destroyed.
            boolean releasePending;
            synchronized (stateLock) {
                if (pendingChangeAd == next) {
                    pendingChangeAd = null;
                    changing = false;
                    releasePending = true;
                } else {
                    releasePending = false;
                }
            }
            if (releasePending) {
                next.destroy();
            }
            if (releasePending && !destroyed) {
                notifyChangeAdResult(ErrorCodeEnum.INTERNAL_ERROR.getCode(),
                        messageOf(new RuntimeException("change-ad prepare failed", e)), false);
            }
            return;
        }

        if (!started) {
            next.destroy();
        }
    }

    /**
     * Runs once, guarded by videoErrored. After the listener is told, a pending or finished close
     * goes through handleClose so the change-ad deferred path is kept; otherwise the controller is
     * destroyed.
     */
    public final void handleVideoError() {
        if (videoErrored) {
            return;
        }
        videoErrored = true;
        presenting = false;
        ready = false;
        RewardVideoAd ad = this.rewardAd;
        TapRewardVideoAd.RewardAdInteractionListener listener = this.rewardListener;
        try {
            if (listener != null && ad != null) {
                listener.onVideoError(ad);
            }
        } finally {
            if (closePending || closed) {
                handleClose();
            } else {
                destroy();
            }
        }
    }

    /**
     * The reference is read under wasmLock, but isDestroyed is checked after the lock is released.
     */
    public final WasmInstance getInstance() {
        WasmInstance instance;
        synchronized (wasmLock) {
            instance = runtimeInstance.get();
        }
        if (instance != null && !instance.isDestroyed()) {
            return instance;
        }
        return null;
    }

    /**
     * False while presenting, after destroy or without an instance. Otherwise the module's
     * ad_is_ready_instance decides, where 1 means ready, and any exception counts as not ready.
     */
    public final boolean isReady() {
        WasmInstance instance = getInstance();
        if (presenting || destroyed || instance == null) {
            return false;
        }
        try {
            return instance.module.invoke("ad_is_ready_instance", new Object[]{instance.instanceId}) == 1;
        } catch (Throwable e) {
            return false;
        }
    }

    public final void notifyLoaded() {
        // Re-posts itself to the main thread. loadFinished makes delivery happen at most once,
        // whether the load succeeds or fails.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(this::notifyLoaded);
            return;
        }
        if (loadFinished || destroyed) {
            return;
        }
        loadFinished = true;
        loading = false;
        AdLoadCallback callback = loadCallback;
        loadCallback = null;
        if (callback != null) {
            callback.onLoaded(this);
        }
    }

    /**
     * Returns 1 when presentation started, 2 when the ad is not ready or there is no instance, and
     * 3 for a finishing or destroyed activity, a missing v2 export or an exception. A null
     * activity passes the activity check.
     */
    public final int present(Activity activity) {
        if (!isReady()) {
            return 2;
        }
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
            return 3;
        }
        WasmInstance instance = getInstance();
        if (instance == null) {
            return 2;
        }
        WasmModule module = instance.module;
        try {
            if (!module.hasExport("ad_present_instance_v2")) {
                return 3;
            }
            activityRef = new WeakReference<Activity>(activity);
            DirichletRuntime runtime = DirichletRuntime.getInstance();
            int instanceId = instance.instanceId;
            HostAPIImpl hostApi = runtime.hostApi;
            if (hostApi != null) {
                hostApi.registerAdSurface(instanceId, module, this, this, activity);
            }
            // The flags are flipped before the async call, so isReady reports false during
            // presentation. The async result goes to onSurfaceDetached.
            presenting = true;
            ready = false;
            module.invokeAsync("ad_present_instance_v2",
                    result -> onSurfaceDetached(instance, module, result),
                    new Object[]{instance.instanceId, WindowVisibility.activityVisibilityFlags(activity, true)});
            return 1;
        } catch (Throwable e) {
            // isReady passed above, so a failure here restores the ad to ready for another
            // attempt.
            presenting = false;
            ready = true;
            return 3;
        }
    }

    /**
     * Runs on the runtime worker. destroyed and loadFinished are checked again at each stage,
     * because destroy or a failure can happen on other threads while this runs. Any exception ends
     * in failWith.
     */
    public final void prepareInstance(DirichletRuntime runtime, WasmModule module) {
        try {
            if (destroyed || loadFinished) {
                return;
            }
            for (String export : AD_INSTANCE_EXPORTS) {
                if (!module.hasExport(export)) {
                    failWith(new IllegalStateException("required wasm instance export not found: " + export));
                    return;
                }
            }
            // Events from the new instance are routed to onEvent.
            WeakReference<WasmInstance> candidate = WasmInstance.create(module, this::onEvent);
            WasmInstance next = candidate.get();
            if (next == null) {
                failWith(new RuntimeException("ad_create_instance failed"));
                return;
            }
            synchronized (wasmLock) {
                // Checked again under wasmLock: if destroy or a failure came while the instance
                // was being created, the new instance is destroyed instead of being stored and
                // registered.
                if (destroyed || loadFinished) {
                    next.destroy();
                    return;
                }
                runtimeInstance = candidate;
                runtime.registerAdSurface(next.instanceId, module, this, this);
            }
            if (!AdnInitializer.INSTANCE.ensureInitialized(appContext, runtime, module)) {
                failWith(new IllegalStateException("ADN publisher is not initialized"));
                return;
            }
            if (destroyed || loadFinished) {
                return;
            }
            loadInstance(module, next.instanceId);
        } catch (Throwable e) {
            failWith(new RuntimeException("wasm reward prepare failed", e));
        }
    }

    /**
     * Hands preparation to the runtime worker; if the worker queue refuses the task, the load
     * fails.
     */
    public final void onCoreModuleReady(DirichletRuntime runtime, WasmModule module) {
        if (destroyed || loadFinished) {
            return;
        }
        if (!runtime.postToWorker(() -> prepareInstance(runtime, module))) {
            failWith(new IllegalStateException("wasm runtime queue unavailable"));
        }
    }

    /**
     * Idempotent under stateLock. It cascades to a replacement still being loaded, detaches the
     * instance before destroying it, and nulls the callback and listener so no further callbacks
     * reach the app.
     */
    public final void destroy() {
        RewardAdController nextChangeAd;
        synchronized (stateLock) {
            if (destroyed) {
                return;
            }
            destroyed = true;
            changing = false;
            nextChangeAd = pendingChangeAd;
            pendingChangeAd = null;
        }
        if (nextChangeAd != null && nextChangeAd != this) {
            nextChangeAd.destroy();
        }
        WasmInstance instance = detachInstance();
        if (instance != null) {
            instance.destroy();
        }
        loadCallback = null;
        rewardListener = null;
        rewardAd = null;
        ready = false;
        presenting = false;
        loading = false;
        fatalError = false;
    }

    /**
     * result comes from ad_present_instance_v2. A positive result leaves state untouched. Zero or
     * less unregisters the surface, clears presenting and refreshes ready asynchronously from the
     * module.
     */
    public final void onSurfaceDetached(WasmInstance instance, WasmModule module, int result) {
        if (result > 0) {
            return;
        }
        DirichletRuntime runtime = DirichletRuntime.getInstance();
        int instanceId = instance.instanceId;
        HostAPIImpl hostApi = runtime.hostApi;
        if (hostApi != null) {
            hostApi.unregisterAdSurface(instanceId);
        }
        presenting = false;
        module.invokeAsync("ad_is_ready_instance",
                ready -> this.ready = ready == 1, new Object[]{instance.instanceId});
    }

    /**
     * Does nothing without an instance or when the chosen export is missing. Null data is sent as
     * "{}", and errors are swallowed.
     */
    public final void sendBidNotification(Map<String, Object> data, boolean win) {
        WasmInstance instance = getInstance();
        if (instance == null) {
            return;
        }
        WasmModule module = instance.module;
        String export = win ? "ad_send_win_notification_instance" : "ad_send_loss_notification_instance";
        try {
            if (module.hasExport(export)) {
                JSONObject json = data == null ? new JSONObject() : new JSONObject(data);
                module.invoke(export, instance.instanceId, json.toString());
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Lifecycle events are handled even with no listener. Plain listener events further down need
     * both a listener and an ad.
     */
    @Override
    public final void onEvent(String event, String payload) {
        if (destroyed) {
            return;
        }

        if ("onRewardAdLoaded".equals(event)) {
            try {
                // price defaults to 0, and the track id prefers adn_track_id over track_id. ready
                // and notifyLoaded run even if parsing throws.
                JSONObject json = new JSONObject(payload == null ? "{}" : payload);
                price = json.optLong("price", 0);
                trackId = json.optString("adn_track_id", "");
                if (TextUtils.isEmpty(trackId)) {
                    trackId = json.optString("track_id", "");
                }
                mergeTrackingFields(json);
                String reqUuid;
                synchronized (requestParams) {
                    reqUuid = stringOf(requestParams.get("req_uuid"));
                }
                IoniaController.INSTANCE.scheduleNotice(reqUuid, "", false, 0L);
            } catch (Throwable ignored) {
            }
            ready = true;
            notifyLoaded();
            return;
        }

        if ("onCorePresentationCommitted".equals(event)) {
            return;
        }

        // Ignored after destroy or a video error. Otherwise it sets fatalError, which mutes
        // onError until onFallbackTerminal arrives.
        if ("onCoreRuntimeFatal".equals(event)) {
            if (destroyed || videoErrored) {
                return;
            }
            fatalError = true;
            return;
        }

        if ("onFallbackTakeoverStarted".equals(event)) {
            if (destroyed || videoErrored) {
                return;
            }
            fatalError = true;
            return;
        }

        // A missing or unparseable outcome counts as 2. Outcomes 1 and 3 close the ad and anything
        // else is a video error. For example, {"outcome":3} closes the ad, and "{}" leads to
        // handleVideoError.
        if ("onFallbackTerminal".equals(event)) {
            if (destroyed || videoErrored) {
                return;
            }
            int outcome;
            try {
                JSONObject json = new JSONObject(payload == null ? "{}" : payload);
                outcome = json.optInt("outcome", 2);
            } catch (Exception ignored) {
                outcome = 2;
            }
            fatalError = false;
            if (outcome == 1 || outcome == 3) {
                handleClose();
            } else {
                handleVideoError();
            }
            return;
        }

        if ("onRewardAdError".equals(event)) {
            failWith(toClientException(payload));
            return;
        }

        if ("onChangeAd".equals(event)) {
            changeAd();
            return;
        }

        if ("onAdClose".equals(event)) {
            handleClose();
            return;
        }

        if ("onError".equals(event)) {
            if (!fatalError) {
                handleVideoError();
            }
            return;
        }

        RewardVideoAd ad = this.rewardAd;
        TapRewardVideoAd.RewardAdInteractionListener listener = this.rewardListener;
        if (listener == null || ad == null) {
            return;
        }

        switch (event) {
            case "onAdShow" -> listener.onAdShow(ad);
            case "onAdValidShow" -> listener.onAdValidShow(ad);
            case "onAdClick" -> listener.onAdClick(ad);
            case "onVideoComplete" -> listener.onVideoComplete(ad);
            // Unlike handleVideoError, this path only notifies the listener and does not destroy
            // the controller.
            case "onVideoError" -> {
                presenting = false;
                ready = false;
                listener.onVideoError(ad);
            }
            case "onSkippedVideo" -> listener.onSkippedVideo(ad);
            // The reward is dropped silently unless all five fields are present with the expected
            // JSON types.
            case "onRewardVerify" -> {
                JSONObject json;
                try {
                    json = new JSONObject(payload == null ? "{}" : payload);
                } catch (Throwable ignored) {
                    return;
                }
                Object rewardVerifyValue = json.opt("success");
                Object amountValue = json.opt("amount");
                Object nameValue = json.opt("name");
                Object codeValue = json.opt("code");
                Object messageValue = json.opt("message");
                if (!(rewardVerifyValue instanceof Boolean)
                        || !(amountValue instanceof Number)
                        || !(nameValue instanceof String)
                        || !(codeValue instanceof Number)
                        || !(messageValue instanceof String)) {
                    return;
                }
                long amount = ((Number) amountValue).longValue();
                long code = ((Number) codeValue).longValue();
                // amount and code must fit an int. An amount of 3000000000 is above 2147483647, so
                // the reward is dropped rather than truncated.
                if (amount < Integer.MIN_VALUE || amount > Integer.MAX_VALUE
                        || code < Integer.MIN_VALUE || code > Integer.MAX_VALUE) {
                    return;
                }
                listener.onRewardVerify(ad, (Boolean) rewardVerifyValue, (int) amount,
                        (String) nameValue, (int) code, (String) messageValue);
            }
            default -> {
            }
        }
    }

    /**
     * Returns true only for the caller that finds next still pending on a live controller. That
     * caller is then the one that destroys next.
     */
    public final boolean releasePending(RewardAdController next) {
        synchronized (stateLock) {
            if (destroyed || pendingChangeAd != next) {
                return false;
            }
            pendingChangeAd = null;
            changing = false;
        }
        return true;
    }

    public final void failWith(Exception e) {
        int state = loadState.markFailed();
        if (state == 3) {
            return;
        }
        failLoad(e, state == 1);
    }

    /**
     * Re-posts itself to the main thread and runs at most once. It detaches the instance before
     * destroying it, so getInstance stops returning it.
     */
    public final void failLoad(Exception e, boolean loadStarted) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(() -> failLoad(e, loadStarted));
            return;
        }
        if (loadFinished || destroyed) {
            return;
        }
        loadFinished = true;
        loading = false;
        WasmInstance instance = detachInstance();
        ready = false;
        presenting = false;
        if (instance != null) {
            instance.destroy();
        }
        AdLoadCallback callback = loadCallback;
        loadCallback = null;
        if (callback != null) {
            callback.onFailed(e);
        }
    }

    /**
     * Ignored unless loadedNext is the replacement still being waited for. The replacement is
     * presented in the stored activity, and a missing activity counts as 2. Any result other than
     * 1 releases the change and reports code -1.
     */
    public final void commitChangeAd(RewardAdController next, RewardAdController loadedNext) {
        if (loadedNext != next || !isPendingChange(next)) {
            return;
        }
        Activity activity = activityRef.get();
        if ((activity != null ? loadedNext.present(activity) : 2) != 1) {
            if (releasePending(next)) {
                loadedNext.destroy();
                notifyChangeAdResult(-1, "", false);
            }
            return;
        }

        WasmInstance oldInstance = null;
        boolean swapped = false;
        boolean releaseNext = false;
        synchronized (stateLock) {
            if (!destroyed && pendingChangeAd == next) {
                RewardVideoAd ad = this.rewardAd;
                boolean handedOver = true;
                // The reward ad is handed to the new controller unless it has already been destroyed.
                if (ad != null) {
                    // The ad may be destroyed on another thread. The flag is checked again after
                    // pointing ad.controller at loadedNext, and compareAndSet makes sure only one
                    // side destroys loadedNext.
                    if (ad.destroyed.get()) {
                        loadedNext.destroy();
                        handedOver = false;
                    } else {
                        ad.controller.set(loadedNext);
                        if (ad.destroyed.get()) {
                            if (ad.controller.compareAndSet(loadedNext, null)) {
                                loadedNext.destroy();
                            }
                            handedOver = false;
                        }
                    }
                }
                // After the handover this controller drops the listener and ad. closePending makes
                // its later close take the deferred release path.
                if (handedOver) {
                    pendingChangeAd = null;
                    rewardListener = null;
                    this.rewardAd = null;
                    closePending = true;
                    oldInstance = getInstance();
                    swapped = true;
                } else {
                    pendingChangeAd = null;
                    changing = false;
                    releaseNext = true;
                }
            }
        }
        if (swapped) {
            if (oldInstance != null) {
                // Points the old instance's surface consumer back at this controller's onEvent.
                DirichletRuntime.getInstance().putSurfaceConsumer(oldInstance.instanceId, this::onEvent);
            }
            notifyChangeAdResult(0, "", true);
            return;
        }
        if (releaseNext) {
            loadedNext.destroy();
        }
    }

    public final boolean isPendingChange(RewardAdController next) {
        synchronized (stateLock) {
            return !destroyed && pendingChangeAd == next;
        }
    }

    /**
     * Tells the module the change-ad result. If that fails, or no instance or export exists,
     * finishChangeAd is called here instead. When the module is reached, this method does not call
     * finishChangeAd.
     */
    public final void notifyChangeAdResult(int code, String message, boolean success) {
        WasmInstance instance = getInstance();
        if (instance == null) {
            finishChangeAd(success);
            return;
        }
        WasmModule module = instance.module;
        boolean hasSurface = module.hasExport("on_change_ad_result_surface_instance");
        boolean hasBroadcast = module.hasExport("on_change_ad_result_instance");
        if (!hasSurface && !hasBroadcast) {
            finishChangeAd(success);
            return;
        }

        try {
            int instanceSurface = -1;
            if (hasSurface) {
                ArrayList<ModuleSlot> slots = DirichletRuntime.getInstance().surfaceRegistry.getGroupMembers(instance.instanceId);
                // Open slots are scanned from the last to the first; the first open slot with a
                // handle wins, and otherwise the last open slot is used. Example: slots with ids
                // 4, 7 (has a handle) and 9 give 9 first, then 7, and 7 is chosen.
                for (int size = slots.size() - 1; size >= 0; size--) {
                    ModuleSlot slot = slots.get(size);
                    if (slot == null || !slot.isOpen()) {
                        continue;
                    }
                    if (instanceSurface < 0) {
                        instanceSurface = slot.id;
                    }
                    if (slot.getHandle() != null) {
                        instanceSurface = slot.id;
                        break;
                    }
                }
            }
            // A slot id of 0 or less falls back to the broadcast export.
            if (instanceSurface > 0) {
                module.invoke("on_change_ad_result_surface_instance", instance.instanceId, instanceSurface,
                        success ? 1 : 0, code, message == null ? "" : message);
            } else if (hasBroadcast) {
                module.invoke("on_change_ad_result_instance", instance.instanceId, success ? 1 : 0, code,
                        message == null ? "" : message);
            } else {
                finishChangeAd(success);
            }
        } catch (Throwable e) {
            finishChangeAd(success);
        }
    }

    /**
     * Always ends in handleClose. On success, closePending leads to the deferred release unless
     * the controller is already closed. On failure, closePending is cleared, so handleClose
     * notifies onAdClose and destroys, unless the controller is already closed.
     */
    public final void finishChangeAd(boolean success) {
        synchronized (stateLock) {
            changing = false;
            if (success) {
                if (!closed) {
                    closePending = true;
                }
            } else {
                closePending = false;
            }
        }
        handleClose();
    }

    /**
     * Builds the tracking fields from the bid. bid_price takes the parsed price when the bid has a
     * price. adn_track_id, request_id and req_uuid each take the first non-empty source, and
     * request_id falls back to the request's own id. trace_id is filled only when absent, from
     * req_uuid or else request_id: bid {"req_uuid":"u1"} gives trace_id "u1".
     */
    public final void mergeTrackingFields(JSONObject bid) {
        HashMap<String, Object> fields = BidInfoParser.extractBidFields(bid);
        if (bid.has("price")) {
            fields.put("bid_price", price);
        }
        String adnTrackId = firstNonEmpty(
                stringOf(fields.get("adn_track_id")),
                stringOf(fields.get("track_id")),
                bid.optString("adn_track_id", bid.optString("track_id", "")));
        if (!TextUtils.isEmpty(adnTrackId)) {
            fields.put("adn_track_id", adnTrackId);
        }

        String requestId = firstNonEmpty(
                stringOf(fields.get("request_id")),
                bid.optString("request_id", adRequest.requestId == null ? "" : adRequest.requestId));
        if (!TextUtils.isEmpty(requestId)) {
            fields.put("request_id", requestId);
        }

        String reqUuid = firstNonEmpty(
                stringOf(fields.get("req_uuid")),
                bid.optString("req_uuid", ""));
        if (!TextUtils.isEmpty(reqUuid)) {
            fields.put("req_uuid", reqUuid);
            if (!fields.containsKey("trace_id")) {
                fields.put("trace_id", reqUuid);
            }
        } else if (!TextUtils.isEmpty(requestId) && !fields.containsKey("trace_id")) {
            fields.put("trace_id", requestId);
        }

        // The map is replaced as a whole, so fields from an earlier bid do not survive.
        synchronized (requestParams) {
            requestParams.clear();
            requestParams.putAll(fields);
        }
    }

    /**
     * Maps both null and JSON null to an empty string.
     */
    public static String stringOf(Object value) {
        return value == null || value == JSONObject.NULL ? "" : String.valueOf(value);
    }

    /**
     * Returns an empty string when every value is empty or null.
     */
    public static String firstNonEmpty(String... values) {
        for (String value : values) {
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return "";
    }

    /**
     * Adds the publisher settings to the request JSON. Only a call that moves the state from 0 to
     * 1 sends ad_load_instance, with the instance id, "reward" and the JSON.
     */
    public final void loadInstance(WasmModule module, int instanceId) throws JSONException {
        if (!module.hasExport("ad_load_instance")) {
            failWith(new IllegalStateException("ad_load_instance not found"));
            return;
        }

        JSONObject json = AdRequestJsonBuilder.buildRequestJson(adRequest);
        json.put("media_global_settings", PublisherSettings.readSettingsJson());
        if (!loadState.state.compareAndSet(0, 1)) {
            return;
        }
        module.invokeAsync("ad_load_instance", instanceId, "reward", json.toString());
    }

    /**
     * The swap happens under the lock, so at most one caller gets the instance and destroys it.
     */
    public final WasmInstance detachInstance() {
        synchronized (wasmLock) {
            WasmInstance instance = runtimeInstance.get();
            runtimeInstance = new WeakReference<WasmInstance>(null);
            return instance;
        }
    }

    /**
     * Maps the module's error payload. A positive code is kept as is, 0 becomes NETWORK_ERROR, -2
     * becomes NO_AD_FILL, and anything else stays LOAD_FAILED. Without a message, "kind at
     * function" or just kind is used, e.g. {"kind":"trap","function":"load"} gives "trap at load".
     * The last fallback is the code's description.
     */
    public static ClientException toClientException(String message) {
        int code = ErrorCodeEnum.LOAD_FAILED.getCode();
        String rawMessage = "";
        String requestId = "";
        try {
            JSONObject json = new JSONObject(message == null ? "{}" : message);
            if (json.has("code")) {
                int wasmCode = json.optInt("code", Integer.MIN_VALUE);
                if (wasmCode > 0) {
                    code = wasmCode;
                } else if (wasmCode == 0) {
                    code = ErrorCodeEnum.NETWORK_ERROR.getCode();
                } else if (wasmCode == -2) {
                    code = ErrorCodeEnum.NO_AD_FILL.getCode();
                }
            }
            rawMessage = json.optString("message", "");
            requestId = json.optString("request_id", "");
            if (TextUtils.isEmpty(rawMessage)) {
                String kind = json.optString("kind", "");
                String function = json.optString("function", "");
                if (!TextUtils.isEmpty(kind)) {
                    rawMessage = TextUtils.isEmpty(function) ? kind : kind + " at " + function;
                }
            }
        } catch (Throwable ignored) {
        }
        if (TextUtils.isEmpty(rawMessage)) {
            rawMessage = ErrorCodeEnum.fromCode(code).getDesc();
        }
        ClientException exception = new ClientException(code, rawMessage);
        exception.requestId = requestId;
        return exception;
    }

    /**
     * Returns the exception's code only if it is a ClientException with a positive code; otherwise
     * it returns fallback.
     */
    public static int codeOf(Exception error, int fallback) {
        if (error instanceof ClientException) {
            int code = ((ClientException) error).code;
            if (code > 0) {
                return code;
            }
        }
        return fallback;
    }

    public static String messageOf(Exception error) {
        return error == null || TextUtils.isEmpty(error.getMessage())
                ? ErrorCodeEnum.LOAD_FAILED.getDesc()
                : error.getMessage();
    }

}
