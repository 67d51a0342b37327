/*
 * Listens to every Activity's lifecycle but acts only on destruction, passing the Activity to
 * TapTapADNManagerHolder.releaseAdNative; all other callbacks do nothing. It hears nothing until
 * it is registered on the Application.
 */
package com.tapsdk.tapad.lib_tapadadapter;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Disposes an Activity's TapAdNative as soon as the Activity is destroyed. */
final class ActivityCleanupCallbacks implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityDestroyed(Activity activity) {
        TapTapADNManagerHolder.releaseAdNative(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
