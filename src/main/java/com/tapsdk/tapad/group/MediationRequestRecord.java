package com.tapsdk.tapad.group;

import com.tapsdk.tapad.internal.runtime.mediation.WireEnvelope;

/**
 * 广告请求记录类
 */
public final class MediationRequestRecord {
    /**
     * A fixed record of one command: its envelope, route key, deadline and settlement facts.
     */
    public final WireEnvelope envelope;
    public final long routeKey, deadline;
    public final SettlementFacts settlement;

    public MediationRequestRecord(WireEnvelope envelope, long routeKey, long deadline, SettlementFacts settlement) {
        this.envelope = envelope;
        this.routeKey = routeKey;
        this.deadline = deadline;
        this.settlement = settlement;
    }
}
