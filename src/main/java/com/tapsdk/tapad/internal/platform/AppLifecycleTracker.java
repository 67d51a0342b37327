/*
 * Tracks whether the app has any started Activity and turns that into foreground and background
 * transitions, reporting each transition and other lifecycle facts as numbered events. register
 * hooks the Activity callbacks and a screen-state receiver once per process and seeds foreground
 * state from the current top Activity. Started and resumed Activities force foreground, while the
 * last stop schedules a delayed background check that a new start cancels. Every event goes
 * through postEvent, which hands reportEvent to a worker thread where the core is called and any
 * returned events are forwarded.
 */
package com.tapsdk.tapad.internal.platform;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tapsdk.tapad.group.PoolShellRegistry;
import com.tapsdk.tapad.internal.observability.TelemetryReporter;
import com.tapsdk.tapad.internal.runtime.ApiResult;
import com.tapsdk.tapad.internal.runtime.AssignmentEventReporter;
import com.tapsdk.tapad.internal.runtime.CoreBridge;
import com.tapsdk.tapad.internal.runtime.DirichletRuntime;
import com.tapsdk.tapad.internal.utils.ActivityUtils;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Tracks foreground/background transitions of the application through Activity lifecycle
 * callbacks and screen broadcasts, and reports lifecycle and ad tracking events.
 */
public final class AppLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    public static final AppLifecycleTracker instance = new AppLifecycleTracker();

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final AtomicBoolean registered = new AtomicBoolean();
    public final AtomicBoolean foreground = new AtomicBoolean();
    public final CopyOnWriteArrayList<LifecycleListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Backed by a WeakHashMap, so an Activity that is collected without a stop callback drops out;
     * the set is not synchronized and is only touched from lifecycle callbacks and from register,
     * which both run on the main thread.
     */
    public final Set<Activity> liveActivities =
            Collections.newSetFromMap(new WeakHashMap<Activity, Boolean>());
    public Application application;
    public ScreenStateReceiver screenReceiver;
    /**
     * Volatile so that reads off the main thread see the latest reference written by the
     * callbacks.
     */
    public volatile WeakReference<Activity> currentActivity = new WeakReference<>(null);
    /**
     * Holds the one queued background check; it is replaced by scheduleBackgroundCheck and cleared
     * when it runs or is cancelled.
     */
    public Runnable pendingBackground;
    public boolean screenOff;
    /** Foreground time of the periods that have ended, and the start of the running one (-1 in background). */
    private long foregroundMillis;
    /**
     * -1 means no foreground period is running; both time fields are guarded by the instance lock.
     */
    private long foregroundSince = -1L;

    public void register(Context context) {
        Context app = context == null ? null : context.getApplicationContext();
        // Registration has to run on the main thread, so a call from another thread re-posts
        // itself with the application context; a null context skips the post and reaches the early
        // return below.
        if (app != null && Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(() -> register(app));
            return;
        }
        // The flag is set before any registration work, so a second call returns here even if the
        // receiver failed below, and the callbacks are never registered twice.
        if (!(app instanceof Application)
                || !registered.compareAndSet(false, true)) {
            return;
        }
        this.application = (Application) app;
        this.application.registerActivityLifecycleCallbacks(this);
        screenReceiver = new ScreenStateReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        try {
            // On API 33 and above the receiver is registered as not exported; older levels use the
            // two-argument overload.
            if (Build.VERSION.SDK_INT >= 33) {
                app.registerReceiver(screenReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                app.registerReceiver(screenReceiver, filter);
            }
        } catch (Throwable error) {
            // The screen broadcast is optional; Activity callbacks still drive foreground state.
            screenReceiver = null;
            error.getMessage();
        }

        // If an Activity is already available at registration, treat the app as foreground.
        Activity current = ActivityUtils.getTopActivity();
        // Callbacks registered after an Activity has already started never see its
        // onActivityStarted, so without this seeding the app would look backgrounded until the
        // next start; adding it to liveActivities lets its later stop trigger the background
        // check.
        if (!ActivityUtils.isUnavailable(current)) {
            currentActivity = new WeakReference<>(current);
            liveActivities.add(current);
            dispatchForeground(true);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Creation only reports event 1 and does not change foreground state.
        postEvent(1, null);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Cleared before dispatchForeground builds its payload, so the foreground event reports
        // the screen as on.
        screenOff = false;
        currentActivity = new WeakReference<Activity>(activity);
        liveActivities.add(activity);
        // A stop followed by a start within 700 ms removes the queued check, so no background and
        // foreground pair is reported for it.
        cancelPendingBackground();
        dispatchForeground(true);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = new WeakReference<Activity>(activity);
        cancelPendingBackground();
        postEvent(1, null);
        // If onActivityStarted already made the transition, the compare-and-set in
        // dispatchForeground turns this into a no-op for both state and events.
        dispatchForeground(true);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        liveActivities.remove(activity);
        // Only the last remaining started Activity schedules the check; stops of other Activities
        // leave foreground untouched.
        if (liveActivities.isEmpty()) {
            scheduleBackgroundCheck();
        }
    }

    /**
     * Reports background only if no Activity has been started again within 700 ms.
     */
    public void scheduleBackgroundCheck() {
        // Any earlier check is removed first, so at most one is ever queued.
        cancelPendingBackground();
        pendingBackground = () -> {
            pendingBackground = null;
            // Rechecked when the delay ends, so a set that was refilled in the meantime keeps the
            // app in foreground.
            if (liveActivities.isEmpty()) {
                dispatchForeground(false);
            }
        };
        mainHandler.postDelayed(pendingBackground, 700);
    }

    private void cancelPendingBackground() {
        if (pendingBackground != null) {
            mainHandler.removeCallbacks(pendingBackground);
            pendingBackground = null;
        }
    }

    /**
     * Only an actual transition reports an event and invokes listeners.
     */
    public void dispatchForeground(boolean value) {
        // Only the call that actually flips the flag continues; for two dispatchForeground(true)
        // calls in a row, the first flips false to true and reports event 2, and the second fails
        // the compare-and-set and does nothing.
        if (foreground.compareAndSet(!value, value)) {
            synchronized (this) {
                long now = SystemClock.elapsedRealtime();
                if (value) {
                    foregroundSince = now;
                } else if (foregroundSince >= 0) {
                    // Example: entering at elapsed 10000 and leaving at 13500 adds 3500 ms; the >=
                    // 0 guard skips the addition when no start time was recorded.
                    foregroundMillis += now - foregroundSince;
                    foregroundSince = -1L;
                }
            }
            JSONObject payload = new JSONObject();
            try {
                payload.put("elapsed_realtime_ms", SystemClock.elapsedRealtime());
                payload.put("event_time_ms", System.currentTimeMillis());
                payload.put("screen_off", screenOff);
                Activity activity = getCurrentActivity();
                payload.put("activity_name", activity == null ? "unknown" : activity.getClass().getName());
                Context app = application;
                payload.put("package_name", app == null ? "" : app.getPackageName());
            } catch (Throwable ignore) {
            }
            // Event 2 is sent for entering foreground and 3 for leaving; the payload is built best
            // effort, so a JSON failure sends only the fields already set.
            postEvent(value ? 2 : 3, payload);
            for (LifecycleListener listener : listeners) {
                try {
                    ((PoolShellRegistry) listener).notifyShellsVisibility(value);
                } catch (Throwable error) {
                    error.getMessage();
                }
            }
        }
    }

    /** Time the app has spent in the foreground since registration, a clock that stops in background. */
    public synchronized long getForegroundElapsedTimeMillis() {
        // The running period is added only while in foreground; for example, 3500 ms banked,
        // foreground since 20000 and now 21000 gives 4500.
        return foregroundMillis + (foregroundSince < 0 ? 0L : SystemClock.elapsedRealtime() - foregroundSince);
    }

    public void reportAdTrack(int eventType, String requestId, String trackId, String landingUrl,
                              boolean trackLanding, long dwellMs) {
        JSONObject payload = new JSONObject();
        try {
            // Null identifiers become empty strings and a negative dwell is clamped to 0, so every
            // key is present in the event.
            payload.put("request_id", requestId == null ? "" : requestId);
            payload.put("track_id", trackId == null ? "" : trackId);
            payload.put("landing_url", landingUrl == null ? "" : landingUrl);
            payload.put("track_landing", trackLanding);
            payload.put("duration_ms", Math.max(0L, dwellMs));
        } catch (Throwable ignore) {
        }
        postEvent(eventType, payload);
    }

    public void postEvent(int eventCode, JSONObject payload) {
        // Runs the core call on the runtime's worker thread so main-thread callbacks never wait
        // for it; the payload object itself is handed over.
        DirichletRuntime.getInstance().postToWorker(() -> reportEvent(eventCode, payload));
    }

    public static JSONObject reportEvent(int eventCode, JSONObject payload) {
        try {
            // fact_code and product_id are written into the given payload object, so the caller's
            // JSON is modified.
            if (payload == null) payload = new JSONObject();
            payload.put("fact_code", eventCode);
            payload.put("product_id", 2);
            ApiResult result = CoreBridge.callCore(16, payload);
            // The body is returned only when the result code is positive and a body exists; any
            // other result, or any exception on the way, yields null.
            if (result.code > 0 && result.body != null) {
                JSONArray telemetryEvents = result.body.optJSONArray("events");
                if (telemetryEvents != null && telemetryEvents.length() != 0) {
                    // Returned events go to the assignment reporter when it is set up, otherwise to telemetry.
                    if (AssignmentEventReporter.envelopeValidator != null) {
                        for (int i = 0; i < telemetryEvents.length(); i++) {
                            AssignmentEventReporter.reportAssignmentEvent(telemetryEvents.optJSONObject(i));
                        }
                    } else if (telemetryEvents.length() != 0) {
                        for (int i = 0; i < telemetryEvents.length(); i++) {
                            TelemetryReporter.handleRemoteEvent(telemetryEvents.optJSONObject(i));
                        }
                    }
                }
                return result.body;
            }
        } catch (Throwable ignore) {
        }
        return null;
    }

    /**
     * Returns the last known Activity if it is still usable, otherwise the current top Activity.
     */
    public Activity getCurrentActivity() {
        // A still-usable cached Activity wins; otherwise the top Activity is looked up and cached
        // for the next call.
        Activity candidate = currentActivity.get();
        if (!ActivityUtils.isUnavailable(candidate)) {
            return candidate;
        }
        Activity live = ActivityUtils.getTopActivity();
        if (!ActivityUtils.isUnavailable(live)) {
            currentActivity = new WeakReference<>(live);
            return live;
        }
        return null;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        liveActivities.remove(activity);
        // The reference is cleared only when it points at the destroyed Activity, so a newer
        // current Activity is kept.
        if (currentActivity.get() == activity) {
            currentActivity = new WeakReference<>(null);
        }
    }
}
