/*
 * Starts one background-priority HandlerThread when the class loads and exposes a Handler bound to
 * its looper.
 */
package com.tapsdk.tapad.group;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

public abstract class SchedulerHandler {
    public static final Handler handler;

    static {
        HandlerThread handlerThread = new HandlerThread("dirichlet_scheduler", Process.THREAD_PRIORITY_BACKGROUND);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }
}
