/*
 * Drives the bar with two runnables posted on the view's own queue. scheduleShow, start and
 * slideOut cancel both before acting, so repeated calls restart the timing instead of stacking.
 * Slides animate translationY over 300 ms between just above the top edge and zero, and the end of
 * a slide out sets GONE. Detaching from the window cancels everything through release.
 */
package com.tapsdk.tapad.internal.reward.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.tapsdk.tapad.NotificationConfig;

/**
 * The notification bar at the top of a reward screen. It stays hidden until {@link #scheduleShow}
 * slides it in after the configured delay, hides it again after the configured duration, and
 * forwards a tap on it to {@link #clickListener} (then hides itself).
 */
public class NotificationFrameLayout extends FrameLayout {

    public interface OnNotificationClickListener {
        void onNotificationClick();
    }

    public NotificationConfig config;
    public OnNotificationClickListener clickListener;

    private final Runnable showTask = this::slideIn;
    private final Runnable hideTask = this::slideOut;

    public NotificationFrameLayout(Context context) {
        super(context);
        init();
    }

    public NotificationFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NotificationFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The field is read once into a local, so the check and the call use the same listener;
        // the bar slides out whatever the listener did.
        setOnClickListener(v -> {
            OnNotificationClickListener listener = clickListener;
            if (listener != null) {
                listener.onNotificationClick();
            }
            slideOut();
        });
    }

    /** Shows the bar after the configured delay (at once without a config). */
    public void scheduleShow() {
        // Cancelling both first means a second call restarts the delay and drops a hide still
        // pending from an earlier show.
        removeCallbacks(showTask);
        removeCallbacks(hideTask);
        long delay = config == null ? 0L : config.showDelayMs;
        postDelayed(showTask, delay);
    }

    /** Same as {@link #scheduleShow}. */
    public void start() {
        scheduleShow();
    }

    /** Stops pending show and hide steps and any running animation; the bar stays as it is. */
    public void release() {
        removeCallbacks(showTask);
        removeCallbacks(hideTask);
        animate().cancel();
    }

    private void slideIn() {
        setVisibility(View.VISIBLE);
        // The height is known only after layout; until then the bar just appears.
        float from = getHeight() > 0 ? -(getHeight() + getTop()) : 0f;
        setTranslationY(from);
        animate().translationY(0f).setDuration(300L).start();
        // No config, or a duration of zero or less, leaves the bar up until it is tapped.
        if (config != null && config.durationMs > 0L) {
            postDelayed(hideTask, config.durationMs);
        }
    }

    private void slideOut() {
        removeCallbacks(showTask);
        removeCallbacks(hideTask);
        // An already hidden bar is not animated again, though the pending tasks above are still
        // cancelled.
        if (getVisibility() != View.VISIBLE) {
            return;
        }
        animate().translationY(-(getHeight() + getTop())).setDuration(300L)
                .withEndAction(() -> setVisibility(View.GONE)).start();
    }

    @Override
    protected void onDetachedFromWindow() {
        release();
        super.onDetachedFromWindow();
    }
}
