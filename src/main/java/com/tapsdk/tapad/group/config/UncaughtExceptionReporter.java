/*
 * Reports any uncaught throwable as a thread pool exception status event, carrying the same three
 * keys the thread factory's wrapper sends.
 */
package com.tapsdk.tapad.group.config;

import com.tapsdk.tapad.group.tracking.SdkStatusEvent;
import com.tapsdk.tapad.group.tracking.TrackingManager;
import com.tapsdk.tapad.ThrowableUtil;

import java.util.HashMap;

public final class UncaughtExceptionReporter implements Thread.UncaughtExceptionHandler {

    @Override
    public final void uncaughtException(Thread t, Throwable e) {
        HashMap<String, Object> paramMap = new HashMap<>();
        // getMessage may return null, and HashMap accepts null as a value.
        paramMap.put("error_msg", e.getMessage());
        paramMap.put("error_stack_trace", ThrowableUtil.toStackTraceString(e));
        paramMap.put("thread_name", t.getName());
        TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_THREAD_POOL_EXCEPTION, paramMap);
    }
}
