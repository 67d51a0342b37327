// Stand-in for the outside ad-network SDK (com.bytedance.sdk.openadsdk), which no package registry
// serves; ad services are not rebuilt. Only what the project's adapters use is here.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    // The version the adapter is pinned to (TapCSJManagerHolder.SUPPORTED_CSJ_VERSION).
    private static final String SDK_VERSION = "7.8.1.5";

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    public String getSDKVersion() {
        return SDK_VERSION;
    }
}
