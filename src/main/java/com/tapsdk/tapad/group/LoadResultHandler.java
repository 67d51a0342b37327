package com.tapsdk.tapad.group;

import com.tapsdk.tapad.constants.MessageFormatter;

import java.util.ArrayList;
import java.util.List;

/** Receives the scheduler's final result and completes the load session. */
public final class LoadResultHandler {

    public final AdLoadSession session;

    /**
     * Create a result aggregator for the given load session.
     * 创建一个负责指定加载会话的结果聚合器。
     */
    public LoadResultHandler(AdLoadSession session) {
        this.session = session;
    }

    /**
     * Mark the scheduler as finished and deliver the ads to the caller, or fail with no fill
     * if there are no ads.
     */
    public void completeWithAds(boolean finished, List dirichletAdList) {
        // Must be set before completing: tryComplete passes it to flushStageTimes, which reports
        // event 73 instead of 74.
        session.finished = true;

        // No-fill failure is sent with send=true, so tryComplete cancels the mediation control
        // instead of releasing the request.
        if (!finished || dirichletAdList == null || dirichletAdList.isEmpty()) {
            session.fail(200002, MessageFormatter.concat(new StringBuilder(), session.requestId,
                    ", 无填充广告"), true);
            return;
        }
        // The caller receives a copy, so changes to the scheduler's list do not reach it.
        session.deliverAds(new ArrayList(dirichletAdList));
    }
}
