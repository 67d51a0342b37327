/*
 * Colours an activity window's system bars and background, and sets their visibility. It uses
 * WindowInsetsController on API 30+ and system UI visibility flags on older releases, and leaves
 * the bar colours alone before API 21. isLight chooses the icon contrast for a bar colour, and
 * hideSystemBars delegates to WindowUtils. Each method reads the window afresh and returns quietly
 * when the activity has none.
 */
package com.tapsdk.tapad.internal.runtime.plugin.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

/**
 * Window looks for the activities that host an ad surface. A style is an ARGB colour (0 is
 * transparent, the default of a slot without settings): bar styles colour the status and
 * navigation bars and pick dark or light bar icons to stay readable on them; a window style
 * colours the window background behind the content.
 */
public final class WindowStyler {

    private WindowStyler() {
    }

    public static void applyBarStyle(Activity activity, int style) {
        Window window = activity.getWindow();
        // Bar colours need API 21; below it the method does nothing, not even the icon flags.
        if (window == null || Build.VERSION.SDK_INT < 21) return;
        window.setStatusBarColor(style);
        window.setNavigationBarColor(style);
        boolean lightBars = isLight(style);
        if (Build.VERSION.SDK_INT >= 30) {
            WindowInsetsController controller = window.getDecorView().getWindowInsetsController();
            if (controller == null) return;
            // The mask names both appearance bits, so passing 0 as the value clears them and dark
            // colours get light icons.
            int mask = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                    | WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS;
            controller.setSystemBarsAppearance(lightBars ? mask : 0, mask);
        } else if (Build.VERSION.SDK_INT >= 23) {
            View decor = window.getDecorView();
            // Light navigation bar icons exist only from API 26, so on API 23 to 25 only the
            // status bar icons switch.
            int flags = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    | (Build.VERSION.SDK_INT >= 26 ? View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR : 0);
            int visibility = decor.getSystemUiVisibility();
            // Other visibility bits already on the decor are kept; only the light-bar bits are set
            // or cleared.
            decor.setSystemUiVisibility(lightBars ? visibility | flags : visibility & ~flags);
        }
    }

    /**
     * The translucent landscape host: the navigation bar would sit over the side of the ad, so it
     * is hidden (back on a swipe) and only the status bar takes the style.
     */
    public static void applyLandscapeBarStyle(Activity activity, int style) {
        // Both bars are coloured first and the navigation bar is hidden afterwards, so its colour
        // shows only while it is swiped back in.
        applyBarStyle(activity, style);
        Window window = activity.getWindow();
        if (window == null) return;
        if (Build.VERSION.SDK_INT >= 30) {
            WindowInsetsController controller = window.getDecorView().getWindowInsetsController();
            if (controller == null) return;
            controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            controller.hide(WindowInsets.Type.navigationBars());
        } else {
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    public static void applyWindowStyle(Activity activity, int style) {
        Window window = activity.getWindow();
        if (window == null) return;
        window.setBackgroundDrawable(new ColorDrawable(style));
    }

    public static void hideSystemBars(Activity activity) {
        Window window = activity.getWindow();
        if (window == null) return;
        if (Build.VERSION.SDK_INT >= 30) {
            WindowUtils.applyModern(window, true);
        } else {
            WindowUtils.applyLegacy(window, true);
        }
    }

    /** Light colours (and transparency, over the white default) take dark icons. */
    public static boolean isLight(int color) {
        // Mostly transparent colours (alpha under 128) count as light, so the default style 0 gets
        // dark icons.
        if (Color.alpha(color) < 128) return true;
        // Weighted luma on 0..255 channels: pure red gives about 76, which is dark and gets light
        // icons; pure yellow gives about 226, which is light and gets dark icons.
        double luminance = 0.299 * Color.red(color) + 0.587 * Color.green(color)
                + 0.114 * Color.blue(color);
        return luminance >= 160;
    }
}
