/*
 * Connects one adapter reward session to the runtime command channel. Local lifecycle steps such
 * as start, show, click, close, reward and destroy become JSON events carrying track_id and event,
 * and are sent through NativeRequestBridge.runOnRuntime. The runtime's replies come back as named
 * commands with a payload object, and handleCommand turns them into listener callbacks, delayed
 * timeout events, exit guard teardown or destruction. Exactly one presentation mode is active. In
 * provider-hosted mode the adapter shows the ad behind an exit guard, and in Core-hosted mode a
 * self-render launch controller shows it through a separate event sink. The inherited finished and
 * ioniaSession state is read and written while holding the lock on this.
 */
package com.tapsdk.tapad.group.ads;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.tapsdk.tapad.group.adapter.AdapterAdEventSink;
import com.tapsdk.tapad.group.adapter.AdapterHostedRewardSession;
import com.tapsdk.tapad.group.adapter.AdapterNativeRewardSession;
import com.tapsdk.tapad.group.adapter.AdapterRewardSession;
import com.tapsdk.tapad.internal.ionia.IoniaController;
import com.tapsdk.tapad.internal.ionia.IoniaRequest;
import com.tapsdk.tapad.internal.ionia.ReportScheduler;
import com.tapsdk.tapad.internal.runtime.MediationControl;
import com.tapsdk.tapad.internal.runtime.NativeRequestBridge;
import com.tapsdk.tapad.internal.runtime.WindowVisibility;
import com.tapsdk.tapad.internal.selfrender.AdRequestContext;
import com.tapsdk.tapad.internal.selfrender.RewardLaunchController;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RewardSessionBridge extends AbstractAdPresenter {
    /**
     * Receives the adapter's events in Core-hosted mode, and the self-render controller gets it
     * too; onReleaseResources detaches it by clearing eventTarget.
     */
    public final FullscreenAdProvider eventSink;
    /**
     * Its mainHandler is used by runOn and scheduleDelayedCommand, so runtime timers and
     * completions run on the main thread.
     */
    public final MainHandlerHolder mainThreadPoster;
    /**
     * hostedSession and nativeSession are casts of the same adapter session, and the constructor
     * guarantees that exactly one of them is non-null.
     */
    public final AdapterHostedRewardSession hostedSession;
    public final AdapterNativeRewardSession nativeSession;

    /**
     * Cleared before destroy() on the dispose paths so no callback reaches the app afterwards;
     * every call into it is wrapped in try/catch so a throwing listener cannot break command
     * handling.
     */
    public DirichletRewardVideoAd.RewardAdInteractionListener adListener;
    public ExitGuardSession exitGuard;
    public com.tapsdk.tapad.internal.selfrender.RewardLaunchController selfRenderSession;

    public RewardSessionBridge(AdapterRewardSession adapterSession) {
        super(adapterSession);
        MainHandlerHolder mainHandlerHolder = new MainHandlerHolder();
        AdapterAdEventSink eventSink = new FullscreenAdProvider(this);
        this.eventSink = (FullscreenAdProvider) eventSink;
        mainThreadPoster = mainHandlerHolder;
        hostedSession = adapterSession instanceof AdapterHostedRewardSession
                ? (AdapterHostedRewardSession) adapterSession
                : null;
        nativeSession = adapterSession instanceof AdapterNativeRewardSession
                ? (AdapterNativeRewardSession) adapterSession
                : null;
        // Throws when both casts are null or both are non-null, so a session that implements
        // neither interface, or both, is rejected.
        if ((hostedSession == null) == (nativeSession == null)) {
            throw new IllegalArgumentException("Reward session must expose exactly one presentation capability");
        }
        // In Core-hosted mode adapter events go to the FullscreenAdProvider; in provider-hosted
        // mode they come straight to this bridge's overrides.
        adapterSession.setEventSink(
                nativeSession != null ? eventSink : this
        );
    }

    public final void sendCommand(JSONObject event, final Runnable completion) {
        NativeRequestBridge.runOnRuntime(event, new CompletionCallbackAdapter(this, completion));
    }

    @Override
    public final void runOn(final Runnable action) {
        // On the main thread the action runs before runOn returns; from any other thread it is
        // queued, so callers cannot rely on it having run.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
            return;
        }
        mainThreadPoster.mainHandler.post(action);
    }

    /**
     * In Core-hosted mode close is just forwarded. In provider-hosted mode window watching stops,
     * the session is marked finished once, and if an Ionia report session exists its timeoutTask
     * is scheduled after 500 ms before provider_close is sent.
     */
    public final void closeSession() {
        if (hostedSession == null) {
            sendCommand(buildEventObject("close"), null);
            return;
        }
        WindowWatchManager.INSTANCE.stop(this);
        // Shares the lock with onShow, so once finished is set no new Ionia report session can
        // start for this presentation.
        synchronized (this) {
            if (!finished) {
                finished = true;
                if (ioniaSession != null) {
                    mainHandler.postDelayed(timeoutTask, Math.max(0L, 500L));
                }
            }
        }
        sendCommand(buildEventObject("provider_close"), null);
    }

    public final void sendCloseEvent() {
        sendCommand(buildEventObject("close"), null);
    }

    /**
     * Null strings are sent as empty strings. If building or sending the event throws, the
     * completion is still run on the main thread, so a caller waiting on it is not left hanging.
     */
    public final void sendRewardEvent(
            boolean rewardVerify,
            int rewardAmount,
            String rewardName,
            int code,
            String message,
            String rewardSource,
            Runnable completion
    ) {
        try {
            sendCommand(buildEventObject("reward")
                    .put("success", rewardVerify)
                    .put("amount", rewardAmount)
                    .put("name", rewardName != null ? rewardName : "")
                    .put("code", code)
                    .put("message", message != null ? message : "")
                    .put("reward_source", rewardSource != null ? rewardSource : ""), completion);
        } catch (Throwable t) {
            if (completion != null) {
                runOn(completion);
            }
        }
    }

    /**
     * Commands without a JSON payload object are dropped, and unknown names fall through to
     * default and are ignored.
     */
    public final void handleCommand(JSONObject command) {
        if (command == null) return;
        final JSONObject payload = command.optJSONObject("payload");
        if (payload == null) return;
        switch (command.optString("name", "")) {
            case "rewardCallbackBatch":
                // Each element is handled as a full command. Nested batches recurse, and elements
                // that are not objects arrive as null and are skipped.
                JSONArray commands = payload.optJSONArray("commands");
                if (commands == null) return;
                for (int i = 0; i < commands.length(); i++) {
                    handleCommand(commands.optJSONObject(i));
                }
                return;
            case "evaluateProviderClose":
                requestProviderClose();
                return;
            case "onRewardVerify":
                handleRewardVerify(command);
                return;
            case "onAdClose":
                // The base close handling runs before the app listener. The exit guard is torn
                // down unless the payload sets preserve_exit_guard.
                onCloseClicked();
                final DirichletRewardVideoAd.RewardAdInteractionListener activeAdListener = adListener;
                if (activeAdListener != null) {
                    try {
                        activeAdListener.onAdClose();
                    } catch (Throwable ignored) {
                    }
                }
                if (!payload.optBoolean("preserve_exit_guard", false)) {
                    final ExitGuardSession guard = exitGuard;
                    exitGuard = null;
                    if (guard != null) {
                        guard.destroyOnMainThread();
                    }
                }
                return;
            case "awaitRewardClose":
                // The runtime picks the delay and the token, and the timer sends close_timeout
                // back with that same token.
                scheduleDelayedCommand(payload, "delay_ms", "close_timeout");
                return;
            case "awaitExitGuardClose":
                scheduleDelayedCommand(payload, "delay_ms", "exit_guard_timeout");
                return;
            case "disposeRewardSession":
                adListener = null;
                destroy();
                return;
            case "disposeRewardResources":
                if (!payload.optBoolean("preserve_exit_guard", false)) {
                    final ExitGuardSession guard = exitGuard;
                    exitGuard = null;
                    if (guard != null) {
                        guard.destroyOnMainThread();
                    }
                }
                // If either preserve flag is set, destruction is deferred. For example,
                // preserve_callbacks true, retention_ms 2000 and token 7 destroy the exit guard
                // now and send destroy_timeout with token 7 after 2000 ms, while the listener
                // stays attached until then.
                if (payload.optBoolean("preserve_callbacks", false)
                        || payload.optBoolean("preserve_exit_guard", false)) {
                    scheduleDelayedCommand(payload, "retention_ms", "destroy_timeout");
                } else {
                    adListener = null;
                    destroy();
                }
                return;
            case "disposeRewardExitGuard":
                final ExitGuardSession guard = exitGuard;
                exitGuard = null;
                if (guard != null) {
                    guard.destroyOnMainThread();
                }
                return;
            default:
        }
    }

    /**
     * Both fields must be JSON numbers. A negative delay or a token of zero or less schedules
     * nothing, and fractions are truncated, so 1.9 becomes 1 ms.
     */
    public final void scheduleDelayedCommand(
            JSONObject payload,
            String delayField,
            String eventName
    ) {
        final Object rawDelay = payload.opt(delayField);
        final Object rawToken = payload.opt("token");
        if (!(rawDelay instanceof Number) || !(rawToken instanceof Number)) return;
        final long delay = ((Number) rawDelay).longValue();
        final long token = ((Number) rawToken).longValue();
        if (delay < 0L || token <= 0L) return;
        // For example, delay_ms 300 and token 5 send an event with track_id, event close_timeout
        // and token 5 about 300 ms later.
        mainThreadPoster.mainHandler.postDelayed(() -> {
            final JSONObject event = buildEventObject(eventName);
            try {
                event.put("token", token);
            } catch (Exception ignored) {
                return;
            }
            sendCommand(event, null);
        }, delay);
    }

    /**
     * Every field is type-checked and any missing or mistyped one drops the whole command with no
     * report and no callback. Note that submit_reward_verification is read from the command
     * itself, not from its payload.
     */
    public final void handleRewardVerify(JSONObject command) {
        if (!isNamedCommand(command, "onRewardVerify")) return;
        final JSONObject payload = command.optJSONObject("payload");
        final Object rewardVerify = payload == null ? null : payload.opt("success");
        final Object rewardAmount = payload == null ? null : payload.opt("amount");
        final Object rewardName = payload == null ? null : payload.opt("name");
        final Object itemCode = payload == null ? null : payload.opt("code");
        final Object reportMessage = payload == null ? null : payload.opt("message");
        final Object rewardSource = payload == null ? null : payload.opt("reward_source");
        final Object submitVerification = command.opt("submit_reward_verification");
        if (!(rewardVerify instanceof Boolean)
                || !(rewardAmount instanceof Number)
                || !(rewardName instanceof String)
                || !(itemCode instanceof Number)
                || !(reportMessage instanceof String)
                || !(rewardSource instanceof String)
                || !(submitVerification instanceof Boolean)) return;
        final long rawAmount = ((Number) rewardAmount).longValue();
        final long rawCode = ((Number) itemCode).longValue();
        // Guards the int casts below. An amount such as 3000000000 is rejected rather than
        // silently wrapped.
        if (rawAmount < Integer.MIN_VALUE || rawAmount > Integer.MAX_VALUE
                || rawCode < Integer.MIN_VALUE || rawCode > Integer.MAX_VALUE) return;
        final boolean verify = (Boolean) rewardVerify;
        final int amount = (int) rawAmount;
        final String name = (String) rewardName;
        final int code = (int) rawCode;
        final String message = (String) reportMessage;
        final String source = (String) rewardSource;
        final boolean submitRewardVerification = (Boolean) submitVerification;
        final HashMap params = AdEventTracker.buildParams(this, code, message, null, null);
        params.put("reward_amount", amount);
        params.put("reward_name", name);
        params.put("reward_verify", verify);
        if (!TextUtils.isEmpty(source)) {
            params.put("reward_source", source);
        }
        // The reward fact is reported before verification is submitted and before the listener is
        // told.
        MediationControl.reportFacts(28, params);
        if (submitRewardVerification) {
            final String verifyTrackId = getTrackId();
            // Failures here are swallowed so the listener callback below still runs.
            try {
                com.tapsdk.tapad.internal.runtime.MediationControl.dispatchCommand(
                        9,
                        new JSONObject().put("track_id", verifyTrackId != null ? verifyTrackId : "")
                );
            } catch (Throwable ignored) {
            }
        }
        final DirichletRewardVideoAd.RewardAdInteractionListener activeAdListener = adListener;
        if (activeAdListener != null) {
            try {
                activeAdListener.onRewardVerify(
                        verify,
                        amount,
                        name,
                        code,
                        message
                );
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * With an exit guard present, the close event is held until the guard reports its exit result;
     * without one it is sent at once.
     */
    public final void requestProviderClose() {
        final Runnable close = this::sendCloseEvent;
        final ExitGuardSession guard = exitGuard;
        if (guard != null) {
            guard.awaitExitResult(close);
        } else {
            close.run();
        }
    }

    /**
     * Only Core-hosted sessions have a native session, so buildRewardPayload throws for a
     * provider-hosted one.
     */
    public final AdapterNativeRewardSession requireNativeSession() {
        final AdapterNativeRewardSession session = nativeSession;
        if (session == null) {
            throw new IllegalStateException("Reward session is not Core-hosted");
        }
        return session;
    }

    public final void startOnMainThread(Activity activity) {
        runOn(() -> performStart(activity));
    }

    /**
     * Returns early if closing has begun or admission is refused. Otherwise it sends start before
     * either show path, and a failure to build the start event destroys the session instead of
     * showing.
     */
    public final void performStart(Activity activity) {
        if (closing.get()) return;
        if (!MediationShowAdmissionBridge.claimAdmission(
                this,
                1,
                WindowVisibility.activityVisibilityFlags(activity, false),
                isActive()
        )) return;
        final JSONObject startEvent = buildEventObject("start");
        try {
            startEvent.put("callback_contract", "reward_settlement_v1");
            startEvent.put("presentation", hostedSession != null ? "provider_hosted" : "core_hosted");
        } catch (Exception e) {
            adListener = null;
            destroy();
            return;
        }
        sendCommand(startEvent, null);
        // The same request context is given to the exit guard and to the launch controller, so
        // both share this ad's id and track id.
        final AdRequestContext requestContext = new AdRequestContext(getAdId(), getTrackId());
        if (hostedSession != null) {
            // The guard is created before hostedSession.show, so it exists when the show and click
            // callbacks arrive.
            final ExitGuardSession guard = new ExitGuardSession(activity, requestContext, this);
            guard.initOrDestroy();
            exitGuard = guard;
        }
        // The show fact is reported once for both modes, before the ad is actually presented.
        MediationControl.reportFacts(23, AdEventTracker.buildParams(this, 0, "", activity, null));
        if (nativeSession != null) {
            final com.tapsdk.tapad.internal.selfrender.RewardLaunchController launchSession =
                    new com.tapsdk.tapad.internal.selfrender.RewardLaunchController(
                            activity,
                            eventSink,
                            this,
                            requestContext
                    );
            launchSession.launch();
            selfRenderSession = launchSession;
        } else {
            AdEventTracker.reportActivityShow(this, activity);
            hostedSession.show(activity);
        }
    }

    /**
     * Handles the runtime's reply to a click event. A recordIoniaClickMarker reply only records
     * event 1 on an active Ionia session, and an onAdClick reply runs base click handling and
     * notifies the listener.
     */
    public final void handleAdEvent(View view, JSONObject command) {
        if (closing.get()) return;
        if (isNamedCommand(command, "recordIoniaClickMarker")) {
            synchronized (this) {
                final ReportScheduler adSession = ioniaSession;
                if (adSession == null) return;
                adSession.reportEvent(1);
            }
            return;
        }
        if (!isNamedCommand(command, "onAdClick")) return;
        // Calls the base implementation directly; the override in this class would send another
        // click event to the runtime.
        super.onClick(view);
        final DirichletRewardVideoAd.RewardAdInteractionListener activeAdListener = adListener;
        if (activeAdListener != null) {
            try {
                activeAdListener.onAdClick();
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Runs only after the runtime confirms onAdShow, and resumes the exit guard before notifying
     * the listener.
     */
    public final void onAdShown(View view) {
        super.onShow(view);
        final ExitGuardSession guard = exitGuard;
        if (guard != null) {
            guard.onResumed();
        }
        final DirichletRewardVideoAd.RewardAdInteractionListener activeAdListener = adListener;
        if (activeAdListener != null) {
            try {
                activeAdListener.onAdShow();
            } catch (Throwable ignored) {
            }
        }
    }

    @Override
    public final void onDestroy() {
        sendCommand(buildEventObject("destroy"), null);
    }

    @Override
    public final boolean supportsPlayback() {
        return hostedSession != null;
    }

    /**
     * Each field is nulled before its object is destroyed, so a repeated call finds nothing left
     * to destroy.
     */
    @Override
    public final void onReleaseResources() {
        eventSink.eventTarget = null;
        final ExitGuardSession guard = exitGuard;
        exitGuard = null;
        if (guard != null) {
            guard.destroyOnMainThread();
        }
        final com.tapsdk.tapad.internal.selfrender.RewardLaunchController launchSession = selfRenderSession;
        selfRenderSession = null;
        if (launchSession != null) {
            launchSession.destroy();
        }
    }

    @Override
    public final void onCreativeClick(View view) {
        onClick(view);
    }

    @Override
    public final void onClick(View view) {
        // The guard is suspended before the click event is sent, and the runtime's answer is
        // routed to handleAdEvent.
        final ExitGuardSession guard = exitGuard;
        if (guard != null) {
            guard.suspendOnMainThread();
        }
        NativeRequestBridge.runOnRuntime(buildEventObject("click"), result -> handleAdEvent(view, result));
    }

    @Override
    public final void onClose() {
        runOn(this::closeSession);
    }

    @Override
    public final void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int itemCode, String reportMessage) {
        sendRewardEvent(
                rewardVerify,
                rewardAmount,
                rewardName,
                itemCode,
                reportMessage,
                "",
                null
        );
    }

    @Override
    public final void onShow(View view) {
        // Only provider-hosted shows are tracked here. A report session needs reporting to be
        // enabled and ready, show tracking on in the config, and non-empty track and ad ids.
        if (hostedSession != null) {
            synchronized (this) {
                // Provider-hosted shows start an Ionia report session once, when reporting is enabled.
                if (!finished && ioniaSession == null) {
                    final IoniaController controller = IoniaController.INSTANCE;
                    if (controller.enabled && controller.isReady()) {
                        final IoniaRequest request = controller.config;
                        if (request != null && request.trackingEnabled && request.showTrackEnabled) {
                            final String adEventId = getTrackId();
                            final String adId = getAdId();
                            if (!TextUtils.isEmpty(adEventId) && !TextUtils.isEmpty(adId)) {
                                ioniaSession = new ReportScheduler(0L, adEventId, adId);
                                ioniaSession.start();
                            }
                        }
                    }
                }
            }
        }
        // The show event is always sent, but the listener learns of the show only if the runtime
        // replies with onAdShow.
        sendShowEvent(() -> onAdShown(view));
    }

    public final void sendShowEvent(Runnable completion) {
        NativeRequestBridge.runOnRuntime(buildEventObject("show"), result ->
                runIfMatches("onAdShow", completion, result));
    }

    /**
     * Drops the action when closing has begun or when the reply lacks the expected name or a
     * payload object.
     */
    public final void runIfMatches(String expectedName, Runnable action, JSONObject command) {
        if (!closing.get() && isNamedCommand(command, expectedName)) {
            action.run();
        }
    }

    /**
     * Null inputs become empty strings; if put throws, the possibly partial object is still
     * returned.
     */
    public final JSONObject buildEventObject(String event) {
        final JSONObject object = new JSONObject();
        try {
            final String currentTrackId = getTrackId();
            object
                    .put("track_id", currentTrackId != null ? currentTrackId : "")
                    .put("event", event != null ? event : "");
        } catch (Throwable ignored) {
        }
        return object;
    }

    /**
     * A command with the right name but no payload object does not match.
     */
    public static boolean isNamedCommand(JSONObject command, String expectedName) {
        return command != null
                && expectedName.equals(command.optString("name", ""))
                && command.optJSONObject("payload") != null;
    }

    /**
     * Picks the request id in this order: a non-empty string track_id from buildTrackParams, then
     * getTrackId, then getAdId. If all are empty it uses "reward-" plus the session's identity
     * hash in hex, for example reward-ff for a hash of 255.
     */
    public static byte[] buildRewardPayload(RewardSessionBridge session) {
        final Object currentTrackId = session.buildTrackParams().get("track_id");
        final String rawTrackId = currentTrackId instanceof String ? (String) currentTrackId : "";
        String responseId = rawTrackId;
        if (responseId.isEmpty()) {
            final String trackId = session.getTrackId();
            responseId = trackId != null ? trackId : "";
        }
        final String stableResponseId = !responseId.isEmpty() ? responseId : session.getAdId();
        final String requestId = stableResponseId != null ? stableResponseId : "";
        return NativeRequestBridge.normalizeCreative(
                "reward",
                requestId.isEmpty()
                        ? "reward-" + Integer.toHexString(System.identityHashCode(session))
                        : requestId,
                session.requireNativeSession(),
                0L
        );
    }
}
