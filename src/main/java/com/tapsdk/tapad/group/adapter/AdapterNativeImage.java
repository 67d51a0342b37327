/*
 * Immutable description of a native ad image: URL, optional fallback URL and pixel size. The URL
 * is never null, because a null input is stored as an empty string.
 */
package com.tapsdk.tapad.group.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 抽象层原生广告图片资源。
 */
public final class AdapterNativeImage {
    @NonNull
    private final String url;
    @Nullable
    private final String fallbackUrl;
    private final int width;
    private final int height;

    public AdapterNativeImage(@Nullable String url, int width, int height) {
        this(url, width, height, null);
    }

    @NonNull
    public static AdapterNativeImage fromProviderUrl(@Nullable String rawUrl, int width, int height) {
        String sanitized = UrlSchemeUpgrader.upgradeToHttps(rawUrl);
        // The raw URL is kept as fallback only when it is non-null and the upgrader returned a
        // different string. If the upgrade changes nothing, fallback is null, and a null result
        // from the upgrader ends up as an empty URL.
        String fallback = rawUrl != null && !rawUrl.equals(sanitized) ? rawUrl : null;
        return new AdapterNativeImage(sanitized, width, height, fallback);
    }

    private AdapterNativeImage(@Nullable String url, int width, int height, @Nullable String fallbackUrl) {
        this.url = url == null ? "" : url;
        this.fallbackUrl = fallbackUrl;
        this.width = width;
        this.height = height;
    }

    @NonNull
    public String getUrl() {
        return url;
    }

    @Nullable
    public String getFallbackUrl() {
        return fallbackUrl;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
