/*
 * Immutable request built through Builder, which stamps a random UUID as requestId on every build
 * call. The Parcel constructor and writeToParcel mirror each other field by field, so the request
 * survives being put into another activity's Intent, and CREATOR is the hook Android uses to
 * rebuild it.
 */
package com.tapsdk.tapad;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.UUID;

/**
 * One ad request of the ad SDK. It travels to the ad activities as the Parcelable extra "request".
 * Each built request gets its own request id.
 */
public class AdRequest implements Parcelable {

    public final long spaceId;
    public final String userId;
    public final String extra1;
    public final String rewardName;
    public final int rewardAmount;
    public final String query;
    public final long minaId;
    public final int expressViewAcceptedWidth;
    public final int expressViewAcceptedHeight;
    public final boolean fromChangeAd;
    public final int changeAdTimes;
    public final String requestId;

    /**
     * Package-private: code outside this package makes requests through Builder.
     */
    AdRequest(Builder b, String requestId) {
        this.spaceId = b.spaceId;
        this.userId = b.userId;
        this.extra1 = b.extra1;
        this.rewardName = b.rewardName;
        this.rewardAmount = b.rewardAmount;
        this.query = b.query;
        this.minaId = b.minaId;
        this.expressViewAcceptedWidth = b.expressViewAcceptedWidth;
        this.expressViewAcceptedHeight = b.expressViewAcceptedHeight;
        this.fromChangeAd = b.fromChangeAd;
        this.changeAdTimes = b.changeAdTimes;
        this.requestId = requestId;
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. A Parcel has no field names, so
     * a new field must go at the same position in both methods, or every later value is read from
     * the wrong slot.
     */
    protected AdRequest(Parcel in) {
        spaceId = in.readLong();
        userId = in.readString();
        extra1 = in.readString();
        rewardName = in.readString();
        rewardAmount = in.readInt();
        query = in.readString();
        minaId = in.readLong();
        expressViewAcceptedWidth = in.readInt();
        expressViewAcceptedHeight = in.readInt();
        // The boolean travels as an int, 1 for true and 0 for false, and any non-zero value read
        // counts as true.
        fromChangeAd = in.readInt() != 0;
        changeAdTimes = in.readInt();
        requestId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(spaceId);
        dest.writeString(userId);
        dest.writeString(extra1);
        dest.writeString(rewardName);
        dest.writeInt(rewardAmount);
        dest.writeString(query);
        dest.writeLong(minaId);
        dest.writeInt(expressViewAcceptedWidth);
        dest.writeInt(expressViewAcceptedHeight);
        dest.writeInt(fromChangeAd ? 1 : 0);
        dest.writeInt(changeAdTimes);
        dest.writeString(requestId);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special contents flag is set.
        return 0;
    }

    /**
     * Required by Parcelable: Android finds this public static field by name to unparcel the
     * extra.
     */
    public static final Creator<AdRequest> CREATOR = new Creator<AdRequest>() {
        @Override
        public AdRequest createFromParcel(Parcel in) {
            return new AdRequest(in);
        }

        @Override
        public AdRequest[] newArray(int size) {
            return new AdRequest[size];
        }
    };

    /**
     * Unset fields keep Java defaults: 0 for ids and sizes, null for strings and false for
     * fromChangeAd. Values are copied into the request at build, so later with-calls do not change
     * a request already built.
     */
    public static class Builder {
        long spaceId;
        String userId;
        String extra1;
        String rewardName;
        int rewardAmount;
        String query;
        long minaId;
        int expressViewAcceptedWidth;
        int expressViewAcceptedHeight;
        boolean fromChangeAd;
        int changeAdTimes;

        public Builder withSpaceId(long spaceId) { this.spaceId = spaceId; return this; }
        public Builder withUserId(String userId) { this.userId = userId; return this; }
        public Builder withExtra1(String extra1) { this.extra1 = extra1; return this; }
        public Builder withRewardName(String rewardName) { this.rewardName = rewardName; return this; }
        public Builder withRewardAmount(int rewardAmount) { this.rewardAmount = rewardAmount; return this; }
        public Builder withQuery(String query) { this.query = query; return this; }
        public Builder withMinaId(long minaId) { this.minaId = minaId; return this; }
        public Builder withFromChangeAd(boolean fromChangeAd) { this.fromChangeAd = fromChangeAd; return this; }
        public Builder withChangeAdTimes(int changeAdTimes) { this.changeAdTimes = changeAdTimes; return this; }

        public Builder withExpressViewAcceptedSize(int width, int height) {
            this.expressViewAcceptedWidth = width;
            this.expressViewAcceptedHeight = height;
            return this;
        }

        public AdRequest build() {
            // A fresh UUID on each call: building twice from one Builder gives two requests with
            // equal fields but different requestIds.
            return new AdRequest(this, UUID.randomUUID().toString());
        }
    }
}
