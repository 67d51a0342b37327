/*
 * Provides two shared static executors for background work. syncExecute and syncExecuteWithResult
 * use a pool with at most one worker and an unbounded queue, so their tasks run one at a time in
 * the order queued. asyncExecute uses a separate scheduled pool with one core thread, either right
 * away or after a delay. A delayed task that the scheduler refuses is logged and reported as a
 * status event instead of being run.
 */
package com.tapsdk.tapad.group.config;

import android.os.SystemClock;
import android.support.annotation.Keep;

import com.tapsdk.tapad.ThrowableUtil;
import com.tapsdk.tapad.group.tracking.SdkStatusEvent;
import com.tapsdk.tapad.group.tracking.TrackingManager;

import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * <p>说明：线程管理器</p>
 */
public class ThreadManager {

    /**
     * Core size 0 with a keep-alive of 0 lets the single worker exit as soon as the queue drains;
     * a new worker starts for the next task. Tasks the pool rejects run on the calling thread.
     */
    private static final ExecutorService SIGNAL = new ThreadPoolExecutor(0,
            1,
            0L,
            TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<Runnable>(),
            new DirichletThreadFactory("dirichlet_cmn_single"),
            new ThreadPoolExecutor.CallerRunsPolicy()
    );

    /**
     * The delayed asyncExecute uses schedule(), so the delay is not spent holding a worker; the
     * task still checks the remaining time before running.
     */
    private static final ScheduledExecutorService UNLIMITED = Executors.newScheduledThreadPool(
            1,
            new DirichletThreadFactory("dirichlet_cmn_scheduled")
    );

    public static void asyncExecute(Runnable runnable) {
        UNLIMITED.execute(runnable);
    }

    public static void asyncExecute(final Runnable runnable, final long delayMillis) {
        try {
            UNLIMITED.schedule(new Runnable() {
                // 延迟任务开始时间（使用实时时钟, 系统重启计数归零）
                private final long mStartMillis = SystemClock.elapsedRealtime();

                @Override
                public final void run() {
                    // 检查是否超时
                    while (SystemClock.elapsedRealtime() - mStartMillis < delayMillis) {
                        try {
                            // 计算剩余的时间
                            final long remainderMillis = delayMillis - (SystemClock.elapsedRealtime() - mStartMillis);
                            Thread.sleep(remainderMillis);
                            break;
                        } catch (InterruptedException ignore) {
                            // 线程中断, 跳过, 重新计算剩余时间
                        }
                    }
                    // 执行任务
                    runnable.run();
                }
            }, delayMillis, TimeUnit.MILLISECONDS);
        } catch (RejectedExecutionException e) {
            e.printStackTrace();
            // The report carries the rejection message, its stack trace and the name of the thread
            // that tried to schedule.
            HashMap<String, Object> params = new HashMap<>();
            params.put("error_msg", e.getMessage());
            params.put("error_stack_trace", ThrowableUtil.toStackTrace(e));
            params.put("thread_name", Thread.currentThread().getName());
            TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_THREAD_POOL_EXCEPTION, params);
        }
    }

    /**
     * <p>说明：单工作线程池同步执行，回调方法可能不在主线程，由调用方指定</p>
     *
     * @param runnable 同步执行方法
     */
    @Keep
    public static void syncExecute(Runnable runnable) {
        // Queues the task and returns without waiting for it to run.
        SIGNAL.execute(runnable);
    }

    /**
     * Blocks the caller until the task finishes and returns its result. A task failure surfaces as
     * ExecutionException and a slow task as TimeoutException; the future is not cancelled, so the
     * task still runs.
     */
    public static <T> T syncExecuteWithResult(Callable<T> runnable, long timeout, TimeUnit timeUnit) throws ExecutionException, TimeoutException {
        Future<T> future = SIGNAL.submit(runnable);
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return future.get(timeout, timeUnit);
                } catch (InterruptedException e) {
                    // An interrupt does not end the wait: it is noted, get is retried with the
                    // full timeout again, and the interrupt flag is restored in finally before
                    // returning or throwing.
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

}
