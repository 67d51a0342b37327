/*
 * Turns screen broadcasts into foreground changes on AppLifecycleTracker by writing its screenOff
 * flag and calling dispatchForeground. SCREEN_ON only clears the flag. Foreground is dispatched on
 * USER_PRESENT, and only while the tracker still has live activities.
 */
package com.tapsdk.tapad.internal.platform;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Screen broadcasts for AppLifecycleTracker: screen off sends the app to the background, and an
 * unlock while an activity is still started brings it back.
 */
public final class ScreenStateReceiver extends BroadcastReceiver {
    public final AppLifecycleTracker tracker;

    public ScreenStateReceiver(AppLifecycleTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent, or an intent without an action, is ignored.
        String action = intent == null ? null : intent.getAction();
        if (action == null) {
            return;
        }
        switch (action) {
            case Intent.ACTION_SCREEN_OFF:
                // Set before the dispatch, so the background event carries screen_off true.
                tracker.screenOff = true;
                tracker.dispatchForeground(false);
                break;
            case Intent.ACTION_USER_PRESENT:
                tracker.screenOff = false;
                // With no live activity, the app stays in the background after unlock.
                if (!tracker.liveActivities.isEmpty()) {
                    tracker.dispatchForeground(true);
                }
                break;
            case Intent.ACTION_SCREEN_ON:
                // The keyguard may still cover the app; foreground waits for USER_PRESENT.
                tracker.screenOff = false;
                break;
            // Any other action the receiver gets changes nothing.
            default:
                break;
        }
    }
}
