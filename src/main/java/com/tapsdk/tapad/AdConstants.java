/*
 * Keeps the server base URLs in mutable static fields, volatile so a value set on one thread is
 * seen by the request threads, and joins a base with a path.
 */
package com.tapsdk.tapad;

/**
 * Where the ad SDK's servers are. The hosts are placeholders of this build; each base URL is a
 * field, so a setup can point it at another server (such as one on this machine).
 */
public final class AdConstants {

    /** The ad-config API (SDK verification). */
    public static volatile String apiBaseUrl = "https://sdk.ads.example/";
    /** The media, space and script configs. */
    public static volatile String configBaseUrl = "https://sdk.ads.example/";
    /** The event and fill-info reports. */
    public static volatile String eventBaseUrl = "https://event.ads.example/";
    /** The host used when the white list cannot be built. */
    public static volatile String fallbackUrl = "https://sdk.ads.example/";
    /** Hosts whose requests carry the SDK's own user agent. */
    public static final String[] whiteListHosts = {"sdk.ads.example", "event.ads.example"};

    private AdConstants() {
    }

    /** base and path joined with exactly one '/' between them. */
    public static String resolveUrl(String base, String path) {
        if (base == null || base.isEmpty()) {
            return path;
        }
        if (path == null || path.isEmpty()) {
            return base;
        }
        boolean slashEnd = base.endsWith("/");
        boolean slashStart = path.startsWith("/");
        if (slashEnd && slashStart) {
            return base + path.substring(1);
        }
        return slashEnd || slashStart ? base + path : base + "/" + path;
    }
}
