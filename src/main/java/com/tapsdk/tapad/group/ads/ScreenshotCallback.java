/*
 * Turns one screenshot result into exactly one DIRICHLET_ON_SHOW_SCREENSHOT status event.
 * onSuccess encodes the bitmap with DirichletAdListener.compressBitmapToWebp and adds image fields
 * to the base log map built by the task's owner. onError sends the same event with the error code
 * and message. Both paths record the delay since startTime.
 */
package com.tapsdk.tapad.group.ads;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Base64;
import android.view.View;

import com.tapsdk.tapad.group.tracking.DirichletActivityScreenshot;
import com.tapsdk.tapad.group.tracking.SdkStatusEvent;
import com.tapsdk.tapad.group.tracking.TrackingManager;

import java.util.Map;

/**
 * Reports the screenshot a ScreenshotTask took after an older-path ad showed: the WebP image in
 * Base64 with its size and the time the capture took, or the capture's error.
 */
public final class ScreenshotCallback implements DirichletActivityScreenshot.ScreenshotCallback {

    private final ScreenshotTask task;
    private final Activity activity;
    private final View view;
    private final long startTime;

    public ScreenshotCallback(ScreenshotTask task, Activity activity, View view, long startTime) {
        this.task = task;
        this.activity = activity;
        this.view = view;
        this.startTime = startTime;
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        byte[] bytes = DirichletAdListener.compressBitmapToWebp(bitmap);
        if (bytes == null) {
            // An encoding failure goes through onError with code 3, so it still produces a single
            // event.
            onError(3, "Screenshot encode failed.");
            return;
        }
        String base64 = Base64.encodeToString(bytes, Base64.NO_WRAP);
        // Code 0 with an empty message marks success in the shared status map.
        Map<String, Object> map = task.owner.getStatusLogMap(task.ad, 0, "", activity, view);
        map.put("ss_base64", base64);
        map.put("width", bitmap.getWidth());
        map.put("height", bitmap.getHeight());
        // ss_size counts Base64 characters, about four thirds of the WebP byte count, not the
        // bitmap's pixel bytes.
        map.put("ss_size", base64.length());
        // The delay is clamped at 0, so a wall clock moved back during capture never yields a
        // negative value.
        map.put("delay", Math.max(0L, System.currentTimeMillis() - startTime));
        TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_ON_SHOW_SCREENSHOT, map);
    }

    @Override
    public void onError(int errorCode, String message) {
        Map<String, Object> map = task.owner.getStatusLogMap(task.ad, errorCode, message, activity, view);
        map.put("delay", Math.max(0L, System.currentTimeMillis() - startTime));
        TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_ON_SHOW_SCREENSHOT, map);
    }
}
