package com.tapsdk.tapad.internal.runtime.download;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * One download as DownloadRequestBuilder made it: mirror URLs, each with the time (epoch seconds)
 * until which it may be used, the target, the checks for the result and the connection settings.
 */
public final class DownloadRequest {
    public final List<String> urls;
    public final List<Long> urlExpireTimes;
    public final String fileName;
    public final String targetDir;
    /** Expected size in bytes, or 0 when unknown. */
    public final long expectedSize;
    public final String md5;
    /** Non-zero: the file must be an Android package (a zip with AndroidManifest.xml). */
    public final int apkVerifyType;
    public final boolean resumable;
    public final int connectTimeout;
    public final int readTimeout;
    public final int maxRetries;
    public final Map<String, List<String>> headers;
    public final boolean confirmDownload;
    public final String reqFileName;
    public final int extraFlags;

    public DownloadRequest(DownloadRequestBuilder builder) {
        this.urls = Collections.unmodifiableList(builder.urls);
        this.urlExpireTimes = Collections.unmodifiableList(builder.urlExpireTimes);
        this.fileName = builder.fileName;
        this.targetDir = builder.downloadDir;
        this.expectedSize = builder.expectedSize;
        this.md5 = builder.md5;
        this.apkVerifyType = builder.apkVerifyType;
        this.resumable = builder.resumable;
        this.connectTimeout = builder.connectTimeout;
        this.readTimeout = builder.readTimeout;
        this.maxRetries = Math.max(0, builder.maxRetries);
        this.headers = builder.headers;
        this.confirmDownload = builder.confirmDownload;
        this.reqFileName = builder.reqFileName;
        this.extraFlags = builder.extraFlags;
    }
}
