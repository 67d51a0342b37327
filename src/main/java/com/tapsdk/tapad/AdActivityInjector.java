/*
 * The one static entry point sits in the nested holder and sets window flags and system UI
 * visibility on an ad activity, so it must run once the activity has a window.
 */
package com.tapsdk.tapad;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Prepares an ad activity's window before its content is set: full screen, kept on, with the
 * system bars hidden (they come back on a swipe and hide again).
 */
public final class AdActivityInjector {

    private AdActivityInjector() {
    }

    public static final class AdActivityInjectorHolder {

        private AdActivityInjectorHolder() {
        }

        public static void inject(Activity activity) {
            Window window = activity.getWindow();
            // An activity with no window yet gets nothing applied, and the call does nothing.
            if (window == null) {
                return;
            }
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                    | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // IMMERSIVE_STICKY shows the bars only briefly after a swipe, and the LAYOUT flags lay
            // content out as if the bars were absent, so the content does not jump when they
            // appear.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }
}
