package com.tapsdk.tapad.internal.runtime;

import android.app.Activity;
import android.view.View;
import android.view.Window;

/**
 * Visibility flags that show admission and the core's present calls receive: bit 1 means the ad
 * host can be seen, bit 2 means its window has input focus.
 */
public final class WindowVisibility {

    public static final int VISIBLE = 1;
    public static final int FOCUSED = 2;

    private WindowVisibility() {
    }

    public static int visibilityFlags(boolean visible, boolean focused) {
        return (visible ? VISIBLE : 0) | (focused ? FOCUSED : 0);
    }

    /**
     * An activity counts as visible while it is neither finishing nor destroyed; its focus is
     * read only when checkFocus is set.
     */
    public static int activityVisibilityFlags(Activity activity, boolean checkFocus) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return 0;
        }
        Window window = activity.getWindow();
        boolean focused = checkFocus && window != null && window.getDecorView().hasWindowFocus();
        return visibilityFlags(true, focused);
    }

    public static int viewVisibilityFlags(View view) {
        if (view == null) {
            return 0;
        }
        return visibilityFlags(view.isAttachedToWindow() && view.isShown(), view.hasWindowFocus());
    }
}
