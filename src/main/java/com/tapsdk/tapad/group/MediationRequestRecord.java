package com.tapsdk.tapad.group;

import com.tapsdk.tapad.internal.runtime.mediation.WireEnvelope;

/**
 * 广告请求记录类
 */
public final class MediationRequestRecord {
    /**
     * A fixed record of one request: its envelope, start and end times, and the request itself.
     */
    public final WireEnvelope adapter;
    public final long startTime, endTime;
    public final SettlementFacts request;

    public MediationRequestRecord(WireEnvelope adapter, long startTime, long endTime, SettlementFacts request) {
        this.adapter = adapter;
        this.startTime = startTime;
        this.endTime = endTime;
        this.request = request;
    }
}
