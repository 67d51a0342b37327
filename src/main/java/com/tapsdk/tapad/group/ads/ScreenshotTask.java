/*
 * Runs on a background thread after the delay that DirichletAdListener.onShow schedules, and takes
 * a screenshot of the current foreground activity for the ad that was shown. It first checks the
 * owner's isClose and isDestroy flags. If the activity is missing, finishing or destroyed, it
 * reports DIRICHLET_ON_SHOW_SCREENSHOT with code 1. Otherwise it hands the activity, the view and
 * the start time to DirichletActivityScreenshot.capture through a ScreenshotCallback that holds
 * this task.
 */
package com.tapsdk.tapad.group.ads;

import android.app.Activity;
import android.view.View;

import com.tapsdk.tapad.group.tracking.DirichletActivityScreenshot;
import com.tapsdk.tapad.group.tracking.SdkStatusEvent;
import com.tapsdk.tapad.group.tracking.TrackingManager;
import com.tapsdk.tapad.internal.utils.ActivityUtils;
import com.tapsdk.tapad.internal.platform.AppLifecycleTracker;

import java.util.Map;

public final class ScreenshotTask implements Runnable {
    public final DirichletAdListener owner;
    public final DirichletAd ad;
    public final View view;

    public ScreenshotTask(DirichletAdListener owner, DirichletAd ad, View view) {
        this.owner = owner;
        this.ad = ad;
        this.view = view;
    }

    @Override
    public final void run() {
        // Checked again here because the ad may have closed or been destroyed while the task was
        // waiting.
        if (owner.isClose || owner.isDestroy) {
            return;
        }

        Activity focusActivity = AppLifecycleTracker.instance
                .getCurrentActivity();
        if (ActivityUtils.isFinishingOrDestroyed(focusActivity)) {
            Map<String, Object> map = owner
                    .getStatusLogMap(ad, 1, "Activity is null or destroyed.", focusActivity, view);
            TrackingManager.getInstance()
                    .reportStatusEvent(SdkStatusEvent.DIRICHLET_ON_SHOW_SCREENSHOT, map);
            return;
        }

        View targetView = view;
        long screenshotStartTime = System.currentTimeMillis();

        // 开始截屏
        DirichletActivityScreenshot.capture(focusActivity, new ScreenshotCallback(
                this,
                focusActivity,
                targetView,
                screenshotStartTime
        ));
    }
}
