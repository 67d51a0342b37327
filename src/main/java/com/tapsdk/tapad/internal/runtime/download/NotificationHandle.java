/*
 * Per-download notification state: the id is fixed when the handle is created, while the icon, the
 * icon request and the snapshot are volatile because they are filled in later, possibly from
 * another thread.
 */
package com.tapsdk.tapad.internal.runtime.download;

import android.graphics.Bitmap;

import com.tapsdk.tapad.internal.runtime.image.ImageRequest2;

/** The notification state of one download; each handle gets its own notification id. */
public final class NotificationHandle {
    public final String title;
    public final int notificationId = DownloadNotifier.NEXT_NOTIFICATION_ID.getAndIncrement();
    public volatile ImageRequest2 iconRequest;
    public volatile NotificationSnapshot snapshot;
    public volatile Bitmap icon;
    public long lastUpdateTime;

    public NotificationHandle(String title) {
        this.title = title;
    }
}
