/*
 * Shows and updates one system notification per download id, using a custom RemoteViews layout on
 * a silent, low-importance channel. createNotification stores a NotificationHandle in the
 * concurrent states map and may start an icon prefetch. Each show* method looks that handle up by
 * download id, rebuilds the whole content view through buildContentView, and passes a builder from
 * newBuilder to postNotification, which saves the views and built notification as the handle's
 * snapshot before posting. showCompleted and showFailed remove the handle and release it, so later
 * show* calls for that id return early. onIconLoaded patches the saved snapshot instead of
 * rebuilding, and the button intents are broadcasts that carry the download id.
 */
package com.tapsdk.tapad.internal.runtime.download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.view.View;
import android.widget.RemoteViews;

import com.tapsdk.tapad.R;
import com.tapsdk.tapad.internal.TapADFileProvider;
import com.tapsdk.tapad.internal.runtime.image.DefaultOptionsBuilder;
import com.tapsdk.tapad.internal.runtime.image.ImageKey;
import com.tapsdk.tapad.internal.runtime.image.ImageLoadCallback;
import com.tapsdk.tapad.internal.runtime.image.ImageLoader;
import com.tapsdk.tapad.internal.runtime.image.ImageOptions;
import com.tapsdk.tapad.internal.runtime.image.ImageRequest2;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class DownloadNotifier {
    /**
     * Used both to create the channel in the constructor and to build notifications on API 26 and
     * above in newBuilder.
     */
    static final String CHANNEL_ID = "dirichlet_download_channel";
    public static final AtomicInteger NEXT_NOTIFICATION_ID = new AtomicInteger(10000);

    public final Context context;
    public final NotificationManager notificationManager;
    /**
     * Keyed by download id. An entry lives from createNotification until showCompleted or
     * showFailed removes it, or until FileDownloadManager removes it directly when it cancels or
     * rejects a download.
     */
    public final ConcurrentHashMap<Integer, NotificationHandle> states = new ConcurrentHashMap<>();

    /**
     * Set once by FileDownloadManager's constructor while holding the lock on
     * DownloadNotifier.class, and shared by every manager after that.
     */
    public static DownloadNotifier sInstance;

    public DownloadNotifier(Context context) {
        Context applicationContext = context.getApplicationContext();
        // The application context is preferred so this long-lived object does not hold a
        // short-lived context; the passed context is the fallback when getApplicationContext
        // returns null.
        this.context = applicationContext != null ? applicationContext : context;
        this.notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26. Creating a channel with an existing id
        // does not duplicate it, so building a second notifier is harmless.
        if (notificationManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "下载通知", NotificationManager.IMPORTANCE_LOW);
            channel.setSound(null, null);
            channel.enableVibration(false);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Detaches the handle's pending icon request and cancels it only if it has not completed yet,
     * then drops the snapshot. It accepts null so callers can pass the result of a map put or
     * remove directly.
     */
    public static void releaseState(NotificationHandle state) {
        if (state == null) {
            return;
        }
        ImageRequest2 iconRequest = state.iconRequest;
        // The field is cleared before the cancel, so releasing the same handle a second time finds
        // no request and cancels nothing.
        state.iconRequest = null;
        if (iconRequest != null && !iconRequest.completed.get()) {
            iconRequest.cancel();
        }
        state.snapshot = null;
    }

    /**
     * Replaces any earlier handle for the same id, and releasing the old one cancels its icon
     * request. Nothing is posted here; the first post comes from a later show* call.
     */
    public final void createNotification(final int downloadId, String title, String iconUrl) {
        final NotificationHandle state = new NotificationHandle(title);
        releaseState(this.states.put(downloadId, state));
        if (iconUrl != null && !iconUrl.isEmpty()) {
            // Target icon size is 40 dp in pixels. For example, density 2.75 gives round(110.0) =
            // 110 px, and max(1, ...) keeps the size at least one pixel.
            int iconSize = Math.max(1, Math.round(40f * context.getResources().getDisplayMetrics().density));
            // If the prefetch cannot be started, the RuntimeException is swallowed and the
            // notification simply shows no loaded icon.
            try {
                DefaultOptionsBuilder config = new DefaultOptionsBuilder();
                config.targetWidth = iconSize;
                config.targetHeight = iconSize;
                ImageOptions options = new ImageOptions(config);
                // The callback captures this exact handle, so onIconLoaded can tell when the id
                // has since been re-registered or finished.
                ImageLoadCallback callback = (request, result, error) -> onIconLoaded(downloadId, state, request, result, error);
                state.iconRequest = ImageLoader.prefetch(context, ImageKey.forUri(iconUrl), options, callback);
            } catch (RuntimeException ignored) {
            }
        }

    }

    /**
     * Builds a fresh view each time, with all texts blanked and the default visibilities (cancel
     * shown, action hidden, progress shown), so each caller sets only what differs. The icon is
     * applied only once it has loaded.
     */
    public final RemoteViews buildContentView(NotificationHandle state) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.tapad_notification_content);
        remoteViews.setTextViewText(R.id.tapad_notification_title, state.title);
        remoteViews.setTextViewText(R.id.tapad_notification_progress_text, "");
        remoteViews.setTextViewText(R.id.tapad_notification_content, "");
        remoteViews.setTextViewText(R.id.tapad_notification_sub_content, "");
        remoteViews.setViewVisibility(R.id.tapad_notification_cancel, View.VISIBLE);
        remoteViews.setViewVisibility(R.id.tapad_notification_action, View.GONE);
        remoteViews.setViewVisibility(R.id.tapad_notification_progress, View.VISIBLE);
        if (state.icon != null) {
            remoteViews.setImageViewBitmap(R.id.tapad_notification_icon, state.icon);
        }
        return remoteViews;
    }

    public final void showPreparing(int downloadId) {
        NotificationHandle state = states.get(downloadId);
        if (state == null) {
            return;
        }
        RemoteViews remoteViews = buildContentView(state);
        // The bar is indeterminate because no byte counts are known while preparing.
        remoteViews.setProgressBar(R.id.tapad_notification_progress, 100, 0, true);
        remoteViews.setTextViewText(R.id.tapad_notification_content, context.getString(R.string.tapad_download_preparing));
        remoteViews.setViewVisibility(R.id.tapad_notification_cancel, View.VISIBLE);
        remoteViews.setViewVisibility(R.id.tapad_notification_action, View.GONE);
        remoteViews.setTextViewText(R.id.tapad_notification_cancel, context.getString(R.string.tapad_btn_cancel));
        // Each button gets a distinct request offset (1 cancel, 2 delete, 3 resume), so the
        // PendingIntents of one notification do not replace each other.
        remoteViews.setOnClickPendingIntent(
                R.id.tapad_notification_cancel,
                buildActionIntent(downloadId, state, "_download_cancel", 1)
        );
        // Ongoing keeps the user from swiping the notification away; the delete intent still
        // reports it if it is dismissed some other way.
        Notification.Builder builder = newBuilder(state)
                .setContentText(context.getString(R.string.tapad_download_preparing))
                .setOngoing(true)
                .setProgress(100, 0, true)
                .setDeleteIntent(buildActionIntent(downloadId, state, "_notification_delete", 2));
        postNotification(state, builder, remoteViews);
    }

    /**
     * Progress is percent. Byte counts and speed are optional, and zero or negative values leave
     * the speed and remaining-time texts empty.
     */
    public final void showProgress(int downloadId, int progress, long downloadedBytes, long totalBytes, long bytesPerSecond) {
        NotificationHandle state = states.get(downloadId);
        if (state == null) {
            return;
        }
        // Clamps the percent, so 130 becomes 100 and -5 becomes 0.
        int clampedProgress = Math.max(0, Math.min(100, progress));
        long now = SystemClock.elapsedRealtime();
        synchronized (state) {
            // Throttle: an update less than 1000 ms after the previous post is dropped unless it
            // reaches 100 percent. A negative lastUpdateTime, set by showPaused, lets the next
            // update through at once. The lock on the handle keeps two threads from both passing
            // the check in the same window.
            if (clampedProgress < 100 && state.lastUpdateTime >= 0 && now - state.lastUpdateTime < 1000) {
                return;
            }
            state.lastUpdateTime = now;
        }
        String speedText;
        // Scales at most twice by 1024. For example, 1,572,864 B/s becomes 1536 KB/s and then
        // shows as "1.5 MB/s". Locale.US keeps the decimal separator a dot.
        if (bytesPerSecond > 0L) {
            double value = bytesPerSecond;
            String unit = "B/s";
            if (value >= 1024D) {
                value /= 1024D;
                unit = "KB/s";
            }
            if (value >= 1024D) {
                value /= 1024D;
                unit = "MB/s";
            }
            speedText = String.format(Locale.US, "%.1f %s", value, unit);
        } else {
            speedText = "";
        }
        String remainingText = "";
        // Remaining time needs a known total larger than the downloaded count, and it rounds up.
        // For example, 5,000,000 bytes left at 1,500,000 B/s gives 3 with a remainder, so 4
        // seconds.
        if (bytesPerSecond > 0L && totalBytes > downloadedBytes && downloadedBytes >= 0L) {
            long remainingBytes = totalBytes - downloadedBytes;
            long seconds = remainingBytes / bytesPerSecond;
            if (remainingBytes % bytesPerSecond != 0L) {
                seconds++;
            }
            remainingText = context.getString(R.string.tapad_download_last_duration)
                    + " " + seconds + context.getString(R.string.tapad_str_seconds);
        }
        RemoteViews remoteViews = buildContentView(state);
        remoteViews.setTextViewText(R.id.tapad_notification_progress_text, clampedProgress + "%");
        remoteViews.setProgressBar(R.id.tapad_notification_progress, 100, clampedProgress, false);
        remoteViews.setTextViewText(R.id.tapad_notification_content, speedText);
        remoteViews.setTextViewText(R.id.tapad_notification_sub_content, remainingText);
        remoteViews.setViewVisibility(R.id.tapad_notification_cancel, View.VISIBLE);
        remoteViews.setViewVisibility(R.id.tapad_notification_action, View.GONE);
        remoteViews.setTextViewText(R.id.tapad_notification_cancel, context.getString(R.string.tapad_btn_cancel));
        remoteViews.setOnClickPendingIntent(
                R.id.tapad_notification_cancel,
                buildActionIntent(downloadId, state, "_download_cancel", 1)
        );
        String progressText = clampedProgress + "%";
        // Collapsed text, for example "42% · 1.5 MB/s", or just "42%" when the speed is unknown.
        String contentText = speedText.isEmpty() ? progressText : progressText + " · " + speedText;
        Notification.Builder builder = newBuilder(state)
                .setContentText(contentText)
                .setOngoing(true)
                .setProgress(100, clampedProgress, false)
                .setDeleteIntent(buildActionIntent(downloadId, state, "_notification_delete", 2));
        postNotification(state, builder, remoteViews);
    }

    /**
     * Resetting lastUpdateTime to -1 lets the first progress after a resume post without
     * throttling. The cancel button is swapped for a continue action that broadcasts the resume
     * intent (offset 3), and no delete intent is attached.
     */
    public final void showPaused(int downloadId, int progress) {
        NotificationHandle state = states.get(downloadId);
        if (state == null) {
            return;
        }
        synchronized (state) {
            state.lastUpdateTime = -1;
        }
        int clampedProgress = Math.max(0, Math.min(100, progress));
        RemoteViews remoteViews = buildContentView(state);
        remoteViews.setTextViewText(R.id.tapad_notification_progress_text, clampedProgress + "%");
        remoteViews.setProgressBar(R.id.tapad_notification_progress, 100, clampedProgress, false);
        remoteViews.setTextViewText(R.id.tapad_notification_content, context.getString(R.string.tapad_download_paused));
        remoteViews.setViewVisibility(R.id.tapad_notification_cancel, View.GONE);
        remoteViews.setViewVisibility(R.id.tapad_notification_action, View.VISIBLE);
        remoteViews.setTextViewText(R.id.tapad_notification_action, context.getString(R.string.tapad_btn_continue));
        remoteViews.setOnClickPendingIntent(
                R.id.tapad_notification_action,
                buildActionIntent(downloadId, state, "_download_resume", 3)
        );
        Notification.Builder builder = newBuilder(state)
                .setSmallIcon(android.R.drawable.ic_media_pause)
                .setContentText(context.getString(R.string.tapad_download_paused) + " · " + clampedProgress + "%")
                .setOngoing(true)
                .setProgress(100, clampedProgress, false);
        postNotification(state, builder, remoteViews);
    }

    /**
     * Removes the handle first, so concurrent or late show* calls for this id return early. The
     * install action exists only when the file is a regular file and a content URI can be built;
     * otherwise the notification still posts, with no button and no content intent.
     */
    public final void showCompleted(File outputFile, int downloadId) {
        NotificationHandle state = states.remove(downloadId);
        if (state == null) {
            return;
        }
        PendingIntent installIntent = null;
        if (outputFile != null && outputFile.isFile()) {
            try {
                // The file is exposed through the FileProvider authority formed from the package
                // name plus a fixed suffix, and the intent grants the installer read permission on
                // that URI.
                Uri uri = TapADFileProvider.getUriForFile(
                        context,
                        context.getPackageName() + ".com.tds.ad.fileprovider",
                        outputFile
                );
                Intent installerIntent = new Intent(Intent.ACTION_VIEW)
                        .setDataAndType(uri, "application/vnd.android.package-archive")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Using the notification id as the request code gives each finished download its
                // own activity PendingIntent.
                installIntent = PendingIntent.getActivity(
                        context,
                        state.notificationId,
                        installerIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                );
            } catch (Throwable ignored) {
                installIntent = null;
            }
        }
        RemoteViews remoteViews = buildContentView(state);
        remoteViews.setTextViewText(R.id.tapad_notification_progress_text, "");
        remoteViews.setViewVisibility(R.id.tapad_notification_progress, View.GONE);
        remoteViews.setTextViewText(R.id.tapad_notification_sub_content, "");
        remoteViews.setTextViewText(R.id.tapad_notification_content, context.getString(R.string.tapad_download_complete));
        String actionText = context.getString(R.string.tapad_btn_install);
        remoteViews.setViewVisibility(R.id.tapad_notification_cancel, View.GONE);
        remoteViews.setViewVisibility(R.id.tapad_notification_action, installIntent != null ? View.VISIBLE : View.GONE);
        if (installIntent != null) {
            remoteViews.setTextViewText(R.id.tapad_notification_action, actionText);
            remoteViews.setOnClickPendingIntent(R.id.tapad_notification_action, installIntent);
        }
        // Auto-cancel together with not-ongoing lets the user dismiss the notification, and
        // setProgress(0, 0, false) removes the bar.
        Notification.Builder builder = newBuilder(state)
                .setSmallIcon(android.R.drawable.stat_sys_download_done)
                .setContentText(context.getString(R.string.tapad_download_complete))
                .setAutoCancel(true)
                .setOngoing(false)
                .setProgress(0, 0, false);
        if (installIntent != null) {
            builder.setContentIntent(installIntent);
        }
        postNotification(state, builder, remoteViews);
        // Released after posting. A late icon result is then ignored, because the map no longer
        // maps this id to this handle.
        releaseState(state);
    }

    public final void showFailed(int downloadId, String message) {
        NotificationHandle state = states.remove(downloadId);
        if (state == null) {
            return;
        }
        // A null or empty message falls back to the generic download-error string.
        String displayMessage = message == null || message.isEmpty()
                ? context.getString(R.string.tapad_download_error)
                : message;
        RemoteViews remoteViews = buildContentView(state);
        remoteViews.setTextViewText(R.id.tapad_notification_progress_text, "");
        remoteViews.setViewVisibility(R.id.tapad_notification_progress, View.GONE);
        remoteViews.setTextViewText(R.id.tapad_notification_sub_content, "");
        remoteViews.setTextViewText(R.id.tapad_notification_content, displayMessage);
        remoteViews.setViewVisibility(R.id.tapad_notification_cancel, View.GONE);
        remoteViews.setViewVisibility(R.id.tapad_notification_action, View.GONE);
        Notification.Builder builder = newBuilder(state)
                .setSmallIcon(android.R.drawable.stat_notify_error)
                .setContentText(displayMessage)
                .setAutoCancel(true)
                .setOngoing(false)
                .setProgress(0, 0, false);
        postNotification(state, builder, remoteViews);
        releaseState(state);
    }

    /**
     * Shared defaults for every post. The channel applies on API 26 and above, the priority on
     * older releases, and only-alert-once keeps repeated updates from alerting again. The
     * timestamp is reset on each post.
     */
    public final Notification.Builder newBuilder(NotificationHandle state) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        return builder
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(state.title)
                .setOnlyAlertOnce(true)
                .setPriority(Notification.PRIORITY_LOW)
                .setWhen(System.currentTimeMillis());
    }

    /**
     * Broadcast limited to this package, carrying the download id and the current process id. The
     * request code is notificationId * 10 + offset; for example, id 10003 with the cancel offset 1
     * gives 100031. Offsets 1 to 3 stay below 10, so the codes of different notifications do not
     * overlap, and FLAG_UPDATE_CURRENT refreshes the extras of an existing intent.
     */
    public final PendingIntent buildActionIntent(
            int downloadId,
            NotificationHandle state,
            String action,
            int requestOffset) {
        Intent intent = new Intent(ApkNotificationReceiver.actionName(context, action));
        intent.setPackage(context.getPackageName());
        intent.putExtra("download_id", downloadId);
        intent.putExtra("process_id", android.os.Process.myPid());
        return PendingIntent.getBroadcast(
                context,
                state.notificationId * 10 + requestOffset,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );
    }

    /**
     * The snapshot is stored before notify, so onIconLoaded can repost it even if this notify call
     * threw. Any failure from the notification manager is swallowed.
     */
    public final void postNotification(
            NotificationHandle state,
            Notification.Builder builder,
            RemoteViews remoteViews) {
        builder.setCustomContentView(remoteViews)
                .setStyle(new Notification.DecoratedCustomViewStyle());
        Notification notification = builder.build();
        state.snapshot = new NotificationSnapshot(remoteViews, notification);
        if (notificationManager != null) {
            try {
                notificationManager.notify(state.notificationId, notification);
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * The request field is always cleared. The icon is applied only when a bitmap arrived and the
     * map still holds this exact handle (identity check), so a replaced or finished download is
     * never reposted. The icon is kept for later rebuilds, and if a notification was already
     * posted, the bitmap is set on the saved views and the saved notification is posted again.
     */
    public final void onIconLoaded(
            int downloadId,
            NotificationHandle state,
            ImageRequest2 request,
            Bitmap icon,
            Exception error) {
        state.iconRequest = null;
        if (icon != null && states.get(downloadId) == state) {
            state.icon = icon;
            NotificationSnapshot snapshot = state.snapshot;
            if (snapshot != null) {
                snapshot.views.setImageViewBitmap(R.id.tapad_notification_icon, icon);
                if (notificationManager != null) {
                    try {
                        notificationManager.notify(state.notificationId, snapshot.notification);
                    } catch (Throwable ignored) {
                    }
                }
            }
        }
    }
}
