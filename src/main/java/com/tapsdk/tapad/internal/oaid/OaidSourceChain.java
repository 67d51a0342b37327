/*
 * Sends an OAID request to every source in a fixed, read-only list and runs one completion
 * callback after every source has reported or thrown, or once 15000 ms pass. An AtomicInteger
 * counts outstanding sources, and a per-source AtomicBoolean drops repeat reports. A shared done
 * flag decides the single callback run in the race between the last report and the timeout task.
 */
package com.tapsdk.tapad.internal.oaid;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class OaidSourceChain {

    private static final long TIMEOUT_MS = 15000L;

    /**
     * One daemon thread, shared by all chains, runs the completion timeouts.
     */
    public static final ScheduledExecutorService completionExecutor =
            Executors.newSingleThreadScheduledExecutor(r -> {
                Thread t = new Thread(r, "TapAd-OaidCompletion");
                t.setDaemon(true);
                return t;
            });

    public final List getters;

    public OaidSourceChain(ArrayList getters) {
        // The list is copied into an unmodifiable list, so later changes to the caller's list do
        // not affect the chain.
        this.getters = Collections.unmodifiableList(new ArrayList(getters));
    }

    /**
     * Runs all getters in this chain. Each getter independently reports through
     * the callback; the callback runs once all getters have reported (success or error).
     *
     * <p>{@link #completionExecutor} 调度独立的 15s 完成超时，作为某个 getter 永不回调时的保底；
     * 超时与全部回调先到者赢得 {@code done.compareAndSet} 的竞态，保证回调只执行一次。
     *
     * <p>{@code getter.requestOaid()} 的同步抛出按"来源失败"处理（CAS + 计数递减），
     * 避免单个 getter 立刻抛异常导致计数永不归零。
     *
     * @param ctx 应用 context
     * @param callback 全部完成后的回调（无论成功 / 部分失败 / 超时）
     */
    public final void runAll(Context ctx, Runnable callback) {
        // An empty chain completes synchronously on the caller's thread.
        if (getters.isEmpty()) {
            if (callback != null) {
                callback.run();
            }
            return;
        }
        AtomicInteger latch = new AtomicInteger(getters.size());
        AtomicBoolean done = new AtomicBoolean(false);
        // No timeout is scheduled without a callback, since there would be nothing to run.
        ScheduledFuture completionTimeout = callback == null ? null : completionExecutor.schedule(() -> {
            if (done.compareAndSet(false, true)) {
                latch.get();
                callback.run();
            }
        }, TIMEOUT_MS, TimeUnit.MILLISECONDS);

        Iterator iterator = getters.iterator();
        while (iterator.hasNext()) {
            OaidSource g = (OaidSource) iterator.next();
            // A fresh flag per source makes sure a source that both throws and later calls back,
            // or calls back twice, is counted once. Example: with three sources where one throws
            // at once, the count goes from 3 to 2, and the callback runs when the other two
            // report.
            AtomicBoolean sourceDone = new AtomicBoolean(false);
            try {
                g.requestOaid(ctx, oaid -> onGetterResult(sourceDone, latch, done, completionTimeout, callback, oaid));
            } catch (Throwable ignored) {
                if (sourceDone.compareAndSet(false, true) && latch.decrementAndGet() == 0 && callback != null) {
                    if (completionTimeout != null) {
                        completionTimeout.cancel(false);
                    }
                    if (done.compareAndSet(false, true)) {
                        callback.run();
                    }
                }
            }
        }
    }

    public static void onGetterResult(AtomicBoolean sourceDone, AtomicInteger latch,
                                        AtomicBoolean done, ScheduledFuture completionTimeout,
                                        Runnable cb, String result) {
        // Repeat reports from the same source return here without touching the count; the result
        // string itself is not used.
        if (!sourceDone.compareAndSet(false, true)) {
            return;
        }
        if (latch.decrementAndGet() == 0 && cb != null) {
            if (completionTimeout != null) {
                // Cancelling without interruption may come too late if the timeout task has
                // already started. The done flag still lets only one of them run the callback.
                completionTimeout.cancel(false);
            }
            if (done.compareAndSet(false, true)) {
                cb.run();
            }
        }
    }

}
