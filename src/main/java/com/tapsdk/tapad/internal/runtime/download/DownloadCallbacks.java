package com.tapsdk.tapad.internal.runtime.download;

import java.io.File;

/**
 * Receives a worker's events and hands them to the manager's notification and to the listener of
 * the download slotId. Events from a worker that no longer owns the slot are dropped.
 */
public final class DownloadCallbacks {
    public final FileDownloadManager manager;
    public final int slotId;

    public DownloadCallbacks(FileDownloadManager manager, int slotId) {
        this.manager = manager;
        this.slotId = slotId;
    }

    private DownloadTask ownTask(DownloadTask2 worker) {
        DownloadTask task = manager.getTask(slotId);
        return task != null && task.task == worker ? task : null;
    }

    public void onStarted(DownloadTask2 worker) {
        DownloadTask task = ownTask(worker);
        if (task != null && task.notification != null) {
            manager.notifier.showProgress(task.taskId, 0, worker.bytesDownloaded.get(), worker.totalBytes, 0L);
        }
    }

    public void onProgress(DownloadTask2 worker, final float progress, final long downloaded, long total, final long speed) {
        final DownloadTask task = ownTask(worker);
        if (task == null) {
            return;
        }
        if (task.notification != null) {
            manager.notifier.showProgress(task.taskId, (int) (progress * 100f), downloaded, total, speed);
        }
        final DownloadListenerBinding binding = task.listenerBinding;
        manager.runOnActiveTask(task, binding, new Runnable() {
            @Override
            public void run() {
                binding.listener.reportProgress(binding.slotId, task.taskId, progress, speed, downloaded);
            }
        });
    }

    /** The download is done: it is unmapped, its notification offers the install and the listener gets the file. */
    public void onCompleted(DownloadTask2 worker, final File file) {
        final DownloadTask task = manager.removeTask(slotId, worker);
        if (task == null) {
            return;
        }
        if (task.notification != null) {
            manager.notifier.showCompleted(file, task.taskId);
        }
        final DownloadListenerBinding binding = task.listenerBinding;
        Runnable report = new Runnable() {
            @Override
            public void run() {
                binding.listener.reportComplete(binding.slotId, task.taskId, file);
            }
        };
        if (binding.listener.isAttached()) {
            manager.mainHandler.post(report);
        } else {
            report.run();
        }
    }

    /**
     * The worker stopped on a pause. A resume asked for while it was finishing is carried out now;
     * otherwise the pause is shown and reported.
     */
    public void onCancelled(DownloadTask2 worker) {
        final DownloadTask task = ownTask(worker);
        if (task == null) {
            return;
        }
        boolean resume;
        synchronized (worker.stateLock) {
            worker.cancelRequested = false;
            resume = worker.resumeRequested;
        }
        if (resume) {
            manager.resumeTask(task.taskId);
            return;
        }
        long total = worker.totalBytes;
        final float progress = total <= 0L ? 0f : Math.min(1f, (float) worker.bytesDownloaded.get() / total);
        if (task.notification != null) {
            manager.notifier.showPaused(task.taskId, (int) (progress * 100f));
        }
        final DownloadListenerBinding binding = task.listenerBinding;
        manager.runOnActiveTask(task, binding, new Runnable() {
            @Override
            public void run() {
                binding.listener.reportPaused(progress, binding.slotId, task.taskId);
            }
        });
    }

    /** The download was cancelled for good: it is unmapped and the listener told. */
    public void onStopped(DownloadTask2 worker) {
        final DownloadTask task = manager.removeTask(slotId, worker);
        if (task == null) {
            return;
        }
        final DownloadListenerBinding binding = task.listenerBinding;
        Runnable report = new Runnable() {
            @Override
            public void run() {
                binding.listener.reportCancelled(binding.slotId, task.taskId);
            }
        };
        if (binding.listener.isAttached()) {
            manager.mainHandler.post(report);
        } else {
            report.run();
        }
    }
}
