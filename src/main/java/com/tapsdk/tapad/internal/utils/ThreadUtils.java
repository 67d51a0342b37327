package com.tapsdk.tapad.internal.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The ad SDK's worker pool and main-thread poster. The pool's queue is bounded: a task it cannot
 * take is refused, and the boolean methods then return false so the caller can report it.
 */
public final class ThreadUtils {

    private static final int QUEUE_CAPACITY = 256;
    private static final AtomicInteger THREAD_COUNT = new AtomicInteger();
    private static final ThreadFactory FACTORY = runnable -> {
        Thread thread = new Thread(runnable, "tapad-worker-" + THREAD_COUNT.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    };
    private static final ThreadPoolExecutor WORKERS = new ThreadPoolExecutor(4, 4, 30L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(QUEUE_CAPACITY), FACTORY);
    private static volatile Handler mainHandler;

    static {
        WORKERS.allowCoreThreadTimeOut(true);
    }

    private ThreadUtils() {
    }

    /** Runs the task on a worker; false if the pool refused it. */
    public static boolean tryExecute(Runnable task) {
        try {
            WORKERS.execute(task);
            return true;
        } catch (RejectedExecutionException e) {
            return false;
        }
    }

    // The callers name the same hand-off to a worker in several ways.
    public static boolean runInBackground(Runnable task) { return tryExecute(task); }

    public static boolean runOnBackground(Runnable task) { return tryExecute(task); }

    public static boolean runSafely(Runnable task) { return tryExecute(task); }

    public static boolean tryPost(Runnable task) { return tryExecute(task); }

    /** Runs the task on a worker; a refused task runs on the calling thread instead. */
    public static void execute(Runnable task) {
        if (!tryExecute(task)) {
            task.run();
        }
    }

    /** Runs the task on the main thread later, even when called there. */
    public static void post(Runnable task) {
        mainHandler().post(task);
    }

    /** Runs the task on the main thread: at once when called there, else posted. */
    public static void runOnMainThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler().post(task);
        }
    }

    private static Handler mainHandler() {
        Handler handler = mainHandler;
        if (handler == null) {
            synchronized (ThreadUtils.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
                handler = mainHandler;
            }
        }
        return handler;
    }
}
