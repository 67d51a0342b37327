/*
 * Immutable set of the parameters passed to a vendor ad load: placement id, accepted size in
 * pixels, ad count, preload flag, minaId and a query string.
 */
package com.tapsdk.tapad.group.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** 抽象层加载需求，提供厂商通用参数。 */
public final class AdapterLoadRequest {
    @NonNull
    private final String placementId;
    private final int acceptedWidthPx;
    private final int acceptedHeightPx;
    private final int adCount;
    private final boolean preload;
    private final long minaId;
    @NonNull
    private final String query;

    public AdapterLoadRequest(
        @Nullable String placementId,
        int acceptedWidthPx,
        int acceptedHeightPx,
        int adCount,
        boolean preload,
        long minaId,
        @Nullable String query
    ) {
        // Null placement id and query are stored as empty strings, so their getters never return
        // null.
        this.placementId = placementId == null ? "" : placementId;
        this.acceptedWidthPx = acceptedWidthPx;
        this.acceptedHeightPx = acceptedHeightPx;
        // Count is raised to at least 1: 0 or -3 become 1, while 5 stays 5. Width and height are
        // stored as given, with no lower bound.
        this.adCount = Math.max(1, adCount);
        this.preload = preload;
        this.minaId = minaId;
        this.query = query == null ? "" : query;
    }

    @NonNull
    public String getPlacementId() {
        return placementId;
    }

    public int getAcceptedWidthPx() {
        return acceptedWidthPx;
    }

    public int getAcceptedHeightPx() {
        return acceptedHeightPx;
    }

    public int getAdCount() {
        return adCount;
    }

    public boolean isPreload() {
        return preload;
    }

    public long getMinaId() {
        return minaId;
    }

    @NonNull
    public String getQuery() {
        return query;
    }
}
