/*
 * Tracks file downloads by integer id and by canonical target path, runs them on a fixed pool of
 * three threads, and mirrors their lifecycle into notifications through the shared
 * DownloadNotifier. start validates the request, resolves a target inside the chosen directory,
 * reuses a live task for the same path or registers a new one, checks network and free space, and
 * submits the DownloadTask2 runnable. pauseTask, resumeTask and cancelTask change the task's state
 * under its stateLock, then interrupt its threads outside that lock. Listener callbacks are posted
 * to the main thread when the listener is attached, otherwise they run inline.
 */
package com.tapsdk.tapad.internal.runtime.download;

import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class FileDownloadManager {
    public static final long ONE_DAY_MILLIS = TimeUnit.HOURS.toMillis(24);
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed manager.
     */
    public static volatile FileDownloadManager sInstance;

    public final Context context;
    public final File downloadDir;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Core and maximum sizes are both three and the queue is unbounded, so further downloads wait
     * in the queue and the 60-second keep-alive never shrinks the pool.
     */
    public final ThreadPoolExecutor executor = new ThreadPoolExecutor(
            3,
            3,
            60L,
            TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(),
            new DownloadThreadFactory()
    );
    public final AtomicInteger nextTaskId = new AtomicInteger(1);
    /**
     * Guards tasksById and tasksByPath together, so the two maps always change as a pair.
     */
    public final Object lock = new Object();
    public final SparseArray<DownloadTask> tasksById = new SparseArray<DownloadTask>();
    /**
     * At most one registered task per canonical target path; start uses it to reuse a live
     * download of the same file.
     */
    public final HashMap<String, DownloadTask> tasksByPath = new HashMap<String, DownloadTask>();
    public final DownloadNotifier notifier;

    /**
     * Shares one process-wide notifier, created once under the lock on DownloadNotifier.class. It
     * also registers ApkNotificationReceiver, whose action names the notifier's button intents
     * use.
     */
    public FileDownloadManager(Context context) {
        this.context = context;
        this.downloadDir = DownloadFiles.getDownloadRoot(context);
        DownloadNotifier sharedNotifier;
        synchronized (DownloadNotifier.class) {
            if (DownloadNotifier.sInstance == null) {
                DownloadNotifier.sInstance = new DownloadNotifier(context);
            }
            sharedNotifier = DownloadNotifier.sInstance;
        }
        this.notifier = sharedNotifier;
        ApkNotificationReceiver.registerReceiver(context);
    }

    public static FileDownloadManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (FileDownloadManager.class) {
                if (sInstance == null) {
                    // The application context is stored, so the singleton does not keep the
                    // caller's context alive.
                    sInstance = new FileDownloadManager(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    public final DownloadTask getTask(int downloadId) {
        synchronized (lock) {
            return tasksById.get(downloadId);
        }
    }

    /**
     * Marks the task cancelled under its lock, then interrupts the connection, its workers and the
     * task's worker thread outside the lock. It never interrupts the calling thread. Clearing
     * resumeRequested drops a resume that arrived earlier.
     */
    public final void pauseTask(int downloadId) {
        DownloadTask task = getTask(downloadId);
        if (task != null) {
            DownloadTask2 downloadTask = task.task;
            boolean pausing;
            synchronized (downloadTask.stateLock) {
                pausing = false;
                // Only a running task (state 2) can be paused.
                if (downloadTask.state == 2 && !downloadTask.stopped.get()) {
                    downloadTask.cancelled.set(true);
                    downloadTask.resumeRequested = false;
                    pausing = true;
                }
            }
            if (pausing) {
                SegmentedDownloadTask connection = downloadTask.attempt;
                if (connection != null) {
                    connection.aborted.set(true);
                    Thread connectionThread = connection.workerThread;
                    if (connectionThread != null) {
                        connectionThread.interrupt();
                    }
                    connection.interruptWorkers(Thread.currentThread());
                }
                Thread workerThread = downloadTask.workerThread;
                if (workerThread != null && workerThread != Thread.currentThread()) {
                    workerThread.interrupt();
                }
            }
        }
    }

    /**
     * A resume that arrives while the worker is still running, the task is not yet paused, or a
     * cancel is requested only leaves resumeRequested set and returns. Otherwise the task is reset
     * to state 1 and resubmitted outside the lock. A non-resumable request restarts from zero: the
     * retry count is reset and partial data is discarded.
     */
    public final void resumeTask(int downloadId) {
        DownloadTask task = getTask(downloadId);
        if (task == null) {
            return;
        }
        DownloadTask2 downloadTask = task.task;
        synchronized (downloadTask.stateLock) {
            // States 4, 5 and 6 are terminal.
            if (downloadTask.stopped.get()
                    || downloadTask.state == 4
                    || downloadTask.state == 5
                    || downloadTask.state == 6) {
                return;
            }
            downloadTask.resumeRequested = true;
            // Only a paused task (state 3) whose worker has stopped is resubmitted here.
            if (downloadTask.running || downloadTask.state != 3 || downloadTask.cancelRequested) {
                return;
            }
            downloadTask.resumeRequested = false;
            downloadTask.cancelled.set(false);
            if (!downloadTask.request.resumable) {
                downloadTask.retryCount.set(0);
                downloadTask.resetPartialDownload();
            }
            downloadTask.state = 1;
        }
        submitTask(task);
    }

    /**
     * Returns -1 for null or URL-less requests, an unresolvable target, a terminal task on the
     * same path, or rejection by the executor. Otherwise it returns the task id, even when
     * failTask has already reported a network or storage failure. For a live task on the same
     * path, the new caller's listener replaces the old binding, the notification argument is
     * ignored, and a cancelled or paused task is resumed.
     */
    public final int start(
            DownloadRequest request,
            int processId,
            DownloadNotification notification,
            DownloadListener listener) {
        if (request == null || request.urls.isEmpty()) {
            return -1;
        }
        File targetFile = resolveTargetFile(request);
        if (targetFile == null) {
            return -1;
        }
        String targetPath = targetFile.getPath();
        // A default listener means later code can call through the binding without null checks.
        DownloadListener initialListener = listener == null ? new DownloadListener() : listener;
        DownloadTask task;
        boolean resumeExisting;
        synchronized (lock) {
            task = tasksByPath.get(targetPath);
            if (task != null) {
                DownloadTask2 existingTask = task.task;
                int state = existingTask.state;
                if (existingTask.stopped.get()
                        || state == 4
                        || state == 5
                        || state == 6) {
                    // Terminal statuses are not reused.
                    return -1;
                }
                task.listenerBinding = new DownloadListenerBinding(processId, initialListener);
                resumeExisting = true;
            } else {
                int taskId = nextTaskId.getAndIncrement();
                DownloadTask2 newTask = new DownloadTask2(request);
                task = new DownloadTask(
                        taskId,
                        targetPath,
                        processId,
                        newTask,
                        initialListener,
                        notification
                );
                newTask.listener = new DownloadCallbacks(this, taskId);
                tasksById.put(taskId, task);
                tasksByPath.put(targetPath, task);
                resumeExisting = false;
            }
        }
        if (resumeExisting) {
            targetFile.getName();
            DownloadTask2 existingTask = task.task;
            if (!existingTask.stopped.get() && (existingTask.cancelled.get() || existingTask.state == 3)) {
                resumeTask(task.taskId);
            }
            return task.taskId;
        }
        // Any exception from the connectivity lookup, such as a SecurityException without
        // network-state permission, counts as no network.
        boolean networkAvailable = false;
        if (context != null) {
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
                networkAvailable = networkInfo != null && networkInfo.isConnected();
            } catch (Throwable ignored) {
                networkAvailable = false;
            }
        }
        if (!networkAvailable) {
            failTask(task, 1001, "Network unavailable");
            return task.taskId;
        }
        // Passes the expected size and the bytes already in an existing target file, so a partial
        // file can count toward the space needed.
        if (!DownloadFiles.hasEnoughSpace(targetFile.getParentFile(), request.expectedSize, targetFile.isFile() ? targetFile.length() : 0L)) {
            failTask(task, -504, "Insufficient storage for download");
            return task.taskId;
        }
        // The notification handle is created before the task is submitted, so the worker's first
        // show* call finds it.
        if (notification != null) {
            notifier.createNotification(task.taskId, notification.title, notification.iconUrl);
        }
        try {
            executor.execute(task.task);
        } catch (RuntimeException e) {
            removeTask(task.taskId, task.task);
            if (notification != null) {
                NotificationHandle handle = notifier.states.remove(Integer.valueOf(task.taskId));
                DownloadNotifier.releaseState(handle);
                if (handle != null) {
                    NotificationManager notificationManager = notifier.notificationManager;
                    if (notificationManager != null) {
                        notificationManager.cancel(handle.notificationId);
                    }
                }
            }
            return -1;
        }
        return task.taskId;
    }

    /**
     * The name defaults to one derived from the first URL. Both paths are canonicalised, and the
     * target is accepted only if its parent is exactly the directory, so names like "../x.apk" or
     * "a/b.apk" give null. A null name makes the File constructor throw, which also gives null.
     */
    public final File resolveTargetFile(DownloadRequest request) {
        if (request == null) {
            return null;
        }
        String fileName = request.fileName;
        if (fileName == null || fileName.isEmpty()) {
            fileName = DownloadFiles.fileNameFromUrl(
                    request.urls.isEmpty() ? null : request.urls.get(0)
            );
        }
        File directory = request.targetDir == null ? downloadDir : new File(request.targetDir);
        try {
            File canonicalDirectory = directory.getCanonicalFile();
            File target = new File(canonicalDirectory, fileName).getCanonicalFile();
            return canonicalDirectory.equals(target.getParentFile()) ? target : null;
        } catch (Exception e) {
            return null;
        }
    }

    public final void cancelTask(int downloadId) {
        DownloadTask task = getTask(downloadId);
        if (task != null) {
            if (task.notification != null) {
                // The notification is removed and cancelled even when the task turns out to be
                // already terminal below.
                NotificationHandle handle = notifier.states.remove(Integer.valueOf(downloadId));
                DownloadNotifier.releaseState(handle);
                if (handle != null) {
                    NotificationManager notificationManager = notifier.notificationManager;
                    if (notificationManager != null) {
                        notificationManager.cancel(handle.notificationId);
                    }
                }
            }
            DownloadTask2 downloadTask = task.task;
            boolean running;
            synchronized (downloadTask.stateLock) {
                if (downloadTask.state == 4 || downloadTask.state == 5 || downloadTask.state == 6) {
                    return;
                }
                // State 6 and the stopped flag are set under the lock, so a concurrent resumeTask
                // or start sees a terminal task. The task stays registered in both maps.
                downloadTask.stopped.set(true);
                downloadTask.resumeRequested = false;
                downloadTask.state = 6;
                running = downloadTask.running;
            }
            SegmentedDownloadTask connection = downloadTask.attempt;
            if (connection != null) {
                connection.aborted.set(true);
                Thread connectionThread = connection.workerThread;
                if (connectionThread != null) {
                    connectionThread.interrupt();
                }
                connection.interruptWorkers(Thread.currentThread());
            }
            Thread workerThread = downloadTask.workerThread;
            if (workerThread != null && workerThread != Thread.currentThread()) {
                workerThread.interrupt();
            }
            // A task without a live worker reports its cancellation here.
            if (!running) {
                if (!downloadTask.request.resumable) {
                    downloadTask.deletePartialFile();
                }
                DownloadCallbacks statusListener = downloadTask.listener;
                if (statusListener != null) {
                    statusListener.onStopped(downloadTask);
                }
            }
        }
    }

    /**
     * First drops pending main-thread messages whose token is this task. A rejected submit reports
     * failure 1099 and removes the task. The progress fraction is the downloaded bytes over the
     * total, for example 30 MB of 120 MB gives 0.25, shown as 25 percent; an unknown total gives
     * 0. Zero byte counts and speed leave the speed texts empty.
     */
    public final void submitTask(final DownloadTask task) {
        mainHandler.removeCallbacksAndMessages(task);
        try {
            executor.execute(task.task);
        } catch (RuntimeException e) {
            failTask(task, 1099, "Unable to resume transfer");
            return;
        }
        DownloadTask2 downloadTask = task.task;
        long totalBytes = downloadTask.totalBytes;
        float progress = totalBytes <= 0L ? 0f : (float) downloadTask.bytesDownloaded.get() / totalBytes;
        if (task.notification != null) {
            notifier.showProgress(task.taskId, (int) (progress * 100f), 0L, 0L, 0L);
        }
        final DownloadListenerBinding binding = task.listenerBinding;
        runOnActiveTask(task, binding, new Runnable() {
            @Override
            public void run() {
                binding.listener.reportPercent(progress, binding.slotId, task.taskId);
            }
        });
    }

    /**
     * Removes the entry only if the id still maps to expectedTask (identity), and the path entry
     * only if it still points at the same task. Because it returns the removed task or null, only
     * one caller can win, so failTask reports each task at most once.
     */
    public final DownloadTask removeTask(int downloadId, DownloadTask2 expectedTask) {
        DownloadTask task;
        synchronized (lock) {
            task = tasksById.get(downloadId);
            if (task == null || task.task != expectedTask) {
                return null;
            }
            tasksById.remove(downloadId);
            if (tasksByPath.get(task.path) == task) {
                tasksByPath.remove(task.path);
            }
        }
        mainHandler.removeCallbacksAndMessages(task);
        return task;
    }

    /**
     * Does nothing if the task was already removed. The notification shows the fallback message,
     * and the listener is called on the main thread when attached, otherwise inline.
     */
    public final void failTask(DownloadTask task, final int code, final String fallbackMessage) {
        DownloadTask removed = removeTask(task.taskId, task.task);
        if (removed == null) {
            return;
        }
        if (removed.notification != null) {
            notifier.showFailed(removed.taskId, fallbackMessage);
        }
        final DownloadListenerBinding binding = removed.listenerBinding;
        Runnable notifyFailure = new Runnable() {
            @Override
            public void run() {
                notifyFailure(binding, removed, code, fallbackMessage);
            }
        };
        if (binding.listener.isAttached()) {
            mainHandler.post(notifyFailure);
        } else {
            notifyFailure.run();
        }
    }

    public static void notifyFailure(DownloadListenerBinding binding, DownloadTask task, int code, String fallbackMessage) {
        // Substitutes a generic message when the caller gave none, so the listener never receives
        // an empty message.
        String message = fallbackMessage == null || fallbackMessage.isEmpty()
                ? "Android file transfer failed"
                : fallbackMessage;
        binding.listener.reportFailure(binding.slotId, task.taskId, code, message);
    }

    /**
     * The id is checked again when the action runs, so an update posted to the main thread for a
     * task removed in the meantime is dropped.
     */
    public final void runOnActiveTask(final DownloadTask task, final DownloadListenerBinding binding, final Runnable action) {
        Runnable activeAction = new Runnable() {
            @Override
            public void run() {
                if (getTask(task.taskId) == task) {
                    action.run();
                }
            }
        };
        if (binding.listener.isAttached()) {
            mainHandler.post(activeAction);
        } else {
            activeAction.run();
        }
    }
}
