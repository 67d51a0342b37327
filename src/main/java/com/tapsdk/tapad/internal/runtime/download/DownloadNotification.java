package com.tapsdk.tapad.internal.runtime.download;

/** Title and icon of the notification a download shows. */
public final class DownloadNotification {
    public final String title;
    public final String iconUrl;

    public DownloadNotification() {
        this(null, null);
    }

    public DownloadNotification(String title, String iconUrl) {
        this.title = title;
        this.iconUrl = iconUrl;
    }
}
