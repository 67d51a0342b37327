/*
 * Immutable request for a splash load: the shared AdapterLoadRequest plus image size, orientation,
 * the rendering, preload and doubleWindow flags, and a timeout. All of it is fixed at
 * construction.
 */
package com.tapsdk.tapad.group.adapter;

import androidx.annotation.NonNull;

/** 开屏加载需求：通用参数加图片尺寸、方向与超时。 */
public final class AdapterSplashLoadRequest {
    @NonNull
    private final AdapterLoadRequest common;
    /**
     * Pixel bounds for the returned images; like every field here, they are copied as given with
     * no validation.
     */
    private final int acceptedImageWidthPx;
    private final int acceptedImageHeightPx;
    private final int screenOrientation;
    private final boolean selfRendered;
    private final boolean providerPreload;
    private final boolean doubleWindow;
    /**
     * Nothing keeps the timeout positive, so zero or negative values reach the adapter unchanged.
     */
    private final long timeoutMillis;

    public AdapterSplashLoadRequest(
        @NonNull AdapterLoadRequest common,
        int acceptedImageWidthPx,
        int acceptedImageHeightPx,
        int screenOrientation,
        boolean selfRendered,
        boolean providerPreload,
        boolean doubleWindow,
        long timeoutMillis
    ) {
        // common is stored as given; its NonNull mark is not enforced at run time.
        this.common = common;
        this.acceptedImageWidthPx = acceptedImageWidthPx;
        this.acceptedImageHeightPx = acceptedImageHeightPx;
        this.screenOrientation = screenOrientation;
        this.selfRendered = selfRendered;
        this.providerPreload = providerPreload;
        this.doubleWindow = doubleWindow;
        this.timeoutMillis = timeoutMillis;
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

    public int getScreenOrientation() {
        return screenOrientation;
    }

    public boolean isSelfRendered() {
        return selfRendered;
    }

    /** Whether the network may keep the ad cached for a later show. */
    public boolean isProviderPreload() {
        return providerPreload;
    }

    public boolean isDoubleWindow() {
        return doubleWindow;
    }

    public long getTimeoutMillis() {
        return timeoutMillis;
    }
}
