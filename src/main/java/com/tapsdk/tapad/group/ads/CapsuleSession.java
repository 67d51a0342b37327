/*
 * Drives a countdown capsule through activity lifecycle events. start registers this session for
 * the application's lifecycle callbacks, attaches a TextView to an activity's decor view and
 * starts a tick loop on the main looper. Each resume moves the capsule to the front activity and
 * restarts timing, and a pause of the attached activity banks the elapsed time and stops the loop.
 * Time is kept as banked elapsedMs plus the open interval since runningSince, where -1 means not
 * running. stop tears everything down once and notifies the SessionListener.
 */
package com.tapsdk.tapad.group.ads;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tapsdk.tapad.CapsuleConfig;
import com.tapsdk.tapad.internal.platform.AppLifecycleTracker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The reward fallback capsule: a small floating label on the resumed activity that counts down the
 * config's seconds while that activity is in front (it pauses, and counts a pause, when it is not)
 * and then offers the reward; a tap after the countdown is the capsule's click. It follows the user
 * from activity to activity and remembers each one it was shown on.
 */
public final class CapsuleSession implements Application.ActivityLifecycleCallbacks {

    public interface CapsuleSessionListener {
        void onShown(CapsuleSession session);

        void onClick(CapsuleSession session);

        void onCountdownComplete(CapsuleSession session);
    }

    /** Told when the session stops; the remote side's sessions pass one, the local side none. */
    public interface SessionListener {
        default void onStopped(CapsuleSession session) {
        }
    }

    /**
     * Refresh period of the label; completion is noticed at most this long after the count passes
     * the target.
     */
    private static final long TICK_MS = 200L;

    private final CapsuleConfig config;
    private final CapsuleSessionListener listener;
    private final SessionListener sessionListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** The activity the capsule is on, or was started for. */
    public WeakReference<Activity> activityRef;
    /** Every activity the capsule was shown on. */
    public final List<WeakReference<Activity>> activityRefs = new ArrayList<>();
    public Activity attachedActivity;
    public TextView attachedView;
    public int pauseCount;
    private long elapsedMs;
    /**
     * -1 while paused; otherwise the elapsedRealtime at which the current running interval began.
     */
    private long runningSince = -1L;
    /**
     * started and stopped make start and stop one-shot, shown limits onShown to the first attach,
     * and completed latches once the target is reached.
     */
    private boolean started, stopped, shown, completed;
    private Application application;

    public CapsuleSession(CapsuleConfig config, Activity activity, CapsuleSessionListener listener, SessionListener sessionListener) {
        this.config = config;
        this.listener = listener;
        this.sessionListener = sessionListener;
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * Finishing or destroyed activities are rejected, because a view added to their window would
     * never be seen.
     */
    public boolean isUsable(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /** Counted time; it grows only while the capsule is on a resumed activity. */
    public long getElapsedMs() {
        // Example: with 3000 ms banked and a running interval that began 1000 ms ago, this returns
        // 4000. elapsedRealtime is unaffected by wall-clock changes.
        return elapsedMs + (runningSince < 0 ? 0L : SystemClock.elapsedRealtime() - runningSince);
    }

    /** Shows the capsule on the given activity, or on the resumed one; a disabled config shows nothing. */
    public void start() {
        if (started || config == null || !config.enabled) {
            return;
        }
        started = true;
        Activity activity = activityRef.get();
        // Falls back to the resumed activity the tracker reports when the constructor's activity
        // is gone or closing.
        if (!isUsable(activity)) {
            activity = AppLifecycleTracker.instance.getCurrentActivity();
        }
        if (isUsable(activity)) {
            application = activity.getApplication();
            // Registering for the whole application lets any later resume reach onActivityResumed,
            // not only resumes of the starting activity.
            application.registerActivityLifecycleCallbacks(this);
            attach(activity);
            resume();
        }
    }

    public void stop() {
        if (stopped) {
            return;
        }
        stopped = true;
        // pause(false) banks the running time without counting it as a user pause.
        pause(false);
        // Clears pending ticks even when pause returned early because nothing was running.
        handler.removeCallbacksAndMessages(null);
        detach();
        if (application != null) {
            application.unregisterActivityLifecycleCallbacks(this);
        }
        if (sessionListener != null) {
            sessionListener.onStopped(this);
        }
    }

    private void attach(Activity activity) {
        // Resuming the same activity again keeps its existing view, so activityRefs gains no
        // entry.
        if (attachedActivity == activity) {
            return;
        }
        // The capsule lives on only one activity at a time, so moving it removes the old view
        // first.
        detach();
        TextView view = new TextView(activity);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        // Example: at a density of 3.0, pad is 30 px, giving 30 px horizontal and 15 px vertical
        // padding, a 60 px corner radius and a 240 px top margin.
        float density = activity.getResources().getDisplayMetrics().density;
        int pad = (int) (10 * density);
        view.setPadding(pad, pad / 2, pad, pad / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(20 * density);
        view.setBackground(background);
        // A tap counts only after the countdown has completed and before stop.
        view.setOnClickListener(v -> {
            if (completed && !stopped) {
                listener.onClick(this);
            }
        });
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        params.topMargin = (int) (80 * density);
        params.rightMargin = pad;
        ((ViewGroup) activity.getWindow().getDecorView()).addView(view, params);
        attachedActivity = activity;
        attachedView = view;
        activityRef = new WeakReference<>(activity);
        // An entry is appended on every move, so an activity that is returned to after another one
        // gets a second entry.
        activityRefs.add(new WeakReference<>(activity));
        refreshText();
        // onShown fires on the first attach only; later moves between activities stay silent.
        if (!shown) {
            shown = true;
            listener.onShown(this);
        }
    }

    private void detach() {
        // The view is removed only while it still has a ViewGroup parent, but both references are
        // cleared either way.
        if (attachedView != null && attachedView.getParent() instanceof ViewGroup) {
            ((ViewGroup) attachedView.getParent()).removeView(attachedView);
        }
        attachedView = null;
        attachedActivity = null;
    }

    private void resume() {
        // When already running or stopped, a second resume must neither reset runningSince nor
        // start a second tick loop.
        if (stopped || runningSince >= 0) {
            return;
        }
        runningSince = SystemClock.elapsedRealtime();
        // post is used instead of a direct call, so the first tick runs after the current
        // lifecycle callback has returned.
        handler.post(this::tick);
    }

    private void pause(boolean count) {
        if (runningSince < 0) {
            return;
        }
        // Banks the open interval, so getElapsedMs stays frozen until the next resume.
        elapsedMs += SystemClock.elapsedRealtime() - runningSince;
        runningSince = -1L;
        handler.removeCallbacksAndMessages(null);
        // Only real activity pauses are counted, and none once the countdown has completed.
        if (count && !completed) {
            pauseCount++;
        }
    }

    private void tick() {
        if (stopped || runningSince < 0) {
            return;
        }
        // Example: countdownSeconds of 15 gives a 15000 ms target; the first tick at which
        // getElapsedMs reaches 15000 latches completed and reports it once.
        if (!completed && getElapsedMs() >= (long) (config.countdownSeconds * 1000)) {
            completed = true;
            listener.onCountdownComplete(this);
        }
        refreshText();
        // The loop ends at completion and leaves the completed label in place.
        if (!completed) {
            handler.postDelayed(this::tick, TICK_MS);
        }
    }

    private void refreshText() {
        if (attachedView == null) {
            return;
        }
        // Remaining time is rounded up: 14001 ms shows 15 and 14000 shows 14. After completion the
        // completed label replaces the number.
        long leftMs = Math.max(0L, (long) (config.countdownSeconds * 1000) - getElapsedMs());
        attachedView.setText(completed ? "领取奖励" : ((leftMs + 999) / 1000) + "s 后可领取奖励");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Any resumed activity of the app takes the capsule, not only the one it started on.
        if (!stopped) {
            attach(activity);
            resume();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Pauses of other activities are ignored, so only the capsule's host stops the count.
        if (activity == attachedActivity) {
            pause(true);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only the view is dropped here; the time was already banked by the pause that comes
        // before destruction.
        if (activity == attachedActivity) {
            detach();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
