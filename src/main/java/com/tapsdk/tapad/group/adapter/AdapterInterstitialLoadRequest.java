/*
 * Immutable request for an interstitial load: the shared AdapterLoadRequest plus the fields only
 * interstitials need, read through getters by the adapter's loader. common is marked NonNull but
 * is stored as given, and nothing here is copied or validated.
 */
package com.tapsdk.tapad.group.adapter;

import androidx.annotation.NonNull;

/** 插屏加载需求：通用参数加展示样式。 */
public final class AdapterInterstitialLoadRequest {
    @NonNull
    private final AdapterLoadRequest common;
    /**
     * An int whose values the adapter interprets; nothing here checks its range.
     */
    private final int presentationStyle;
    private final boolean selfRendered;
    private final long timeoutMillis;

    public AdapterInterstitialLoadRequest(
        @NonNull AdapterLoadRequest common,
        int presentationStyle,
        boolean selfRendered,
        long timeoutMillis
    ) {
        this.common = common;
        this.presentationStyle = presentationStyle;
        this.selfRendered = selfRendered;
        this.timeoutMillis = timeoutMillis;
    }

    @NonNull
    public AdapterLoadRequest getCommon() {
        return common;
    }

    public int getPresentationStyle() {
        return presentationStyle;
    }

    public boolean isSelfRendered() {
        return selfRendered;
    }
}
