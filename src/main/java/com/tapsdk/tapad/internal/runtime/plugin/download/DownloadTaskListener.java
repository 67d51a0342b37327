/*
 * Each callback first calls isCurrent, which compares the task id with the controller's
 * downloadId, so events from a replaced download change nothing. The listener writes the
 * controller's state and views directly. Progress updates only while the state is downloading, and
 * pause and completion set the state. Failure shows the error, and cancel runs the controller's
 * close handler with a null view.
 */
package com.tapsdk.tapad.internal.runtime.plugin.download;

import com.tapsdk.tapad.R;
import com.tapsdk.tapad.internal.runtime.download.DownloadListener;

import java.io.File;

/**
 * Shows the controller's download in its bottom bar. Events run on the main thread and are dropped
 * after destroy or when they belong to an earlier download.
 */
public final class DownloadTaskListener extends DownloadListener {
    public final WebViewDownloadController controller;

    public DownloadTaskListener(WebViewDownloadController controller) {
        this.controller = controller;
    }

    private boolean isCurrent(int taskId) {
        return !controller.destroyed && controller.downloadId == taskId;
    }

    @Override
    public void reportProgress(int groupId, int taskId, float ratio, long speed, long downloaded) {
        if (!isCurrent(taskId) || controller.state != WebViewDownloadController.STATE_DOWNLOADING) {
            return;
        }
        if (controller.progressBar != null) {
            // ratio is a 0 to 1 fraction turned into a percent and clamped: 0.456 gives 45, and
            // 1.2 gives 100.
            controller.progressBar.setProgress(Math.max(0, Math.min(100, (int) (ratio * 100f))));
        }
        DownloadInfo info = controller.downloadInfo;
        // The size line is written only when the total length is known and positive; otherwise the
        // text stays as it was.
        if (controller.fileSizeView != null && info != null && info.contentLength > 0) {
            controller.fileSizeView.setText(WebViewDownloadController.formatSize(downloaded)
                    + "/" + WebViewDownloadController.formatSize(info.contentLength));
        }
    }

    @Override
    public void reportPaused(float percent, int groupId, int taskId) {
        if (!isCurrent(taskId)) {
            return;
        }
        controller.state = WebViewDownloadController.STATE_PAUSED;
        if (controller.fileSizeView != null) {
            controller.fileSizeView.setText(controller.context.getString(R.string.tapad_dirichlet_download_paused));
        }
    }

    @Override
    public void reportComplete(int groupId, int taskId, File file) {
        if (!isCurrent(taskId)) {
            return;
        }
        controller.state = WebViewDownloadController.STATE_COMPLETE;
        if (controller.progressBar != null) {
            controller.progressBar.setProgress(100);
        }
        DownloadInfo info = controller.downloadInfo;
        // The url, or an empty string when downloadInfo is null, is reported with event code 18.
        controller.reportEvent(info != null ? info.url : "", 18);
        // An APK goes to handleApkFile; any other file, including any when downloadInfo is null,
        // goes to openFile.
        if (info != null && info.isApkFile()) {
            controller.handleApkFile(file);
        } else {
            controller.openFile(file);
        }
        controller.scheduleRetry(taskId);
    }

    @Override
    public void reportFailure(int groupId, int taskId, int code, String msg) {
        // Failure and cancel do not check the state, so they act even while paused.
        if (isCurrent(taskId)) {
            controller.showError();
        }
    }

    @Override
    public void reportCancelled(int groupId, int taskId) {
        if (isCurrent(taskId)) {
            controller.onCloseClick(null);
        }
    }
}
