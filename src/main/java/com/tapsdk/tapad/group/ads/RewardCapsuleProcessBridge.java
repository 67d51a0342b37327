/*
 * Relays a fallback capsule countdown between the process that owns a reward ad and a second
 * process of the same app, using broadcasts limited to this package on an action built from the
 * package name. The owner calls registerOwner and startRemote (which runs init), and later
 * stopRemote. Every process's receiver feeds handleBroadcast, which checks the action, session id,
 * owner pid and shared token before dispatching. A non-owner process turns start into a
 * CapsuleSession kept in remoteSessions. It reports events back stamped with the owner's pid, so
 * only the owner passes them to its OwnerCallback.
 */
package com.tapsdk.tapad.group.ads;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;

import com.tapsdk.tapad.internal.AppContextHolder;
import com.tapsdk.tapad.CapsuleConfig;
import com.tapsdk.tapad.ProcessNameResolver;
import com.tapsdk.tapad.internal.utils.ActivityUtils;
import com.tapsdk.tapad.internal.platform.AppLifecycleTracker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * 跨进程兜底胶囊信令桥：通过限定本应用包名的广播，在 owner 进程与远端进程之间转发 start/stop 信令，
 * 以及远端回写的 shown / click / countdown_complete / close_result 事件。
 *
 * <p>广播携带保存在 SharedPreferences 中的 bridge_token；token、action、command 不合法时一律不分发。
 * 远端事件都附带 elapsed_ms / pause_count 等远端展示信息。
 */
public final class RewardCapsuleProcessBridge {

    private static final String ACTION_SUFFIX = ".tapad.reward_fallback_capsule";
    private static final String PREFS_NAME = "tapad_reward_capsule_bridge";
    private static final String PREF_BRIDGE_TOKEN = "bridge_token";

    private static final String COMMAND_START = "start";
    private static final String COMMAND_STOP = "stop";
    private static final String COMMAND_SHOWN = "shown";
    private static final String COMMAND_COUNTDOWN_COMPLETE = "countdown_complete";
    private static final String COMMAND_CLICK = "click";
    private static final String COMMAND_CLOSE_RESULT = "close_result";

    private static final String EXTRA_COMMAND = "command";
    private static final String EXTRA_BRIDGE_TOKEN = "bridge_token";
    private static final String EXTRA_SESSION_ID = "session_id";
    private static final String EXTRA_COUNTDOWN_SECONDS = "countdown_seconds";
    private static final String EXTRA_VARIANT = "variant";
    private static final String EXTRA_OWNER_PID = "owner_pid";
    private static final String EXTRA_REMOTE_PID = "remote_pid";
    private static final String EXTRA_REMOTE_PROCESS = "remote_process";
    private static final String EXTRA_REMOTE_ACTIVITY = "remote_activity";
    private static final String EXTRA_REMOTE_ELAPSED_MS = "remote_elapsed_ms";
    private static final String EXTRA_REMOTE_PAUSE_COUNT = "remote_pause_count";
    private static final String EXTRA_CLOSE_RESULT = "close_result";
    private static final String EXTRA_ERROR_CODE = "error_code";

    /**
     * A remote session whose capsule has no attached activity 15 seconds after starting is stopped
     * by scheduleRemoteAttachTimeout.
     */
    private static final long REMOTE_ATTACH_TIMEOUT_MS = 15_000L;
    /**
     * Wait after finish() before checking whether the activity really entered finishing or
     * destroyed state; otherwise the next target is tried.
     */
    private static final long DISMISS_CHECK_DELAY_MS = 150L;

    /**
     * Eagerly created singleton, so each process holds at most one receiver and one pair of
     * session maps.
     */
    private static final RewardCapsuleProcessBridge INSTANCE = new RewardCapsuleProcessBridge();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set only after registerReceiver succeeds, so a failed registration leaves it false and a
     * later init call retries.
     */
    private final AtomicBoolean registered = new AtomicBoolean(false);
    /**
     * Used in the owner process only; keyed by session id, and a second registerOwner with the
     * same id replaces the earlier callback.
     */
    private final Map<String, OwnerCallback> ownerCallbacks = new ConcurrentHashMap<>();
    /**
     * Used in the remote process only; entries leave on stop, on click or on the attach timeout.
     */
    private final Map<String, RemoteSession> remoteSessions = new ConcurrentHashMap<>();

    private BroadcastReceiver receiver;

    public static RewardCapsuleProcessBridge getInstance() {
        return INSTANCE;
    }

    /**
     * Double-checked registration: the lock-free check skips the common already-registered case,
     * and the second check inside the lock stops two callers from both registering.
     */
    public void init(Context context) {
        Context appContext = resolveContext(context);
        if (appContext == null || registered.get()) {
            return;
        }
        synchronized (this) {
            if (registered.get()) {
                return;
            }
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    RewardCapsuleProcessBridge.this.handleBroadcast(context, intent);
                }
            };
            IntentFilter filter = new IntentFilter(action(appContext));
            try {
                // From Android 13 a runtime receiver must declare its export state;
                // RECEIVER_NOT_EXPORTED keeps it from receiving broadcasts sent by other apps.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    appContext.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    appContext.registerReceiver(receiver, filter);
                }
                registered.set(true);
                // 注册后即读取/生成共享 token，失败不影响注册结果。
                try {
                    bridgeToken(appContext);
                } catch (OutOfMemoryError | RuntimeException tokenError) {
                }
            } catch (Throwable e) {
                // Registration failed: the receiver is dropped and registered stays false, so the
                // next init call starts over.
                receiver = null;
            }
        }
    }

    /**
     * An empty session id or a null callback is ignored silently, so no events will reach that
     * caller.
     */
    public void registerOwner(String sessionId, OwnerCallback callback) {
        if (TextUtils.isEmpty(sessionId) || callback == null) {
            return;
        }
        ownerCallbacks.put(sessionId, callback);
    }

    public void unregisterOwner(String sessionId) {
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }
        ownerCallbacks.remove(sessionId);
    }

    /**
     * Nothing is sent for a null or disabled config. init runs first so that this owner process
     * can receive the events the remote process sends back.
     */
    public void startRemote(Context context, String sessionId, CapsuleConfig config) {
        Context appContext = resolveContext(context);
        if (appContext == null || TextUtils.isEmpty(sessionId)
                || config == null || !config.enabled) {
            return;
        }
        init(appContext);
        // baseIntent stamps this process's pid as owner_pid, which is how every receiver tells
        // owner from remote.
        Intent intent = baseIntent(appContext, COMMAND_START, sessionId);
        intent.putExtra(EXTRA_COUNTDOWN_SECONDS, config.countdownSeconds);
        intent.putExtra(EXTRA_VARIANT, config.variant);
        send(appContext, intent);
    }

    public void stopRemote(Context context, String sessionId) {
        Context appContext = resolveContext(context);
        if (appContext == null || TextUtils.isEmpty(sessionId)) {
            return;
        }
        // The owner's callback stays registered; unregisterOwner must be called separately to stop
        // receiving events.
        send(appContext, baseIntent(appContext, COMMAND_STOP, sessionId));
    }

    public void handleBroadcast(Context context, Intent intent) {
        // Entry point for every broadcast on this action. The receiver from init delegates here.
        if (intent == null || !action(context).equals(intent.getAction())) {
            return;
        }
        String command = intent.getStringExtra(EXTRA_COMMAND);
        String sessionId = intent.getStringExtra(EXTRA_SESSION_ID);
        int ownerPid = intent.getIntExtra(EXTRA_OWNER_PID, -1);
        // A missing owner_pid reads as -1 and is rejected, like a missing command or session id.
        if (TextUtils.isEmpty(command) || TextUtils.isEmpty(sessionId) || ownerPid <= 0) {
            return;
        }
        // Broadcasts whose token does not equal the one stored in this app's preferences are
        // dropped before any command is acted on.
        if (!bridgeToken(context).equals(intent.getStringExtra(EXTRA_BRIDGE_TOKEN))) {
            return;
        }

        // Example: owner pid 1200 sends start; the remote process (pid 1300) sees 1200 != 1300 and
        // starts a session, while the owner's own receiver also gets the broadcast but sees 1200
        // == 1300 false… equal pids, and skips it.
        int currentPid = Process.myPid();
        if (COMMAND_START.equals(command)) {
            // 仅非 owner 进程才处理 start；owner 自己是触发方，不会自循环。
            if (ownerPid != currentPid) {
                startRemoteSession(context, sessionId, ownerPid, intent);
            }
            return;
        }
        if (COMMAND_STOP.equals(command)) {
            if (ownerPid != currentPid) {
                stopRemoteSession(sessionId);
            }
            return;
        }
        // 其它 command 都是广播给 owner 的事件回写，owner 自己接收才处理。
        if (ownerPid != currentPid) {
            return;
        }
        // Events for a session with no registered callback, for example after unregisterOwner, are
        // dropped.
        OwnerCallback callback = ownerCallbacks.get(sessionId);
        if (callback == null) {
            return;
        }
        // An unrecognised command still builds the event but calls no callback.
        RemoteEvent event = remoteEventFrom(intent);
        if (COMMAND_SHOWN.equals(command)) {
            callback.onShown(event);
        } else if (COMMAND_COUNTDOWN_COMPLETE.equals(command)) {
            callback.onCountdownComplete(event);
        } else if (COMMAND_CLICK.equals(command)) {
            callback.onClick(event);
        } else if (COMMAND_CLOSE_RESULT.equals(command)) {
            callback.onCloseResult(
                    event,
                    intent.getBooleanExtra(EXTRA_CLOSE_RESULT, false),
                    intent.getStringExtra(EXTRA_ERROR_CODE)
            );
        }
    }

    /**
     * 远端进程收到 start 信令后，按信令参数创建并启动胶囊会话。
     */
    private void startRemoteSession(Context context, String sessionId, int ownerPid, Intent startIntent) {
        // A repeated start for a live session id is ignored, so one session never gets two
        // capsules.
        if (remoteSessions.containsKey(sessionId)) {
            return;
        }
        double countdownSeconds = startIntent.getDoubleExtra(EXTRA_COUNTDOWN_SECONDS, 0D);
        String variant = startIntent.getStringExtra(EXTRA_VARIANT);
        CapsuleConfig remoteConfig;
        // 倒计时秒数上限 300 秒，<= 0 视为关闭。
        double effectiveSeconds;
        if (Double.valueOf(countdownSeconds) == JSONObject.NULL) {
            effectiveSeconds = 30D;
        } else {
            // Examples: 45 stays 45, 600 becomes 300, -5 or a missing extra (0) becomes 0 and
            // leads to the disabled config below.
            effectiveSeconds = countdownSeconds <= 0D ? 0D : Math.min(countdownSeconds, 300D);
        }
        if (effectiveSeconds <= 0D) {
            remoteConfig = CapsuleConfig.disabled();
        } else {
            // Variant is normalised case-insensitively: " b " gives "B"; null or any other value
            // gives "A".
            String safeVariant = variant == null ? "" : variant.trim().toUpperCase(Locale.US);
            String effectiveVariant = "B".equals(safeVariant) ? "B" : "A";
            // The platform set is fixed here and is not read from the start intent.
            Set<String> platforms = new HashSet<>();
            platforms.add("CSJ");
            platforms.add("GDT");
            platforms.add("IQY");
            platforms.add("BD");
            remoteConfig = new CapsuleConfig(true, effectiveSeconds, effectiveVariant, platforms);
        }
        if (!remoteConfig.enabled) {
            return;
        }
        // Created before the listener so the anonymous callbacks capture it; its session field is
        // filled in once the CapsuleSession exists.
        RemoteSession remoteSession = new RemoteSession(sessionId, ownerPid);
        CapsuleSession session = new CapsuleSession(
                remoteConfig,
                null,
                new CapsuleSession.CapsuleSessionListener() {
                    @Override
                    public void onShown(CapsuleSession shownSession) {
                        updateRemoteStats(remoteSession, shownSession);
                        sendRemoteEvent(remoteSession, COMMAND_SHOWN, false, "");
                    }

                    @Override
                    public void onClick(CapsuleSession clickedSession) {
                        handleRemoteCapsuleClick(remoteSession, clickedSession);
                    }

                    @Override
                    public void onCountdownComplete(CapsuleSession completedSession) {
                        updateRemoteStats(remoteSession, completedSession);
                        sendRemoteEvent(remoteSession, COMMAND_COUNTDOWN_COMPLETE, false, "");
                    }
                },
                new CapsuleSession.SessionListener() {
                }
        );
        remoteSession.session = session;
        // Stored before start() so that a removal triggered from a listener, such as a click,
        // happens after the entry exists instead of being undone by a later put.
        remoteSessions.put(sessionId, remoteSession);
        session.start();
        scheduleRemoteAttachTimeout(remoteSession);
    }

    private void scheduleRemoteAttachTimeout(RemoteSession remoteSession) {
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The identity check means a timeout from an earlier start does nothing if the id
                // now maps to a newer RemoteSession; an attached activity also keeps the session
                // alive.
                RemoteSession current = remoteSessions.get(remoteSession.sessionId);
                if (current != remoteSession || current.session == null || current.session.attachedActivity != null) {
                    return;
                }
                stopRemoteSession(remoteSession.sessionId);
            }
        }, REMOTE_ATTACH_TIMEOUT_MS);
    }

    /**
     * Snapshots elapsed time, pause count and the current activity's class name into the
     * RemoteSession, which sendRemoteEvent then copies into the broadcast; a cleared activity
     * reference gives an empty name.
     */
    private void updateRemoteStats(RemoteSession remoteSession, CapsuleSession session) {
        if (remoteSession == null || session == null) {
            return;
        }
        remoteSession.elapsedMs = session.getElapsedMs();
        remoteSession.pauseCount = session.pauseCount;
        Activity activity = session.activityRef.get();
        remoteSession.activityName = activity == null ? "" : activity.getClass().getName();
    }

    /**
     * 远端胶囊被点击：回报 click，停止会话并依次关闭可用的 Activity，最后回报 close_result。
     */
    private void handleRemoteCapsuleClick(RemoteSession remoteSession, CapsuleSession session) {
        if (remoteSession == null || session == null) {
            return;
        }
        updateRemoteStats(remoteSession, session);
        // Click is reported before any dismissal, so the owner sees click first and close_result
        // later.
        sendRemoteEvent(remoteSession, COMMAND_CLICK, false, "");
        List<Activity> dismissTargets = new ArrayList<>();
        Activity attached = session.activityRef.get();
        if (session.isUsable(attached)) {
            boolean contained = false;
            for (Activity target : dismissTargets) {
                if (target == attached) {
                    contained = true;
                    break;
                }
            }
            if (!contained) {
                dismissTargets.add(attached);
            }
        }
        // Candidates are gathered in a fixed order (attached activity, the tracker's current
        // activity, then each tracked reference), skipping ones isUsable rejects and duplicates by
        // identity; this order decides which activity is finished first.
        Activity current = AppLifecycleTracker.instance.getCurrentActivity();
        if (session.isUsable(current)) {
            boolean contained = false;
            for (Activity target : dismissTargets) {
                if (target == current) {
                    contained = true;
                    break;
                }
            }
            if (!contained) {
                dismissTargets.add(current);
            }
        }
        // Iterates a copy, so changes to session.activityRefs during the loop do not affect it.
        for (WeakReference<Activity> activityRef : new ArrayList<>(session.activityRefs)) {
            Activity activity = activityRef.get();
            if (!session.isUsable(activity)) {
                continue;
            }
            boolean contained = false;
            for (Activity target : dismissTargets) {
                if (target == activity) {
                    contained = true;
                    break;
                }
            }
            if (!contained) {
                dismissTargets.add(activity);
            }
        }

        // The session is stopped and removed before dismissing, so a later stop broadcast or the
        // attach timeout finds nothing to act on.
        session.stop();
        remoteSessions.remove(remoteSession.sessionId);
        // noTarget is fixed here and only chooses the error code reported if the walk ends without
        // success.
        dismissRemoteTargets(remoteSession, dismissTargets, 0, dismissTargets.isEmpty());
    }

    /**
     * Tries targets one at a time from index and stops at the first that ends up finishing,
     * reporting exactly one close_result per click.
     */
    private void dismissRemoteTargets(
            RemoteSession remoteSession,
            List<Activity> targets,
            int index,
            boolean noTarget
    ) {
        // Re-posts itself to the main looper when called from another thread, so finish() and the
        // follow-up checks always run on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dismissRemoteTargets(remoteSession, targets, index, noTarget);
                }
            });
            return;
        }
        // End of the list without success: an empty list reports "no_dismiss_target", otherwise
        // "dismiss_failed".
        if (targets == null || index >= targets.size()) {
            sendRemoteEvent(
                    remoteSession,
                    COMMAND_CLOSE_RESULT,
                    false,
                    noTarget ? "no_dismiss_target" : "dismiss_failed"
            );
            return;
        }
        final Activity activity = targets.get(index);
        // Targets that ActivityUtils reports as finishing or destroyed are skipped.
        if (ActivityUtils.isFinishingOrDestroyed(activity)) {
            dismissRemoteTargets(remoteSession, targets, index + 1, noTarget);
            return;
        }
        // An activity already finishing ends the walk with "already_dismissing" rather than trying
        // later targets.
        if (activity.isFinishing()) {
            sendRemoteEvent(remoteSession, COMMAND_CLOSE_RESULT, false, "already_dismissing");
            return;
        }
        try {
            // If finish() throws, "dismiss_failed" is sent at once and later targets are not
            // tried; with targets [A, B] and A throwing, B is never finished.
            activity.finish();
        } catch (Throwable e) {
            sendRemoteEvent(remoteSession, COMMAND_CLOSE_RESULT, false, "dismiss_failed");
            return;
        }
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Success is judged after the delay: finishing or destroyed reports closed=true,
                // otherwise the walk moves to the next target.
                if (ActivityUtils.isFinishingOrDestroyed(activity) || activity.isFinishing()) {
                    sendRemoteEvent(remoteSession, COMMAND_CLOSE_RESULT, true, "");
                } else {
                    dismissRemoteTargets(remoteSession, targets, index + 1, noTarget);
                }
            }
        }, DISMISS_CHECK_DELAY_MS);
    }

    final boolean isRemoteRewardActivity(Context context, Activity activity) {
        // True only when ActivityUtils does not report the activity as finishing or destroyed and
        // its decor view currently has window focus.
        return !ActivityUtils.isFinishingOrDestroyed(activity)
                && activity.getWindow() != null
                && activity.getWindow().getDecorView() != null
                && activity.getWindow().getDecorView().hasWindowFocus();
    }

    private void stopRemoteSession(String sessionId) {
        // Removal and stop go together; an unknown id is a no-op.
        RemoteSession remoteSession = remoteSessions.remove(sessionId);
        if (remoteSession != null && remoteSession.session != null) {
            remoteSession.session.stop();
        }
    }

    /**
     * 远端会话对象：仅在远端进程内创建。owner 端不创建此类，owner 只通过 ownerCallbacks 接事件。
     */
    public static final class RemoteSession {
        public final String sessionId;
        public final int ownerPid;
        /**
         * Set right after construction; the attach timeout treats null as nothing to stop.
         */
        public CapsuleSession session;
        /**
         * Last values copied by updateRemoteStats; they stay at their defaults until the first
         * shown, click or countdown event.
         */
        public long elapsedMs;
        public int pauseCount;
        public String activityName = "";

        public RemoteSession(String sessionId, int ownerPid) {
            this.sessionId = sessionId;
            this.ownerPid = ownerPid;
        }
    }

    private Context resolveContext(Context context) {
        // Prefers the application context, falls back to AppContextHolder.appContext, and returns
        // null when neither is available.
        Context candidate = context == null ? null : context.getApplicationContext();
        if (candidate == null) {
            candidate = AppContextHolder.appContext;
        }
        return candidate;
    }

    private String action(Context context) {
        // Example: package "com.example.game" gives the action
        // "com.example.game.tapad.reward_fallback_capsule", shared by all processes of the app.
        return context.getPackageName() + ACTION_SUFFIX;
    }

    private Intent baseIntent(Context context, String command, String sessionId) {
        Intent intent = new Intent(action(context));
        // 限定本应用包名，广播只投递给本应用内的接收方。
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_COMMAND, command);
        // Every outgoing broadcast carries the token and a session id; callers add their
        // command-specific extras on top.
        intent.putExtra(EXTRA_BRIDGE_TOKEN, bridgeToken(context));
        intent.putExtra(EXTRA_SESSION_ID, sessionId);
        intent.putExtra(EXTRA_OWNER_PID, Process.myPid());
        return intent;
    }

    private void send(Context context, Intent intent) {
        try {
            // Send failures are swallowed, so callers get no signal that a command or event was
            // lost.
            context.sendBroadcast(intent);
        } catch (Throwable e) {
        }
    }

    /**
     * Synchronized so concurrent callers in one process read or create a single token. When none
     * is stored, a random UUID is written to the named preferences file that other processes of
     * the app also open.
     */
    private synchronized String bridgeToken(Context context) {
        Context appContext = resolveContext(context);
        if (appContext == null) {
            return "";
        }
        SharedPreferences preferences = appContext.getSharedPreferences(
                PREFS_NAME,
                Context.MODE_PRIVATE
        );
        String token = preferences.getString(PREF_BRIDGE_TOKEN, "");
        if (!TextUtils.isEmpty(token)) {
            return token;
        }
        token = java.util.UUID.randomUUID().toString();
        // commit() writes synchronously; the new token is returned only when the write succeeded,
        // so a failed write leaves the next call to try again.
        return preferences.edit().putString(PREF_BRIDGE_TOKEN, token).commit() ? token : "";
    }

    private void sendRemoteEvent(
            RemoteSession remoteSession,
            String command,
            boolean closeResult,
            String errorCode
    ) {
        // Uses the application context from AppContextHolder, because listener callbacks have no
        // context at hand.
        Context context = resolveContext(null);
        if (context == null || remoteSession == null) {
            return;
        }
        Intent intent = baseIntent(context, command, remoteSession.sessionId);
        // Replaces the owner_pid that baseIntent set to this remote pid with the owner's pid from
        // the start command. Example: owner 1200, remote 1300: the event carries 1200, so only
        // process 1200 dispatches it.
        intent.putExtra(EXTRA_OWNER_PID, remoteSession.ownerPid);
        intent.putExtra(EXTRA_REMOTE_PID, Process.myPid());
        intent.putExtra(EXTRA_REMOTE_PROCESS, ProcessNameResolver.resolve(context));
        intent.putExtra(EXTRA_REMOTE_ACTIVITY, remoteSession.activityName);
        intent.putExtra(EXTRA_REMOTE_ELAPSED_MS, remoteSession.elapsedMs);
        intent.putExtra(EXTRA_REMOTE_PAUSE_COUNT, remoteSession.pauseCount);
        intent.putExtra(EXTRA_CLOSE_RESULT, closeResult);
        intent.putExtra(EXTRA_ERROR_CODE, errorCode == null ? "" : errorCode);
        send(context, intent);
    }

    private RemoteEvent remoteEventFrom(Intent intent) {
        // Missing extras fall back to pid -1 and zero elapsed time and pause count.
        return new RemoteEvent(
                intent.getIntExtra(EXTRA_REMOTE_PID, -1),
                intent.getStringExtra(EXTRA_REMOTE_PROCESS),
                intent.getStringExtra(EXTRA_REMOTE_ACTIVITY),
                intent.getLongExtra(EXTRA_REMOTE_ELAPSED_MS, 0),
                intent.getIntExtra(EXTRA_REMOTE_PAUSE_COUNT, 0)
        );
    }

    /**
     * Called synchronously from handleBroadcast in the owner process, on whatever thread that runs
     * on.
     */
    public interface OwnerCallback {
        void onShown(RemoteEvent event);

        void onCountdownComplete(RemoteEvent event);

        void onClick(RemoteEvent event);

        void onCloseResult(RemoteEvent event, boolean closed, String errorCode);
    }

    public static final class RemoteEvent {
        public final int remotePid;
        public final String remoteProcess;
        public final String remoteActivity;
        public final long elapsedMs;
        public final int pauseCount;

        public RemoteEvent(
                int remotePid,
                String remoteProcess,
                String remoteActivity,
                long elapsedMs,
                int pauseCount
        ) {
            this.remotePid = remotePid;
            // Null process and activity names are stored as empty strings, so callers need no null
            // checks.
            this.remoteProcess = remoteProcess == null ? "" : remoteProcess;
            this.remoteActivity = remoteActivity == null ? "" : remoteActivity;
            this.elapsedMs = elapsedMs;
            this.pauseCount = pauseCount;
        }
    }
}
