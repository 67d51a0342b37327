/*
 * Keeps the RemoteViews together with the Notification built from them; both fields are final, so
 * a repost reuses exactly the last posted pair.
 */
package com.tapsdk.tapad.internal.runtime.download;

import android.app.Notification;
import android.widget.RemoteViews;

/** The views and notification last posted for a download, kept to repost with a late icon. */
public final class NotificationSnapshot {
    public final RemoteViews views;
    public final Notification notification;

    public NotificationSnapshot(RemoteViews views, Notification notification) {
        this.views = views;
        this.notification = notification;
    }
}
