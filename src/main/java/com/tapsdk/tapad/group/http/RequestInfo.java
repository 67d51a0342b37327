/*
 * Snapshot of one mediation request for reports, built through Builder. The Builder starts strings
 * empty and lists as empty lists. build copies both lists into unmodifiable ones and stamps
 * requestTime, so a built RequestInfo does not change when the caller's lists do. A missing
 * decision context becomes an empty one, so addSiriusTelemetryFields can always delegate.
 */
package com.tapsdk.tapad.group.http;

import com.tapsdk.tapad.group.AdNetworkType;
import com.tapsdk.tapad.group.AdType;
import com.tapsdk.tapad.group.config.SiriusDecisionContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * One mediation request as the fill and bidding reports see it: who asked (media, device), for
 * which space and group, with which codebits, and when. requestTime is taken when it is built.
 */
public class RequestInfo {
    public final long mediaId;
    public final String adnDid;
    public final long spaceId;
    public final String requestId;
    public final String groupId;
    /**
     * Both lists are unmodifiable copies; trying to change them throws
     * UnsupportedOperationException.
     */
    public final List<String> codeIdList;
    public final List<AdNetworkType> typeList;
    /**
     * adType has no default and stays null if withAdType is never called.
     */
    public final AdType adType;
    public final long requestTime;
    /**
     * Never null after construction, so the telemetry method can call it directly.
     */
    private final SiriusDecisionContext siriusDecisionContext;

    private RequestInfo(Builder builder) {
        this.mediaId = builder.mediaId;
        this.adnDid = builder.adnDid;
        this.spaceId = builder.spaceId;
        this.requestId = builder.requestId;
        this.groupId = builder.groupId;
        // Copying first means later changes to the list the caller passed to the Builder do not
        // reach this object.
        this.codeIdList = Collections.unmodifiableList(new ArrayList<>(builder.codeIdList));
        this.typeList = Collections.unmodifiableList(new ArrayList<>(builder.typeList));
        this.adType = builder.adType;
        this.siriusDecisionContext = builder.siriusDecisionContext == null
                ? SiriusDecisionContext.empty() : builder.siriusDecisionContext;
        // Taken in the constructor, so requestTime is when build ran. Two instances built from one
        // Builder can get different times, unlike DirichletEvent, whose time is fixed by its
        // Builder.
        this.requestTime = System.currentTimeMillis();
    }

    public long getMediaId() {
        return mediaId;
    }

    public String getAdnDid() {
        return adnDid;
    }

    public long getSpaceId() {
        return spaceId;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getGroupId() {
        return groupId;
    }

    public long getRequestTime() {
        return requestTime;
    }

    public SiriusDecisionContext getSiriusDecisionContext() {
        return siriusDecisionContext;
    }

    /** Adds this request's experiment decisions to a report's fields. */
    public void addSiriusTelemetryFields(Map<String, Object> fields) {
        // Uses the request-level field set of the context, whereas DirichletEvent writes the
        // origin set.
        siriusDecisionContext.addTelemetryFields(fields);
    }

    public static class Builder {
        private long mediaId;
        /**
         * Unset string fields report "" rather than null. A null passed explicitly to a setter is
         * still stored.
         */
        private String adnDid = "";
        private long spaceId;
        private String requestId = "";
        private String groupId = "";
        /**
         * These empty defaults keep the constructor's list copy from failing when no list was set.
         */
        private List<String> codeIdList = Collections.emptyList();
        private List<AdNetworkType> typeList = Collections.emptyList();
        private AdType adType;
        private SiriusDecisionContext siriusDecisionContext;

        public Builder withMediaId(long mediaId) {
            this.mediaId = mediaId;
            return this;
        }

        public Builder withAdnDid(String adnDid) {
            this.adnDid = adnDid;
            return this;
        }

        public Builder withSpaceId(long spaceId) {
            this.spaceId = spaceId;
            return this;
        }

        public Builder withRequestId(String requestId) {
            this.requestId = requestId;
            return this;
        }

        public Builder withGroupId(String groupId) {
            this.groupId = groupId;
            return this;
        }

        public Builder withCodeIdList(List<String> codeIdList) {
            // A null list becomes an empty one, so build never copies from null.
            this.codeIdList = codeIdList == null ? Collections.<String>emptyList() : codeIdList;
            return this;
        }

        public Builder withTypeList(List<AdNetworkType> typeList) {
            this.typeList = typeList == null ? Collections.<AdNetworkType>emptyList() : typeList;
            return this;
        }

        public Builder withAdType(AdType adType) {
            this.adType = adType;
            return this;
        }

        public Builder withSiriusDecisionContext(SiriusDecisionContext siriusDecisionContext) {
            this.siriusDecisionContext = siriusDecisionContext;
            return this;
        }

        /**
         * Each call creates a new instance with fresh list copies and a new requestTime.
         */
        public RequestInfo build() {
            return new RequestInfo(this);
        }
    }
}
