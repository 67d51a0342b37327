/*
 * Shows a partner reward video ad and, once the partner reports it as shown, may start a countdown
 * capsule that runs both as a local CapsuleSession and in a remote process through
 * RewardCapsuleProcessBridge, with both sides tied to one session id. A click on either capsule
 * grants the reward through the same once-only reward path the partner uses. A local click then
 * dismisses the ad activities here, while a remote click waits for the remote process to report
 * its close result. The RewardVideoListener passed in by the constructor routes partner callbacks
 * into this class and guards reward and close with atomic flags. It forwards them to the app
 * listener on the main thread and, when the space asks for it, posts the reward to the server,
 * with VerifyCallback handling retries. showRewardVideoAd must run first, because it clears all
 * per-show state before the subclass displays the ad.
 */
package com.tapsdk.tapad.group.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.tapsdk.tapad.AdConstants;
import com.tapsdk.tapad.internal.AppContextHolder;
import com.tapsdk.tapad.CapsuleConfig;
import com.tapsdk.tapad.group.AdNetworkType;
import com.tapsdk.tapad.group.AdType;
import com.tapsdk.tapad.group.DirichletAdConfig;
import com.tapsdk.tapad.group.DirichletAdRequest;
import com.tapsdk.tapad.group.config.AdCodeBitConfig;
import com.tapsdk.tapad.group.config.DirichletSdkImpl;
import com.tapsdk.tapad.group.tracking.SdkStatusEvent;
import com.tapsdk.tapad.group.tracking.TrackingManager;
import com.tapsdk.tapad.internal.utils.ActivityUtils;
import com.tapsdk.tapad.internal.platform.AppLifecycleTracker;
import com.tapsdk.tapad.group.utils.CryptoStrategy;
import com.tapsdk.tapad.group.utils.DecryptionInterceptor;
import com.tapsdk.tapad.group.utils.EncryptionInterceptor;
import com.tapsdk.tapad.group.utils.HttpUtil;
import com.tapsdk.tapad.group.utils.UserAgentStrategy;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Reward video ad that, once the partner ad is shown, may run a fallback countdown capsule both
 * locally and in a remote process. Clicking the capsule grants the reward and dismisses the ad.
 */

public abstract class DirichletRewardVideoInnerAd extends DirichletAd<DirichletRewardVideoInnerAd, DirichletRewardVideoAd> {
    /**
     * After this delay, a local capsule session that still has no attached view and no close is
     * stopped by clearFallbackSessionIfIdle.
     */
    private static final long REWARD_FALLBACK_LOCAL_ATTACH_TIMEOUT_MS = 1800L;
    /**
     * How long the remote owner stays registered after a remote click or a grace stop, so that
     * late remote callbacks for the session still reach this ad.
     */
    private static final long REWARD_FALLBACK_REMOTE_CLICK_GRACE_MS = 2000L;
    private static final long REWARD_FALLBACK_REMOTE_CLOSE_RESULT_GRACE_MS = 2000L;
    /**
     * Reward source values stored in currentRewardSource and sent as reward_source in fallback
     * tracking events.
     */
    static final String REWARD_SOURCE_FALLBACK_COUNTDOWN = "fallback_countdown";
    static final String REWARD_SOURCE_PARTNER = "partner";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set once a granted reward has been forwarded, and reset on each show; it blocks a second
     * reward from either the partner or the capsule.
     */
    private final AtomicBoolean didNotifyReward = new AtomicBoolean(false);
    /**
     * Set by the first close; while set, no new capsule session starts and countdown-complete
     * events are dropped.
     */
    private final AtomicBoolean didNotifyClose = new AtomicBoolean(false);
    /**
     * Shared by the local and remote click paths, so whichever capsule is clicked first is the
     * only one that rewards.
     */
    private final AtomicBoolean didHandleFallbackClick = new AtomicBoolean(false);
    private final AtomicBoolean didReportFallbackCapsuleShown = new AtomicBoolean(false);
    private final AtomicBoolean didReportFallbackCountdownComplete = new AtomicBoolean(false);
    /**
     * Every scheduled grace unregister captures the value it bumped, and any later schedule or
     * unregisterRewardFallbackOwner bumps it again, which turns the pending task into a no-op.
     */
    private final AtomicInteger rewardFallbackOwnerGraceGeneration = new AtomicInteger(0);

    private WeakReference<Activity> showActivityRef = new WeakReference<>(null);
    /**
     * The local capsule, or null when none is running; it is cleared on stop, on an idle timeout
     * or after a local click.
     */
    private CapsuleSession rewardFallbackSession;
    private CapsuleConfig rewardFallbackConfig = CapsuleConfig.disabled();
    /**
     * Non-null while an owner is registered with the bridge; remote callbacks are accepted only
     * when they carry this id.
     */
    private String rewardFallbackSessionId;
    /**
     * True while the owner is deliberately left registered after the local capsule stopped, so a
     * remote click or close result can still be handled.
     */
    private boolean keepRewardFallbackOwnerForRemoteCallback;
    /**
     * Metrics kept after the local session is gone or taken from remote events;
     * buildRewardFallbackEventMap falls back to them when no local session exists.
     */
    private long lastRewardFallbackElapsedMs;
    private int lastRewardFallbackPauseCount;
    private int lastRewardFallbackRemotePid;
    private String lastRewardFallbackRemoteProcessName = "";
    private String lastRewardFallbackRemoteActivityName = "";

    /**
     * Whoever granted the last reward, partner or fallback_countdown; reset to partner on each
     * show.
     */
    private String currentRewardSource = REWARD_SOURCE_PARTNER;

    @Keep
    protected abstract void innerShowRewardVideoAd(Activity activity);

    /**
     * The constructor hands a RewardVideoListener to the superclass, so this normally stores the
     * app listener on it; with any other listener type the call has no effect.
     */
    public void setRewardAdInteractionListener(DirichletRewardVideoAd.RewardAdInteractionListener listener) {
        IDirichletAdListener<DirichletRewardVideoInnerAd, DirichletRewardVideoAd> adListener = getListener();
        if (adListener instanceof RewardVideoListener) {
            ((RewardVideoListener) adListener).rewardListener = listener;
        }
    }

    /**
     * Reads partner until a fallback capsule click grants the reward, and after that
     * fallback_countdown.
     */
    public String getCurrentRewardSourceForTracking() {
        return currentRewardSource;
    }

    /**
     * Stops any earlier capsule and unregisters its owner first, so callbacks left over from a
     * previous show fail the session id check. It then clears every once-only flag, so reward and
     * close can fire again for this show.
     */
    public void showRewardVideoAd(Activity activity) {
        stopRewardFallbackSession(true, true);
        showActivityRef = new WeakReference<>(activity);
        didNotifyReward.set(false);
        didNotifyClose.set(false);
        didHandleFallbackClick.set(false);
        didReportFallbackCapsuleShown.set(false);
        didReportFallbackCountdownComplete.set(false);
        keepRewardFallbackOwnerForRemoteCallback = false;
        currentRewardSource = REWARD_SOURCE_PARTNER;
        lastRewardFallbackElapsedMs = 0L;
        lastRewardFallbackPauseCount = 0;
        lastRewardFallbackRemotePid = 0;
        lastRewardFallbackRemoteProcessName = "";
        lastRewardFallbackRemoteActivityName = "";
        // The listener hears about the show before the subclass displays the ad.
        getListener().spaceShow(this, activity);
        innerShowRewardVideoAd(activity);
    }

    public DirichletRewardVideoInnerAd() {
        super(new RewardVideoListener());
    }

    @Override
    public AdType getAdType() {
        return AdType.RewardedAd;
    }

    /**
     * Keeps the remote owner for the grace period when the close was already notified or a remote
     * callback is still awaited; otherwise it stops the capsule and unregisters the owner at once.
     */
    @Override
    public void destroy() {
        if (shouldAllowRewardFallbackGraceOnDestroy()) {
            stopRewardFallbackSessionAllowingRemoteClickGrace();
        } else {
            stopRewardFallbackSession();
        }
        super.destroy();
    }

    private String buildRewardFallbackSessionId() {
        // Joins the pid, the nano time and the track id hash; a null trackId contributes 0, so pid
        // 1234 gives an id such as "1234_987654321_0".
        return Process.myPid() + "_" + System.nanoTime() + "_" + (trackId == null ? 0 : trackId.hashCode());
    }

    private Context resolveRewardFallbackContext() {
        // Prefers the application context of the showing activity and falls back to the app-wide
        // holder once the weak reference has been cleared.
        Activity activity = showActivityRef.get();
        if (activity != null) {
            return activity.getApplicationContext();
        }
        return AppContextHolder.appContext;
    }

    /**
     * Finishes the given activities one after another, reporting the close result once one of them
     * is gone or none is left.
     */
    private void dismissRewardFallbackTargets(List<Activity> activities, int index, boolean noDismissTarget) {
        // Re-posts itself when called off the main thread, so every finish call and state check
        // runs on the main looper.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(() -> dismissRewardFallbackTargets(activities, index, noDismissTarget));
            return;
        }
        // Running past the end gives no_dismiss_target only when the caller passed an empty list;
        // otherwise every candidate was skipped or stayed alive, and the result is dismiss_failed.
        if (activities == null || index >= activities.size()) {
            handleFallbackDismissResult(false, noDismissTarget ? "no_dismiss_target" : "dismiss_failed");
            return;
        }
        Activity activity = activities.get(index);
        // Targets that are already gone are skipped, and the next one is tried.
        if (ActivityUtils.isFinishingOrDestroyed(activity)) {
            dismissRewardFallbackTargets(activities, index + 1, noDismissTarget);
            return;
        }
        if (activity.isFinishing()) {
            handleFallbackDismissResult(false, "already_dismissing");
            return;
        }
        // A throwing finish ends the chain as a failure without trying later targets.
        try {
            activity.finish();
        } catch (Exception ignore) {
            handleFallbackDismissResult(false, "dismiss_failed");
            return;
        }
        // Checks again 150 ms after finish. For [A, B], if A is finishing by then the close
        // succeeds; if A ignored finish, B is tried next.
        mainHandler.postDelayed(() -> {
            if (ActivityUtils.isFinishingOrDestroyed(activity) || activity.isFinishing()) {
                handleFallbackDismissResult(true);
                return;
            }
            dismissRewardFallbackTargets(activities, index + 1, noDismissTarget);
        }, 150);
    }

    private void handleFallbackDismissResult(boolean success) {
        // Success carries an empty error code, and failure defaults to dismiss_failed.
        handleFallbackDismissResult(success, success ? "" : "dismiss_failed");
    }

    private void handleFallbackDismissResult(boolean success, String errorCode) {
        // A failed dismissal only reports the event; the app is told of a close only after a
        // successful one.
        if (!success) {
            reportRewardFallbackEvent(SdkStatusEvent.DIRICHLET_REWARD_FALLBACK_CLOSE_RESULT,
                    "failed", REWARD_SOURCE_FALLBACK_COUNTDOWN, errorCode == null ? "dismiss_failed" : errorCode);
            return;
        }
        reportRewardFallbackEvent(SdkStatusEvent.DIRICHLET_REWARD_FALLBACK_CLOSE_RESULT,
                "success", REWARD_SOURCE_FALLBACK_COUNTDOWN, "");
        // The close goes through handleClose, which sets didNotifyClose and stops the capsule with
        // remote grace.
        notifyCloseIfNeeded();
    }

    private void scheduleRewardFallbackOwnerGraceUnregister() {
        // Uses the default 2000 ms click grace.
        scheduleRewardFallbackOwnerGraceUnregister(REWARD_FALLBACK_REMOTE_CLICK_GRACE_MS);
    }

    /**
     * Unregisters the remote owner after a delay unless a newer grace request or another session
     * replaced this one in the meantime.
     */
    private void scheduleRewardFallbackOwnerGraceUnregister(long delayMs) {
        // The session id is captured now, so the task does nothing if another session has replaced
        // this one by the time it runs; with no id there is no owner to unregister.
        final String sessionId = rewardFallbackSessionId;
        if (sessionId == null) {
            return;
        }
        // For example, this schedule gets generation 5 and a remote close result then unregisters,
        // bumping it to 6; at 2000 ms the task sees 5 != 6 and leaves everything alone.
        final int generation = rewardFallbackOwnerGraceGeneration.incrementAndGet();
        mainHandler.postDelayed(() -> {
            if (generation != rewardFallbackOwnerGraceGeneration.get()
                    || !sessionId.equals(rewardFallbackSessionId)) {
                return;
            }
            keepRewardFallbackOwnerForRemoteCallback = false;
            unregisterRewardFallbackOwner();
        }, delayMs);
    }

    /**
     * Reads the capsule settings from the code-bit extra, the space extra or, in debug mode, the
     * SDK debug data. The capsule is enabled only when the ad network is on the allowlist.
     */
    private CapsuleConfig resolveRewardFallbackConfig() {
        AdCodeBitConfig adConfig = config;
        if (adConfig == null) {
            return CapsuleConfig.disabled();
        }
        // The code-bit extra takes precedence, the space extra is read only if that gives nothing,
        // and debug data is consulted only when both are empty and debug mode is on.
        JSONObject capsuleJson = CapsuleConfig.parseExtraJson(adConfig.getExtraStr());
        if (capsuleJson == null && adConfig.getSpaceConfig() != null) {
            capsuleJson = CapsuleConfig.parseExtraJson(adConfig.getSpaceConfig().getExtraInfo());
        }
        if (capsuleJson == null) {
            DirichletAdConfig dirichletAdConfig = DirichletSdkImpl.getInstance().getDirichletAdConfig();
            if (dirichletAdConfig != null && dirichletAdConfig.mIsDebug) {
                JSONObject debugData = CapsuleConfig.toJsonObject(dirichletAdConfig.data);
                if (debugData != null) {
                    capsuleJson = CapsuleConfig.toJsonObject(debugData.opt("reward_fallback_capsule_debug"));
                }
            }
        }
        if (capsuleJson == null) {
            return CapsuleConfig.disabled();
        }
        boolean enable = CapsuleConfig.toBoolean(
                capsuleJson.opt(capsuleJson.has("enable") ? "enable" : "reward_capsule_enable"));
        // A missing or JSON null countdown defaults to 30 s. A number or numeric string is clamped
        // to at most 300, and anything non-positive or unparsable becomes 0. For example, "45"
        // gives 45, 600 gives 300, and -5 or "abc" gives 0.
        Object countdownValue = capsuleJson.opt("countdown_seconds");
        double countdownSeconds;
        if (countdownValue != null && countdownValue != JSONObject.NULL) {
            double parsedSeconds;
            if (countdownValue instanceof Number) {
                parsedSeconds = ((Number) countdownValue).doubleValue();
            } else if (countdownValue instanceof String) {
                try {
                    parsedSeconds = Double.parseDouble((String) countdownValue);
                } catch (Exception e) {
                    parsedSeconds = 0.0;
                }
            } else {
                parsedSeconds = 0.0;
            }
            countdownSeconds = parsedSeconds <= 0.0 ? 0.0 : Math.min(parsedSeconds, 300.0);
        } else {
            countdownSeconds = 30.0;
        }
        Object variantValue = capsuleJson.opt("variant");
        // The value is trimmed and uppercased, so "b " selects B and any other value selects A.
        String variant = "B".equals((variantValue == null ? "" : String.valueOf(variantValue)).trim().toUpperCase(Locale.US))
                ? "B" : "A";
        Set<String> adnAllowlist;
        // The four default network names apply only when the key is absent or null; a list that is
        // given replaces them completely.
        if (capsuleJson.has("adn_allowlist") && !capsuleJson.isNull("adn_allowlist")) {
            adnAllowlist = CapsuleConfig.toStringSet(capsuleJson.opt("adn_allowlist"));
        } else {
            adnAllowlist = new HashSet<>();
            adnAllowlist.add("CSJ");
            adnAllowlist.add("GDT");
            adnAllowlist.add("IQY");
            adnAllowlist.add("BD");
        }
        // An enabled capsule with a zero countdown is returned as disabled, so a bad or zero
        // countdown never starts a capsule.
        if (enable && countdownSeconds <= 0.0) {
            return CapsuleConfig.disabled();
        }
        CapsuleConfig candidate = new CapsuleConfig(enable, countdownSeconds, variant, adnAllowlist);
        AdNetworkType adNetworkType = adConfig.getAdNetworkType();
        // A disabled config or an unknown network type turns the capsule off before the allowlist
        // is checked.
        if (!enable || adNetworkType == null) {
            return CapsuleConfig.disabled();
        }
        // Names under which the current ad network may appear in the allowlist.
        Set<String> adnAliases = new HashSet<>();
        // Only these four network types have aliases; any other type ends with an empty set and
        // therefore a disabled capsule.
        if (adNetworkType == AdNetworkType.AD_TT) {
            adnAliases.add("CSJ");
            adnAliases.add("PANGLE");
            adnAliases.add("BUAD");
        } else if (adNetworkType == AdNetworkType.AD_GDT) {
            adnAliases.add("GDT");
            adnAliases.add("YLH");
            adnAliases.add("YOU_LIANG_HUI");
            adnAliases.add("YOULIANGHUI");
        } else if (adNetworkType == AdNetworkType.AD_IQY) {
            adnAliases.add("IQY");
        } else if (adNetworkType == AdNetworkType.AD_BD) {
            adnAliases.add("BD");
        }
        // The first alias found in the allowlist enables the capsule. For example, AD_GDT with the
        // list ["YLH"] is enabled, and AD_TT matches "CSJ" in the default list.
        for (String alias : adnAliases) {
            if (candidate.adnAllowlist.contains(alias)) {
                return candidate;
            }
        }
        return CapsuleConfig.disabled();
    }

    private void startRewardFallbackSessionIfNeeded() {
        // Called from onShow, so repeated show callbacks start at most one session per show, and
        // none starts after the ad has closed.
        if (rewardFallbackSessionId != null || rewardFallbackSession != null || didNotifyClose.get()) {
            return;
        }
        // The config is kept in a field, so events sent later still report its variant.
        rewardFallbackConfig = resolveRewardFallbackConfig();
        if (!rewardFallbackConfig.enabled) {
            if (config != null) {
                config.getNetworkSpaceId();
            }
            Objects.toString(config != null ? config.getAdNetworkType() : "");
            return;
        }
        final String sessionId = buildRewardFallbackSessionId();
        // The id is set before the owner is registered, so the callbacks below can match it
        // through isCurrentRewardFallbackSession.
        rewardFallbackSessionId = sessionId;
        if (config != null) {
            config.getNetworkSpaceId();
        }
        Process.myPid();
        RewardCapsuleProcessBridge bridge = RewardCapsuleProcessBridge.getInstance();
        Context context = resolveRewardFallbackContext();
        bridge.init(context);
        // The owner is registered before startRemote, so it is in place when the remote capsule
        // begins reporting. Each callback drops events for a session that is no longer current,
        // records the remote metrics and then reuses the once-only handlers shared with the local
        // capsule.
        bridge.registerOwner(sessionId, new RewardCapsuleProcessBridge.OwnerCallback() {
            @Override
            public void onShown(RewardCapsuleProcessBridge.RemoteEvent remoteEvent) {
                if (!isCurrentRewardFallbackSession(sessionId)) {
                    return;
                }
                recordRewardFallbackRemoteEvent(remoteEvent);
                reportRewardFallbackCapsuleShownIfNeeded();
            }

            @Override
            public void onClick(RewardCapsuleProcessBridge.RemoteEvent remoteEvent) {
                if (!isCurrentRewardFallbackSession(sessionId)) {
                    return;
                }
                recordRewardFallbackRemoteEvent(remoteEvent);
                handleRewardFallbackRemoteCapsuleClick(sessionId);
            }

            @Override
            public void onCountdownComplete(RewardCapsuleProcessBridge.RemoteEvent remoteEvent) {
                if (!isCurrentRewardFallbackSession(sessionId)) {
                    return;
                }
                recordRewardFallbackRemoteEvent(remoteEvent);
                reportRewardFallbackCountdownCompleteIfNeeded();
            }

            @Override
            public void onCloseResult(RewardCapsuleProcessBridge.RemoteEvent remoteEvent, boolean success, String errorCode) {
                if (!isCurrentRewardFallbackSession(sessionId)) {
                    return;
                }
                recordRewardFallbackRemoteEvent(remoteEvent);
                handleRewardFallbackRemoteCloseResult(sessionId, success, errorCode);
            }
        });
        bridge.startRemote(context, sessionId, rewardFallbackConfig);

        // The local capsule is tied to the showing activity, and its shown and countdown events
        // share the once-only flags with the remote side.
        CapsuleSession session = new CapsuleSession(rewardFallbackConfig, showActivityRef.get(),
                new CapsuleSession.CapsuleSessionListener() {
                    @Override
                    public void onShown(CapsuleSession session) {
                        reportRewardFallbackCapsuleShownIfNeeded();
                    }

                    @Override
                    public void onClick(CapsuleSession session) {
                        handleRewardFallbackCapsuleClick(session);
                    }

                    @Override
                    public void onCountdownComplete(CapsuleSession session) {
                        reportRewardFallbackCountdownCompleteIfNeeded();
                    }
                }, null);
        rewardFallbackSession = session;
        session.start();
        // Starts the 1800 ms idle timer, which clears this session if it never attaches a view.
        scheduleRewardFallbackLocalAttachTimeout(session);
    }

    /**
     * Grants the reward for a click on the local capsule and dismisses the showing activity, the
     * current activity and the activities the session tracked.
     */
    private void handleRewardFallbackCapsuleClick(CapsuleSession session) {
        // Clicks from a session that has already been replaced or stopped are ignored.
        if (session != rewardFallbackSession) {
            return;
        }
        if (!didHandleFallbackClick.compareAndSet(false, true)) {
            return;
        }
        rewardFromFallbackCapsule();

        // Collects distinct live targets in a fixed order: the session's activity, the current
        // foreground activity, then the activities the session tracked.
        List<Activity> dismissActivities = new ArrayList<>();
        Activity sessionActivity = session.activityRef.get();
        if (session.isUsable(sessionActivity) && !dismissActivities.contains(sessionActivity)) {
            dismissActivities.add(sessionActivity);
        }
        Activity currentActivity = AppLifecycleTracker.instance.getCurrentActivity();
        if (session.isUsable(currentActivity) && !dismissActivities.contains(currentActivity)) {
            dismissActivities.add(currentActivity);
        }
        // Iterates over a copy, so changes to session.activityRefs during the loop do not affect
        // it.
        for (WeakReference<Activity> activityRef : new ArrayList<WeakReference<Activity>>(session.activityRefs)) {
            Activity trackedActivity = activityRef.get();
            if (session.isUsable(trackedActivity) && !dismissActivities.contains(trackedActivity)) {
                dismissActivities.add(trackedActivity);
            }
        }
        // The capsule is stopped and its owner unregistered before dismissal, so no remote
        // callback can act on this click again; an empty list reports no_dismiss_target.
        stopRewardFallbackSession();
        dismissRewardFallbackTargets(dismissActivities, 0, dismissActivities.isEmpty());
    }

    /**
     * Grants the reward for a click on the remote capsule and keeps the remote owner registered for
     * a short while so the close result can still arrive.
     */
    private void handleRewardFallbackRemoteCapsuleClick(String sessionId) {
        if (!isCurrentRewardFallbackSession(sessionId)) {
            return;
        }
        if (!didHandleFallbackClick.compareAndSet(false, true)) {
            return;
        }
        // Marks the owner as kept before stopping, so a destroy or close that happens now still
        // defers the unregister.
        keepRewardFallbackOwnerForRemoteCallback = true;
        rewardFromFallbackCapsule();
        // Stops only the local capsule; the remote side keeps running and the owner stays
        // registered until the close result or the grace timeout.
        stopRewardFallbackSession(false, false);
        scheduleRewardFallbackOwnerGraceUnregister(REWARD_FALLBACK_REMOTE_CLICK_GRACE_MS);
    }

    private void handleRewardFallbackRemoteCloseResult(String sessionId, boolean success, String errorCode) {
        if (!isCurrentRewardFallbackSession(sessionId)) {
            return;
        }
        // A close result that arrives without an earlier click callback is treated as the click,
        // so the reward is granted before the close is handled.
        if (!didHandleFallbackClick.get()) {
            handleRewardFallbackRemoteCapsuleClick(sessionId);
        }
        handleFallbackDismissResult(success, errorCode);
        // Unregistering here bumps the grace generation, which cancels the pending 2000 ms
        // unregister.
        unregisterRewardFallbackOwner();
    }

    private boolean isCurrentRewardFallbackSession(String sessionId) {
        return sessionId != null && sessionId.equals(rewardFallbackSessionId);
    }

    /**
     * Only a positive elapsed time and pid or a non-negative pause count overwrite the stored
     * values, while the process and activity names are always replaced.
     */
    private void recordRewardFallbackRemoteEvent(RewardCapsuleProcessBridge.RemoteEvent remoteEvent) {
        if (remoteEvent == null) {
            return;
        }
        if (remoteEvent.elapsedMs > 0L) {
            lastRewardFallbackElapsedMs = remoteEvent.elapsedMs;
        }
        if (remoteEvent.pauseCount >= 0) {
            lastRewardFallbackPauseCount = remoteEvent.pauseCount;
        }
        if (remoteEvent.remotePid > 0) {
            lastRewardFallbackRemotePid = remoteEvent.remotePid;
        }
        lastRewardFallbackRemoteProcessName = remoteEvent.remoteProcess;
        lastRewardFallbackRemoteActivityName = remoteEvent.remoteActivity;
    }

    private void stopRewardFallbackSession() {
        stopRewardFallbackSession(true, true);
    }

    private void stopRewardFallbackSessionAllowingRemoteClickGrace() {
        // The owner is kept when a remote session exists and nothing has been clicked or rewarded
        // yet, or when it is already being kept. The remote capsule is stopped either way, but
        // unregistering waits 2000 ms, so a click already sent by the remote process can still
        // grant the reward.
        boolean keepOwner = shouldKeepRewardFallbackOwnerForRemoteClick()
                || keepRewardFallbackOwnerForRemoteCallback;
        if (keepOwner) {
            keepRewardFallbackOwnerForRemoteCallback = true;
        }
        stopRewardFallbackSession(true, !keepOwner);
        if (keepOwner) {
            scheduleRewardFallbackOwnerGraceUnregister();
        }
    }

    /**
     * Saves elapsed time and pause count before stopping, so later events keep reporting them.
     * Both flags matter only while a session id exists.
     */
    private void stopRewardFallbackSession(boolean stopRemote, boolean unregisterOwnerNow) {
        CapsuleSession session = rewardFallbackSession;
        if (session != null) {
            lastRewardFallbackElapsedMs = session.getElapsedMs();
            lastRewardFallbackPauseCount = session.pauseCount;
            session.stop();
            rewardFallbackSession = null;
        }
        if (rewardFallbackSessionId != null) {
            if (stopRemote) {
                RewardCapsuleProcessBridge.getInstance().stopRemote(resolveRewardFallbackContext(), rewardFallbackSessionId);
            }
            if (unregisterOwnerNow) {
                unregisterRewardFallbackOwner();
            }
        }
    }

    /**
     * Stops the local session if it is still current but never got attached.
     */
    public static void clearFallbackSessionIfIdle(DirichletRewardVideoInnerAd ad, CapsuleSession session) {
        // A session that has already been replaced or stopped is left alone.
        if (ad.rewardFallbackSession != session) {
            return;
        }
        // A session that attached a view, or an ad that has already closed, keeps its state.
        if (session.attachedView != null || ad.didNotifyClose.get()) {
            return;
        }
        session.stop();
        if (ad.rewardFallbackSession == session) {
            ad.rewardFallbackSession = null;
        }
    }

    private Map<String, Object> buildRewardFallbackEventMap(String closeResult, String rewardSource, String errorCode) {
        HashMap<String, Object> map = new HashMap<>();
        // The track id is written under two keys, and ad_space_id is added only for a positive
        // space id, while space_id is always present, with 0 when unknown.
        if (!TextUtils.isEmpty(requestId)) {
            map.put("ad_request_id", requestId);
        }
        if (!TextUtils.isEmpty(trackId)) {
            map.put("track_id", trackId);
            map.put("ad_track_id", trackId);
        }
        long spaceId = config == null || config.getSpaceConfig() == null ? 0L : config.getSpaceConfig().getSpaceId();
        map.put("space_id", spaceId);
        if (spaceId > 0) {
            map.put("ad_space_id", spaceId);
        }
        map.put("ad_codebit_id", config == null ? "" : config.getNetworkSpaceId());
        map.put("adn", config == null || config.getAdNetworkType() == null ? "" : config.getAdNetworkType().getName());
        map.put("variant", rewardFallbackConfig == null ? "" : rewardFallbackConfig.variant);
        // Live values from the running session take precedence over the saved ones.
        map.put("elapsed_ms", rewardFallbackSession == null ? lastRewardFallbackElapsedMs : rewardFallbackSession.getElapsedMs());
        map.put("pause_count", rewardFallbackSession == null ? lastRewardFallbackPauseCount : rewardFallbackSession.pauseCount);
        map.put("remote_pid", lastRewardFallbackRemotePid);
        map.put("remote_process_name", lastRewardFallbackRemoteProcessName);
        map.put("remote_activity_name", lastRewardFallbackRemoteActivityName);
        map.put("close_result", closeResult == null ? "" : closeResult);
        map.put("reward_source", rewardSource == null ? "" : rewardSource);
        map.put("error_code", errorCode == null ? "" : errorCode);
        addAttemptTelemetryFields(map);
        addSiriusTelemetryFields(map);
        return map;
    }

    private void reportRewardFallbackEvent(SdkStatusEvent event, String closeResult, String rewardSource, String errorCode) {
        TrackingManager.getInstance().reportStatusEvent(event,
                buildRewardFallbackEventMap(closeResult, rewardSource, errorCode));
    }

    private void reportRewardFallbackCapsuleShownIfNeeded() {
        // The shown event is sent once per show, whether the local or the remote capsule reports
        // first.
        if (!didReportFallbackCapsuleShown.compareAndSet(false, true)) {
            return;
        }
        reportRewardFallbackEvent(SdkStatusEvent.DIRICHLET_REWARD_FALLBACK_CAPSULE_SHOW, "", "", "");
    }

    private void reportRewardFallbackCountdownCompleteIfNeeded() {
        // A countdown that completes after the close is not reported, and otherwise the event is
        // sent at most once per show.
        if (didNotifyClose.get()) {
            return;
        }
        if (!didReportFallbackCountdownComplete.compareAndSet(false, true)) {
            return;
        }
        reportRewardFallbackEvent(SdkStatusEvent.DIRICHLET_REWARD_FALLBACK_COUNTDOWN_COMPLETE, "", "", "");
    }

    private void scheduleRewardFallbackLocalAttachTimeout(CapsuleSession session) {
        mainHandler.postDelayed(() ->
                clearFallbackSessionIfIdle(this, session), REWARD_FALLBACK_LOCAL_ATTACH_TIMEOUT_MS);
    }

    /**
     * The click event is always sent, but the reward event only when this call granted the first
     * reward for the show, that is, when the partner had not already rewarded.
     */
    private void rewardFromFallbackCapsule() {
        reportRewardFallbackEvent(SdkStatusEvent.DIRICHLET_REWARD_FALLBACK_CAPSULE_CLICK, "", REWARD_SOURCE_FALLBACK_COUNTDOWN, "");
        // Without an ad slot, the reward amount is 0 and the name is empty.
        boolean firstReward = notifyRewardVerifyIfNeeded(true,
                adSlot == null ? 0 : adSlot.rewardAmount,
                adSlot == null ? "" : adSlot.rewardName,
                0, "", REWARD_SOURCE_FALLBACK_COUNTDOWN);
        if (firstReward) {
            reportRewardFallbackEvent(SdkStatusEvent.DIRICHLET_REWARD_FALLBACK_REWARD, "", REWARD_SOURCE_FALLBACK_COUNTDOWN, "");
        }
    }

    private boolean shouldKeepRewardFallbackOwnerForRemoteClick() {
        // True while a remote capsule could still deliver a rewarding click: a session id exists
        // and neither a click nor a reward has happened yet.
        return rewardFallbackSessionId != null && !didHandleFallbackClick.get() && !didNotifyReward.get();
    }

    private boolean shouldAllowRewardFallbackGraceOnDestroy() {
        return didNotifyClose.get() || keepRewardFallbackOwnerForRemoteCallback;
    }

    private void unregisterRewardFallbackOwner() {
        // Bumps the generation first, so a pending grace task becomes a no-op even when no id is
        // left.
        rewardFallbackOwnerGraceGeneration.incrementAndGet();
        if (rewardFallbackSessionId != null) {
            RewardCapsuleProcessBridge.getInstance().unregisterOwner(rewardFallbackSessionId);
            rewardFallbackSessionId = null;
        }
        keepRewardFallbackOwnerForRemoteCallback = false;
    }

    private void notifyCloseIfNeeded() {
        if (getListener() instanceof RewardVideoListener) {
            ((RewardVideoListener) getListener()).handleClose(this);
        }
    }

    /**
     * Returns true only when this call forwarded the reward; it returns false for a duplicate or
     * when the listener is not a RewardVideoListener.
     */
    private boolean notifyRewardVerifyIfNeeded(boolean rewardVerify, int rewardAmount, String rewardName,
                                               int invalidCode, String invalidDescription, String rewardSource) {
        if (getListener() instanceof RewardVideoListener) {
            return ((RewardVideoListener) getListener()).handleRewardVerify(this, rewardVerify, rewardAmount,
                    rewardName, invalidCode, invalidDescription, rewardSource);
        }
        return false;
    }

    /**
     * Receives partner callbacks for the ad, applies the once-only rules through the ad's flags
     * and posts each app callback to the main thread.
     */
    public static final class RewardVideoListener extends DirichletAdListener<DirichletRewardVideoInnerAd, DirichletRewardVideoAd> {
        public final Handler handler = new Handler(Looper.getMainLooper());
        public DirichletRewardVideoAd.RewardAdInteractionListener rewardListener;

        public final void handleClose(DirichletRewardVideoInnerAd ad) {
            // Only the first close in a show proceeds; the capsule is stopped with grace before
            // the superclass and the app hear about it.
            if (!ad.didNotifyClose.compareAndSet(false, true)) {
                return;
            }
            ad.stopRewardFallbackSessionAllowingRemoteClickGrace();
            super.onClose(ad);
            if (rewardListener != null) {
                handler.post(this::dispatchClose);
            }
        }

        public final boolean handleRewardVerify(DirichletRewardVideoInnerAd ad, boolean rewardVerify, int rewardAmount,
                                                String rewardName, int invalidCode, String invalidDescription,
                                                String rewardSource) {
            // A granted reward passes only the first time, because it claims the flag. A denied
            // verify never sets the flag, so it passes as long as no reward has been granted yet,
            // and several denials in a row can each pass.
            if (rewardVerify ? !ad.didNotifyReward.compareAndSet(false, true) : ad.didNotifyReward.get()) {
                return false;
            }
            // A null source is recorded as partner.
            ad.currentRewardSource = rewardSource == null ? REWARD_SOURCE_PARTNER : rewardSource;
            super.onRewardVerify(ad, rewardVerify, rewardAmount, rewardName, invalidCode, invalidDescription);
            DirichletAdRequest adSlot = ad.adSlot;
            // Server verification runs only when the space's callbackVerify is 2. A counter of 3
            // allows at most three requests, because each failure decrements it and a retry
            // happens only while it stays above zero.
            if (adSlot != null
                    && ad.config != null
                    && ad.config.getSpaceConfig() != null
                    && ad.config.getSpaceConfig().getCallbackVerify() == 2) {
                requestServerVerify(ad, adSlot, new AtomicInteger(3));
            }
            if (rewardListener != null) {
                handler.post(() -> dispatchRewardVerify(rewardVerify, rewardAmount, rewardName, invalidCode, invalidDescription));
            }
            return true;
        }

        @Override
        public void onRewardVerify(DirichletAd<DirichletRewardVideoInnerAd, DirichletRewardVideoAd> ad,
                                   boolean rewardVerify, int rewardAmount, String rewardName,
                                   int invalidCode, String invalidDescription) {
            // Every reward coming from the partner SDK is tagged with the partner source.
            handleRewardVerify((DirichletRewardVideoInnerAd) ad, rewardVerify, rewardAmount, rewardName, invalidCode,
                    invalidDescription, REWARD_SOURCE_PARTNER);
        }

        @Override
        public void onShow(DirichletAd<DirichletRewardVideoInnerAd, DirichletRewardVideoAd> ad, View view) {
            // The capsule starts only after the superclass has handled the show.
            super.onShow(ad, view);
            ((DirichletRewardVideoInnerAd) ad).startRewardFallbackSessionIfNeeded();
            if (rewardListener != null) {
                handler.post(this::dispatchShow);
            }
        }

        @Override
        public void onClose(DirichletAd<DirichletRewardVideoInnerAd, DirichletRewardVideoAd> ad) {
            handleClose((DirichletRewardVideoInnerAd) ad);
        }

        @Override
        public void onSkip(DirichletAd<DirichletRewardVideoInnerAd, DirichletRewardVideoAd> ad) {
            ((DirichletRewardVideoInnerAd) ad).stopRewardFallbackSessionAllowingRemoteClickGrace();
            super.onSkip(ad);
        }

        @Override
        public void onVideoError(DirichletAd<DirichletRewardVideoInnerAd, DirichletRewardVideoAd> ad, int errorCode, String errorMessage) {
            super.onVideoError(ad, errorCode, errorMessage);
        }

        @Override
        public void onVideoComplete(DirichletAd<DirichletRewardVideoInnerAd, DirichletRewardVideoAd> ad, long time) {
            super.onVideoComplete(ad, time);
        }

        @Override
        public void onDestroy(DirichletAd<DirichletRewardVideoInnerAd, DirichletRewardVideoAd> ad) {
            DirichletRewardVideoInnerAd rawAd = (DirichletRewardVideoInnerAd) ad;
            // Makes the same grace-or-stop choice as destroy.
            if (rawAd.shouldAllowRewardFallbackGraceOnDestroy()) {
                rawAd.stopRewardFallbackSessionAllowingRemoteClickGrace();
            } else {
                rawAd.stopRewardFallbackSession();
            }
            super.onDestroy(ad);
        }

        @Override
        public void onClick(DirichletAd<DirichletRewardVideoInnerAd, DirichletRewardVideoAd> ad, View cover, MotionEvent motionEvent) {
            super.onClick(ad, cover, motionEvent);
            if (rewardListener != null) {
                handler.post(this::dispatchClick);
            }
        }

        private void dispatchShow() {
            // Each dispatch reads rewardListener again when the posted task runs, so a listener
            // cleared after posting is not called.
            if (rewardListener == null) return;
            rewardListener.onAdShow();
        }

        private void dispatchRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName,
                                          int invalidCode, String invalidDescription) {
            if (rewardListener == null) return;
            rewardListener.onRewardVerify(rewardVerify, rewardAmount, rewardName, invalidCode, invalidDescription);
        }

        /**
         * Reports the reward to the server for verification, retrying while attempts remain.
         */
        public final void requestServerVerify(final DirichletRewardVideoInnerAd ad,
                                              final DirichletAdRequest adSlot,
                                              final AtomicInteger callbackVerifyRetry) {
            DirichletAdConfig dirichletAdConfig = DirichletSdkImpl.getInstance().getDirichletAdConfig();
            // Without SDK config nothing is sent and no failure is reported.
            if (dirichletAdConfig == null) {
                return;
            }
            // The first 32 characters of the media key go to request encryption and the remainder
            // to response decryption.
            CryptoStrategy requestCryptoStrategy = new CryptoStrategy(dirichletAdConfig.mMediaId,
                    dirichletAdConfig.mMediaKey.substring(0, 32),
                    "1", "1");
            CryptoStrategy responseCryptoStrategy = new CryptoStrategy(dirichletAdConfig.mMediaId,
                    dirichletAdConfig.mMediaKey.substring(32),
                    "1", "1");
            OkHttpClient httpClient = new OkHttpClient.Builder()
                    .addInterceptor(new EncryptionInterceptor(requestCryptoStrategy))
                    .addInterceptor(new DecryptionInterceptor(responseCryptoStrategy)).build();
            String location = AdConstants.resolveUrl(AdConstants.apiBaseUrl, "/ad-config/dirichlet_sdk_verify");
            String url = HttpUtil.buildUrl(location, new HashMap<>());
            Request.Builder builder = new Request.Builder().url(url);
            String userAgent = UserAgentStrategy.get().getStrategyUA(url);
            builder.addHeader("Content-Encoding", "tap_cryptor");
            builder.addHeader("Content-Type", "application/json");
            builder.addHeader("User-Agent", userAgent);
            JSONObject body = new JSONObject();
            // If building a field throws, the fields put before it are kept and the request is
            // still sent.
            try {
                body.put("user_id", adSlot.userId)
                        .put("extra", adSlot.extra1)
                        .put("track_id", ad.trackId)
                        .put("space_id", ad.config.getSpaceConfig().getSpaceId())
                        .put("network_type", ad.config.getAdNetworkType().getValue());
            } catch (Exception ignore) {
            }
            builder.method("POST", RequestBody.create(Objects.requireNonNull(MediaType.parse("application/json")), body.toString()));
            // The same counter object is handed to VerifyCallback, so the remaining attempts carry
            // over between requests.
            httpClient.newCall(builder.build()).enqueue(new VerifyCallback(adSlot, this, ad, callbackVerifyRetry)); // enqueue 异步执行，在子线程回调
        }

        private void dispatchClose() {
            if (rewardListener == null) return;
            rewardListener.onAdClose();
        }

        private void dispatchClick() {
            if (rewardListener == null) return;
            rewardListener.onAdClick();
        }
    }

}
