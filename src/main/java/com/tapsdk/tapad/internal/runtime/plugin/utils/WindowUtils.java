/*
 * Toggles full screen for a window by hiding or showing both the status and navigation bars.
 * Callers pick applyModern on API 30+ and applyLegacy otherwise, as WindowStyler.hideSystemBars
 * does.
 */
package com.tapsdk.tapad.internal.runtime.plugin.utils;

import android.annotation.TargetApi;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

/**
 * Hides or shows a window's system bars: applyModern through the insets controller (API 30+),
 * applyLegacy through the system UI flags. Hidden bars come back transiently on a swipe.
 */
public final class WindowUtils {

    private WindowUtils() {
    }

    @TargetApi(30)
    public static void applyModern(Window window, boolean hideBars) {
        WindowInsetsController controller = window.getInsetsController();
        // A window without an insets controller is left as it is.
        if (controller == null) return;
        int types = WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars();
        if (hideBars) {
            // The behaviour is set before hide() so that a swipe shows the bars only temporarily.
            controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            controller.hide(types);
        } else {
            controller.show(types);
        }
    }

    public static void applyLegacy(Window window, boolean hideBars) {
        View decor = window.getDecorView();
        // The layout flags stay on in both cases, so content keeps its full-screen layout and does
        // not jump when the bars appear or vanish.
        int layout = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        // This replaces the whole visibility value, so any flag set earlier, such as a light
        // status bar, is cleared.
        decor.setSystemUiVisibility(hideBars
                ? layout | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                : layout);
    }
}
