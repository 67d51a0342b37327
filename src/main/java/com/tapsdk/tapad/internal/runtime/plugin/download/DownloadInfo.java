/*
 * Normalizes the metadata of one requested download and works out a file name for it that is safe
 * to use. Null strings become empty. The name comes from the first of these that gives a non-empty
 * result: the Content-Disposition filename, URLUtil.guessFileName, then
 * DownloadFiles.fileNameFromUrl. Characters that are reserved in paths are then replaced, and a
 * timestamped name is used when nothing is left.
 */
package com.tapsdk.tapad.internal.runtime.plugin.download;

import android.text.TextUtils;
import android.webkit.URLUtil;

import com.tapsdk.tapad.internal.runtime.download.DownloadFiles;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DownloadInfo {
    /**
     * Captures the value after filename= or filename*=, skipping an optional UTF-8'' prefix and
     * quotes; for attachment; filename="a b.apk" group 1 is a b.apk.
     */
    public static final Pattern FILENAME_PATTERN = Pattern
            .compile("filename\\*?=(?:UTF-8'')?\"?([^\";]+)\"?");

    public final String url;
    public final String userAgent;
    public final String mimeType;
    public final long contentLength;
    public final String fileName;

    public DownloadInfo(
            String url,
            String userAgent,
            String contentDisposition,
            String mimeType,
            long contentLength
    ) {
        this.url = url == null ? "" : url;
        this.userAgent = userAgent == null ? "" : userAgent;
        contentDisposition = contentDisposition == null ? "" : contentDisposition;
        mimeType = mimeType == null ? "" : mimeType;
        this.mimeType = mimeType;
        this.contentLength = contentLength;

        String fromHeader = null;
        // A malformed header or a failed match only leaves fromHeader null, so the URL-based
        // fallbacks still run.
        if (!TextUtils.isEmpty(contentDisposition)) {
            try {
                Matcher matcher = FILENAME_PATTERN.matcher(contentDisposition);
                if (matcher.find()) {
                    fromHeader = matcher.group(1);
                }
            } catch (Throwable ignore) {
            }
        }

        String resolved = fromHeader;
        if (TextUtils.isEmpty(resolved)) {
            resolved = URLUtil.guessFileName(this.url, contentDisposition, mimeType);
        }
        if (TextUtils.isEmpty(resolved)) {
            resolved = DownloadFiles.fileNameFromUrl(this.url);
        }
        // Replaces each of \ / : * ? " < > | with an underscore, so a:b?.apk becomes a_b_.apk.
        String sanitized = resolved == null ? "" : resolved.replaceAll("[\\\\/:*?\"<>|]", "_");
        this.fileName = TextUtils.isEmpty(sanitized)
                ? ("download_" + System.currentTimeMillis())
                : sanitized;
    }

    /**
     * Matches either a .apk name in any letter case or the package-archive MIME type, so an APK
     * served under a generic name is still detected.
     */
    public boolean isApkFile() {
        return fileName.toLowerCase(Locale.US).endsWith(".apk")
                || "application/vnd.android.package-archive".equalsIgnoreCase(mimeType);
    }
}
