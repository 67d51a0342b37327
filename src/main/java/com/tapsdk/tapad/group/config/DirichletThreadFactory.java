/*
 * Creates the named, non-daemon, normal-priority threads that run SDK tasks. Each task is wrapped
 * so that any throwable is printed and reported as a thread pool exception event, and an uncaught
 * exception reporter stands behind the wrapper.
 */
package com.tapsdk.tapad.group.config;

import com.tapsdk.tapad.group.tracking.SdkStatusEvent;
import com.tapsdk.tapad.group.tracking.TrackingManager;
import com.tapsdk.tapad.ThrowableUtil;

import java.util.HashMap;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

// 自定义线程
public class DirichletThreadFactory implements ThreadFactory {

    private final String tag;
    /**
     * Starts at 1 and is atomic, so concurrent newThread calls name threads tag_1, tag_2 and so on
     * with no repeats.
     */
    private final AtomicInteger threadNumber = new AtomicInteger(1);

    public DirichletThreadFactory(String tag) {
        this.tag = tag;
    }

    @Override
    public Thread newThread(Runnable r) {
        // Any Throwable from the task is caught, printed and reported with its message, stack
        // trace and thread name, so the thread ends normally instead of through the uncaught
        // handler.
        Thread t = new Thread(() -> {
            try {
                r.run();
            } catch (Throwable exception) {
                exception.printStackTrace();

                HashMap<String, Object> paramMap = new HashMap<>();
                paramMap.put(
                    "error_msg",
                    exception.getMessage()
                );
                paramMap.put(
                    "error_stack_trace",
                    ThrowableUtil.toStackTraceString(exception)
                );
                paramMap.put(
                    "thread_name",
                    Thread.currentThread().getName()
                );

                TrackingManager.getInstance().reportStatusEvent(
                    SdkStatusEvent.DIRICHLET_THREAD_POOL_EXCEPTION,
                    paramMap
                );
            }
        }, tag + "_" + threadNumber.getAndIncrement());
        // A new thread inherits its priority and daemon status from the thread creating it; both
        // are reset so these threads run at normal priority and are not daemons.
        if (t.getPriority() != Thread.NORM_PRIORITY)
            t.setPriority(Thread.NORM_PRIORITY);
        if (t.isDaemon()) {
            t.setDaemon(false);
        }
        // Only reached by throwables that escape the wrapper itself, such as one thrown while the
        // failure is being reported.
        t.setUncaughtExceptionHandler(new UncaughtExceptionReporter());
        return t;
    }
}
