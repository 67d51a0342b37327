/*
 * Carries one event of the older loaders from its Builder to DirichletEventHelper. The Builder
 * collects raw values, and the private constructor copies them into final fields. Along the way it
 * replaces null adnTrackId and extraInfo, a null network type and a null decision context with
 * defaults. Only isWin and the price fields stay mutable after build. The telemetry helpers write
 * the attempt fields and the experiment decision fields into a map the caller supplies.
 */
package com.tapsdk.tapad.group.http;

import com.tapsdk.tapad.group.AdNetworkType;
import com.tapsdk.tapad.group.config.SiriusDecisionContext;
import com.tapsdk.tapad.group.entities.DirichletSdk;

import java.util.Map;

/**
 * One fill, show, click or win event of the older loaders, as DirichletEventHelper sends it. The
 * win fields (isWin and the prices) are updated in place while the event waits in the fill cache.
 */
public class DirichletEvent {

    /**
     * requestId, trackId, groupId and networkSpaceId keep whatever the Builder held, including
     * null; only adnTrackId and extraInfo get defaults.
     */
    public final String requestId, trackId, groupId, networkSpaceId, adnTrackId, extraInfo;
    /**
     * Unset longs are 0. eventTime is the exception: it carries the Builder's creation time in
     * milliseconds.
     */
    public final long attemptId, eventTime, requestTime, startRequestTime, mediaId, spaceId, fillTime, price, minaId;
    public final int requestOffset, winOffset, rebate;
    public final boolean isFill;
    public final AdNetworkType networkType;
    public final DirichletSdk.EventType eventType;
    public final SiriusDecisionContext siriusDecisionContext;
    /**
     * Left non-final so the win outcome and prices can be written after build. luaPrice also takes
     * the Builder's value at construction.
     */
    public boolean isWin;
    public long firstPrice, secondPrice, luaPrice;

    private DirichletEvent(Builder b) {
        requestId = b.requestId;
        trackId = b.trackId;
        groupId = b.groupId;
        networkSpaceId = b.networkSpaceId;
        // The protobuf setters reject null strings.
        adnTrackId = b.adnTrackId == null ? "" : b.adnTrackId;
        extraInfo = b.extraInfo == null ? "" : b.extraInfo;
        attemptId = b.attemptId;
        eventTime = b.eventTime;
        requestTime = b.requestTime;
        startRequestTime = b.startRequestTime;
        mediaId = b.mediaId;
        spaceId = b.spaceId;
        fillTime = b.fillTime;
        price = b.price;
        minaId = b.minaId;
        requestOffset = b.requestOffset;
        winOffset = b.winOffset;
        rebate = b.rebate;
        isFill = b.isFill;
        // A missing network type becomes AD_UNKOWN, so getters never return null for it.
        networkType = b.networkType == null ? AdNetworkType.AD_UNKOWN : b.networkType;
        eventType = b.eventType;
        // An empty decision context lets addSiriusTelemetryFields call through without a null
        // check.
        siriusDecisionContext = b.siriusDecisionContext == null ? SiriusDecisionContext.empty() : b.siriusDecisionContext;
        luaPrice = b.luaPrice;
    }

    public DirichletSdk.EventType getEventType() {
        return eventType;
    }

    public String getTrackId() {
        return trackId;
    }

    public String getRequestId() {
        return requestId;
    }

    /** The same fields an ad adds: only for a positive attempt id. */
    public void addAttemptTelemetryFields(Map<String, Object> fields) {
        // A null map or an attemptId of 0 or less adds nothing. Example: attemptId 7 with
        // requestOffset 2 puts attempt_id 7, request_offset 2 and offset 2, with the offset
        // written under both keys.
        if (fields == null || attemptId <= 0) return;
        fields.put("attempt_id", attemptId);
        fields.put("request_offset", requestOffset);
        fields.put("offset", requestOffset);
    }

    public void addSiriusTelemetryFields(Map<String, Object> fields) {
        // Uses the context's origin field set, whereas RequestInfo calls addTelemetryFields.
        siriusDecisionContext.addOriginTelemetryFields(fields);
    }

    public static final class Builder {
        String requestId, trackId, groupId, networkSpaceId, adnTrackId, extraInfo;
        /**
         * eventTime is stamped when the Builder is created, not when build runs. A Builder kept
         * and built later still carries that earlier time unless withEventTime overrides it.
         */
        long attemptId, eventTime = System.currentTimeMillis(), requestTime, startRequestTime, mediaId, spaceId, fillTime, price, minaId, luaPrice;
        int requestOffset, winOffset, rebate;
        boolean isFill;
        AdNetworkType networkType;
        DirichletSdk.EventType eventType;
        SiriusDecisionContext siriusDecisionContext;

        /**
         * Each setter overwrites the previous value and returns this for chaining. None of them
         * validates its input; nulls are handled only in the constructor.
         */
        public Builder withRequestId(String v) { requestId = v; return this; }
        public Builder withTrackId(String v) { trackId = v; return this; }
        public Builder withGroupId(String v) { groupId = v; return this; }
        public Builder withNetworkSpaceId(String v) { networkSpaceId = v; return this; }
        public Builder withAdnTrackId(String v) { adnTrackId = v; return this; }
        public Builder withExtraInfo(String v) { extraInfo = v; return this; }
        public Builder withAttemptId(long v) { attemptId = v; return this; }
        public Builder withEventTime(long v) { eventTime = v; return this; }
        public Builder withRequestTime(long v) { requestTime = v; return this; }
        public Builder withStartRequestTime(long v) { startRequestTime = v; return this; }
        public Builder withMediaId(long v) { mediaId = v; return this; }
        public Builder withSpaceId(long v) { spaceId = v; return this; }
        public Builder withFillTime(long v) { fillTime = v; return this; }
        public Builder withPrice(long v) { price = v; return this; }
        public Builder withLuaPrice(long v) { luaPrice = v; return this; }
        public Builder withMinaId(long v) { minaId = v; return this; }
        public Builder withRequestOffset(int v) { requestOffset = v; return this; }
        public Builder withWinOffset(int v) { winOffset = v; return this; }
        public Builder withRebate(int v) { rebate = v; return this; }
        public Builder withIsFill(boolean v) { isFill = v; return this; }
        public Builder withNetworkType(AdNetworkType v) { networkType = v; return this; }
        public Builder withEventType(DirichletSdk.EventType v) { eventType = v; return this; }
        public Builder withSiriusDecisionContext(SiriusDecisionContext v) { siriusDecisionContext = v; return this; }

        /**
         * Each call makes a new event from the Builder's current state. Later setter calls do not
         * change events already built, because the constructor copies every value.
         */
        public DirichletEvent build() {
            return new DirichletEvent(this);
        }
    }
}
