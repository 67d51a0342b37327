/*
 * Everything except listenerBinding is final; listenerBinding is volatile, so it can be replaced
 * after construction and other threads see the new binding.
 */
package com.tapsdk.tapad.internal.runtime.download;

/** One download as FileDownloadManager maps it: id, target path, worker, listener and notification. */
public final class DownloadTask {
    public final int taskId;
    public final String path;
    public final DownloadTask2 task;
    public final DownloadNotification notification;
    public volatile DownloadListenerBinding listenerBinding;

    public DownloadTask(int taskId, String path, int processId, DownloadTask2 task,
                        DownloadListener listener, DownloadNotification notification) {
        this.taskId = taskId;
        this.path = path;
        this.task = task;
        this.notification = notification;
        // processId and listener are not kept as fields of their own; they exist only inside this
        // first binding.
        this.listenerBinding = new DownloadListenerBinding(processId, listener);
    }
}
