// Stand-in for the outside ad-network SDK (com.qq.e), which no package registry serves; ad
// services are not rebuilt. Only what the project's adapters use is here.
// Entry point: initWithoutStart keeps the app id, start answers on the main Looper.
package com.qq.e.comm.managers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class GDTAdSdk {
    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }

    private static final class Manager implements IGDTAdManager {
        // The adapter reads the app id back from this field.
        private final String appId;

        Manager(String appId) {
            this.appId = appId;
        }
    }

    private static Manager manager;

    public static void initWithoutStart(Context context, String appId) {
        manager = new Manager(appId);
    }

    /**
     * Only checks that an app id was given and sets nothing up, unlike the real SDK's start.
     */
    public static void start(final OnStartListener listener) {
        final Manager started = manager;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (started == null || TextUtils.isEmpty(started.appId)) {
                listener.onStartFailed(new IllegalStateException("initWithoutStart with an app id must come before start"));
            } else {
                listener.onStartSuccess();
            }
        });
    }

    /** Null before initWithoutStart. */
    public static IGDTAdManager getGDTAdManger() {
        return manager;
    }
}
