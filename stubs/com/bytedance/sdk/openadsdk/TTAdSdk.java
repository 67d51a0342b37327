// Stand-in for the outside ad-network SDK (com.bytedance.sdk.openadsdk), which no package registry
// serves; ad services are not rebuilt. Only what the project's adapters use is here.
// Entry point: init keeps the config, start answers on the main Looper.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class TTAdSdk {
    public interface Callback {
        void success();

        void fail(int code, String message);
    }

    // The adapter reads the app id back from a static TTAdConfig field of this class.
    private static TTAdConfig config;
    private static final TTAdManager manager = new TTAdManager();

    public static void init(Context context, TTAdConfig adConfig) {
        // The context is neither kept nor used here, while the SDK needs it to set itself up.
        config = adConfig;
    }

    public static void start(final Callback callback) {
        final TTAdConfig started = config;
        new Handler(Looper.getMainLooper()).post(() -> {
            // Start fails here only when init gave no config or an empty app id; the SDK can also
            // fail for other reasons.
            if (started == null || TextUtils.isEmpty(started.getAppId())) {
                callback.fail(TTAdNative.ERROR_BAD_REQUEST, "init with an app id must come before start");
            } else {
                callback.success();
            }
        });
    }

    public static TTAdManager getAdManager() {
        return manager;
    }

    public static void updateAdConfig(TTAdConfig update) {
        if (config != null && update != null) {
            config.data = update.data;
        }
    }
}
