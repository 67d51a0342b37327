/*
 * Holds a Handler bound to the main looper, for posting work to the UI thread.
 */
package com.tapsdk.tapad.group.ads;

import android.os.Handler;
import android.os.Looper;

public final class MainHandlerHolder {
    // 主线程 Handler
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
}
