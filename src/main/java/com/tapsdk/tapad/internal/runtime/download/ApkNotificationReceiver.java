package com.tapsdk.tapad.internal.runtime.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Receives the buttons of download notifications (cancel, resume) and their dismissal, for
 * notifications this process posted.
 */
public final class ApkNotificationReceiver extends BroadcastReceiver {
    public static final AtomicBoolean registered = new AtomicBoolean(false);

    public static String actionName(Context context, String action) {
        return context.getPackageName() + action;
    }

    public static void registerReceiver(Context context) {
        if (!registered.compareAndSet(false, true)) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(actionName(context, "_download_cancel"));
        filter.addAction(actionName(context, "_notification_delete"));
        filter.addAction(actionName(context, "_download_resume"));
        try {
            if (Build.VERSION.SDK_INT >= 33) {
                context.registerReceiver(new ApkNotificationReceiver(), filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(new ApkNotificationReceiver(), filter);
            }
        } catch (RuntimeException e) {
            registered.set(false);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent == null ? null : intent.getAction();
        if (action == null || intent.getIntExtra("process_id", -1) != android.os.Process.myPid()) {
            return;
        }
        int downloadId = intent.getIntExtra("download_id", -1);
        FileDownloadManager manager = FileDownloadManager.getInstance(context);
        if (action.equals(actionName(context, "_download_cancel"))) {
            manager.cancelTask(downloadId);
        } else if (action.equals(actionName(context, "_download_resume"))) {
            manager.resumeTask(downloadId);
        } else if (action.equals(actionName(context, "_notification_delete"))) {
            // The user dismissed it: the download goes on without reposting the notification.
            DownloadNotifier.releaseState(manager.notifier.states.remove(downloadId));
        }
    }
}
