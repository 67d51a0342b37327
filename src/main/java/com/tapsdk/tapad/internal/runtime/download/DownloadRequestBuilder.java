/*
 * Holds the settings of one download in public mutable fields, and build() hands the whole builder
 * to the DownloadRequest constructor. Mirror URLs and their expiry times sit in two parallel
 * lists, so urlExpireTimes at index i belongs to urls at index i.
 */
package com.tapsdk.tapad.internal.runtime.download;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Collects the settings of a DownloadRequest; callers set the fields and add mirror URLs. */
public final class DownloadRequestBuilder {
    public final ArrayList<String> urls = new ArrayList<String>();
    public final ArrayList<Long> urlExpireTimes = new ArrayList<Long>();
    public String fileName;
    public String downloadDir;
    public long expectedSize;
    public String md5;
    public int apkVerifyType;
    public boolean resumable = true;
    /**
     * Timeouts are in milliseconds: 15 s to connect and 30 s for each read.
     */
    public int connectTimeout = 15000;
    public int readTimeout = 30000;
    public int maxRetries = 3;
    public Map<String, List<String>> headers;
    public boolean confirmDownload;
    public String reqFileName;
    public int extraFlags;

    /**
     * Adds a mirror URL usable until expireAt (epoch seconds; Long.MAX_VALUE for never). Empty
     * URLs are skipped.
     */
    public DownloadRequestBuilder withLimitAndUrl(long expireAt, String url) {
        // Both lists grow together or not at all, which keeps their indexes aligned; a padded URL
        // is stored trimmed.
        if (url != null && !url.trim().isEmpty()) {
            urls.add(url.trim());
            urlExpireTimes.add(expireAt);
        }
        return this;
    }

    public DownloadRequest build() {
        return new DownloadRequest(this);
    }
}
