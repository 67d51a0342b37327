/*
 * Waits up to 10000 ms on a future holding a ReleaseTask and delivers one callback through
 * ThreadUtils.execute. On success it passes the task's result and id. A timeout gives 2003 with
 * "", and any other failure gives 2004 with "". Both error paths first cancel the future with
 * interruption.
 */
package com.tapsdk.tapad.internal.oaid;

import com.tapsdk.tapad.internal.util.ReleaseTask;
import com.tapsdk.tapad.internal.utils.ThreadUtils;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * 用于监听msa oaid异步result的线程
 * 实现了runnable接口
 * 主要保证了超时的回调调用
 */
public final class OaidFetchTask implements Runnable {
    public final MsaOaidClient fetcher;
    public final Future future;
    public final OaidPairCallback callback;

    public OaidFetchTask(MsaOaidClient fetcher, Future future, OaidPairCallback callback) {
        this.fetcher = fetcher;
        this.future = future;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            // target and player are read as the result and the OAID string. A failed cast here
            // falls through to the 2004 branch.
            ReleaseTask asyncResult = (ReleaseTask) future.get(10000L, TimeUnit.MILLISECONDS);
            ThreadUtils.execute(() -> {callback.onResult(asyncResult.target, (String) asyncResult.player);});
        } catch (TimeoutException e) {
            future.cancel(true);
            OaidResult oaidResult = MsaOaidClient.errorResult(2003, "OAID client fetch timeout");
            ThreadUtils.execute(() -> {callback.onResult(oaidResult, "");});
        } catch (Exception e) {
            e.getMessage();
            future.cancel(true);
            OaidResult interruptResult = MsaOaidClient.errorResult(2004, "OAID client fetch interrupted");
            ThreadUtils.execute(() -> {callback.onResult(interruptResult, "");});
        }
    }
}
