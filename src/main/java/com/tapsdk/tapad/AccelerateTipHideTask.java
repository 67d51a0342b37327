/*
 * Runs on the Timer's thread and posts the hide to the UI thread, where views may be touched; the
 * activity is held strongly until the task runs.
 */
package com.tapsdk.tapad;

import android.app.Activity;
import android.view.View;

import java.util.TimerTask;

/**
 * Hides the "countdown sped up" tip of a reward screen; scheduled on a Timer once the tip shows.
 */
public final class AccelerateTipHideTask extends TimerTask {

    private final Activity activity;

    public AccelerateTipHideTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(() -> {
            // The screen may have closed before the timer fired, and then there is nothing to
            // hide.
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            View tip = activity.findViewById(R.id.tapad_accelerate_tip);
            if (tip != null) {
                tip.setVisibility(View.GONE);
            }
        });
    }
}
