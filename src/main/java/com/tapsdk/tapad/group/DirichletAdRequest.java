/*
 * Immutable ad request that is built through Builder and can be passed across processes as a
 * Parcelable. DirichletAdHelper reads the view size into request params and adapter load requests,
 * the image size into splash and reward requests, and the reward fields into reward requests.
 */
package com.tapsdk.tapad.group;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 广告请求
 */
public final class DirichletAdRequest implements Parcelable {

    public final long spaceId;
    public final int expressViewAcceptedWidth;
    public final int expressViewAcceptedHeight;
    public final int expressImageAcceptedWidth;
    public final int expressImageAcceptedHeight;
    public final int slideInternal;
    public final long minaId;
    public final String extra1;

    public final String userId;
    public final String rewardName;
    public final int rewardAmount;
    public final String query;

    private DirichletAdRequest(Builder builder) {
        this.spaceId = builder.spaceId;

        this.expressViewAcceptedWidth = builder.expressViewAcceptedWidth;
        this.expressViewAcceptedHeight = builder.expressViewAcceptedHeight;
        this.expressImageAcceptedWidth = builder.expressImageAcceptedWidth;
        this.expressImageAcceptedHeight = builder.expressImageAcceptedHeight;
        this.slideInternal = builder.slideInternal;

        this.minaId = builder.minaId;
        this.extra1 = builder.extra1;
        this.userId = builder.userId;
        this.rewardName = builder.rewardName;
        this.rewardAmount = builder.rewardAmount;
        this.query = builder.query;
    }

    /**
     * Reads must follow writeToParcel's order exactly: spaceId, extra1, userId, rewardName,
     * rewardAmount, query, the four sizes, minaId, slideInternal. This differs from declaration
     * order, and reordering only one side shifts every later value into the wrong field.
     */
    DirichletAdRequest(Parcel in) {
        this.spaceId = in.readLong();

        this.extra1 = in.readString();
        this.userId = in.readString();
        this.rewardName = in.readString();
        this.rewardAmount = in.readInt();
        this.query = in.readString();

        this.expressViewAcceptedWidth = in.readInt();
        this.expressViewAcceptedHeight = in.readInt();
        this.expressImageAcceptedWidth = in.readInt();
        this.expressImageAcceptedHeight = in.readInt();
        this.minaId = in.readLong();
        this.slideInternal = in.readInt();
    }

    @Override
    public int describeContents() {
        // Zero because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Same order as the Parcel constructor. Null strings are written and later read back as
        // null.
        parcel.writeLong(this.spaceId);

        parcel.writeString(this.extra1);
        parcel.writeString(this.userId);
        parcel.writeString(this.rewardName);
        parcel.writeInt(this.rewardAmount);
        parcel.writeString(this.query);

        parcel.writeInt(this.expressViewAcceptedWidth);
        parcel.writeInt(this.expressViewAcceptedHeight);
        parcel.writeInt(this.expressImageAcceptedWidth);
        parcel.writeInt(this.expressImageAcceptedHeight);
        parcel.writeLong(this.minaId);
        parcel.writeInt(this.slideInternal);
    }

    /**
     * Creator that Android uses to rebuild requests from a Parcel.
     */
    public static final Parcelable.Creator<DirichletAdRequest> CREATOR = new RequestParcelCreator();

    public static final class Builder {
        private long spaceId;
        /**
         * Sizes default to -1 when unset, and that -1 flows unchanged into the width and height
         * request params.
         */
        private int expressViewAcceptedWidth = -1;
        private int expressViewAcceptedHeight = -1;
        private int expressImageAcceptedWidth = -1;
        private int expressImageAcceptedHeight = -1;
        /**
         * Defaults to 30. spaceId, minaId and rewardAmount default to 0, and the strings default
         * to null.
         */
        private int slideInternal = 30;

        private long minaId;
        private String extra1;
        private String userId;
        private String rewardName;
        private int rewardAmount;
        private String query;

        public Builder withSpaceId(long spaceId) {
            this.spaceId = spaceId;
            return this;
        }

        /**
         * Both values are set together; a later call overwrites the earlier pair.
         */
        public Builder withExpressViewAcceptedSize(int expressViewAcceptedWidth, int expressViewAcceptedHeight) {
            this.expressViewAcceptedWidth = expressViewAcceptedWidth;
            this.expressViewAcceptedHeight = expressViewAcceptedHeight;
            return this;
        }

        public Builder withExpressImageAcceptedSize(int expressImageAcceptedWidth, int expressImageAcceptedHeight) {
            this.expressImageAcceptedWidth = expressImageAcceptedWidth;
            this.expressImageAcceptedHeight = expressImageAcceptedHeight;
            return this;
        }

        public Builder withMinaId(long minaId) {
            this.minaId = minaId;
            return this;
        }

        public Builder withExtra1(String extra1) {
            this.extra1 = extra1;
            return this;
        }

        public Builder withSlideInternal(int slideInternal) {
            this.slideInternal = slideInternal;
            return this;
        }

        public Builder withUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder withRewardName(String rewardName) {
            this.rewardName = rewardName;
            return this;
        }

        public Builder withRewardAmount(int rewardAmount) {
            this.rewardAmount = rewardAmount;
            return this;
        }

        public Builder withQuery(String query) {
            this.query = query;
            return this;
        }

        /**
         * Each build copies the current values, so the builder can be changed and reused without
         * affecting requests already built.
         */
        public DirichletAdRequest build() {
            return new DirichletAdRequest(this);
        }
    }

}
