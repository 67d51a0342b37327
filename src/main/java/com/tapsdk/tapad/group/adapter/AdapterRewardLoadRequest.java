/*
 * Immutable request for a rewarded-video load: the shared AdapterLoadRequest plus image size,
 * orientation, rendering mode and the reward the user earns. All of it is fixed at construction
 * and read through getters by the adapter's loader.
 */
package com.tapsdk.tapad.group.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** 激励视频加载需求：通用参数加奖励信息。 */
public final class AdapterRewardLoadRequest {
    @NonNull
    private final AdapterLoadRequest common;
    /**
     * Image size in pixels that the network may return; nothing checks that it is positive.
     */
    private final int acceptedImageWidthPx;
    private final int acceptedImageHeightPx;
    /**
     * An int passed through as given; its values are for the adapter to interpret.
     */
    private final int screenOrientation;
    private final boolean selfRendered;
    /**
     * Passed through unchecked, so zero or negative amounts are not rejected here.
     */
    private final int rewardAmount;
    @NonNull
    private final String rewardName;
    @NonNull
    private final String userId;
    /**
     * Free-form extra text that travels with the reward; it is empty when none was given.
     */
    @NonNull
    private final String rewardExtra;

    /** Null strings become "", so every String getter returns non-null. */
    public AdapterRewardLoadRequest(
        @NonNull AdapterLoadRequest common,
        int acceptedImageWidthPx,
        int acceptedImageHeightPx,
        int screenOrientation,
        boolean selfRendered,
        int rewardAmount,
        @Nullable String rewardName,
        @Nullable String userId,
        @Nullable String rewardExtra
    ) {
        this.common = common;
        this.acceptedImageWidthPx = acceptedImageWidthPx;
        this.acceptedImageHeightPx = acceptedImageHeightPx;
        this.screenOrientation = screenOrientation;
        this.selfRendered = selfRendered;
        this.rewardAmount = rewardAmount;
        // Example: a null rewardName becomes "", so getRewardName().isEmpty() is the test for a
        // missing name.
        this.rewardName = rewardName == null ? "" : rewardName;
        this.userId = userId == null ? "" : userId;
        this.rewardExtra = rewardExtra == null ? "" : rewardExtra;
    }

    @NonNull
    public AdapterLoadRequest getCommon() {
        return common;
    }

    public int getAcceptedImageWidthPx() {
        return acceptedImageWidthPx;
    }

    public int getAcceptedImageHeightPx() {
        return acceptedImageHeightPx;
    }

    /** Whether the network should hand back material for the mediation to render itself. */
    public boolean isSelfRendered() {
        return selfRendered;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    @NonNull
    public String getRewardName() {
        return rewardName;
    }

    @NonNull
    public String getUserId() {
        return userId;
    }

    @NonNull
    public String getRewardExtra() {
        return rewardExtra;
    }
}
