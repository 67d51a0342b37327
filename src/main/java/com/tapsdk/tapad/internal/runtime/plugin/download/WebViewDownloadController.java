/*
 * Drives a bottom download bar laid over a page's root FrameLayout and starts, pauses, resumes,
 * retries and finishes file downloads for it. startDownload builds a DownloadInfo and may launch
 * an already-installed app instead of downloading. Otherwise startRequest runs through
 * ThreadUtils.runInBackground to build the request and look for a valid file already on disk. It
 * then posts onFileReady to the main thread, which either hands over the existing file or starts a
 * FileDownloadManager task with a DownloadTaskListener. The fields downloadInfo, request,
 * downloadId and state hold the current download, and onFileReady checks downloadInfo by identity
 * so that results for a replaced or closed download are dropped.
 */
package com.tapsdk.tapad.internal.runtime.plugin.download;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tapsdk.tapad.R;
import com.tapsdk.tapad.internal.InternalErrorType;
import com.tapsdk.tapad.internal.TapADFileProvider;
import com.tapsdk.tapad.internal.observability.TelemetryReporter;
import com.tapsdk.tapad.internal.runtime.DirichletRuntime;
import com.tapsdk.tapad.internal.runtime.download.DownloadFiles;
import com.tapsdk.tapad.internal.runtime.download.DownloadRequestBuilder;
import com.tapsdk.tapad.internal.runtime.download.FileDownloadManager;
import com.tapsdk.tapad.internal.runtime.download.DownloadRequest;
import com.tapsdk.tapad.internal.utils.ThreadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public final class WebViewDownloadController {
    /**
     * Bar states; the three package-visible values can be read by other classes in this package,
     * while NONE and ERROR are set only here.
     */
    private static final int STATE_NONE = 1;
    static final int STATE_DOWNLOADING = 2;
    static final int STATE_PAUSED = 3;
    private static final int STATE_ERROR = 4;
    static final int STATE_COMPLETE = 5;

    public final Context context;
    /**
     * Used only by scheduleRetry to post the delayed reset.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final String packageName;
    public final String appName;
    public final String fileName;
    public final long sizeHint;
    public final int extraFlags;
    public final int sourceId;
    public final int positionId;
    public final int adType;

    public final View bottomBar;

    public final ProgressBar progressBar;

    public final ImageView stateIcon;

    public final TextView fileNameView;

    public final TextView fileSizeView;

    /**
     * Set lazily by getDownloadManager under a lock. The pause, resume and cancel paths read this
     * field directly and do nothing while it is still null.
     */
    public FileDownloadManager downloadManager;

    public DownloadRequest request;

    public DownloadInfo downloadInfo;

    /**
     * A value of -1 means no task; an id of zero or less returned by start is treated as a failed
     * start.
     */
    public int downloadId = -1;

    public int state = STATE_NONE;

    /**
     * When true, entry points and callbacks return early and leave the views alone.
     */
    public boolean destroyed;

    public WebViewDownloadController(
            Activity activity,
            FrameLayout root,
            String packageName,
            String appName,
            String fileName,
            long sizeHint,
            int extraFlags,
            int sourceId,
            int positionId,
            int adType
    ) {
        // Keeps the application context, so the controller holds no reference to the Activity
        // beyond inflation.
        this.context = activity.getApplicationContext();

        this.packageName = packageName == null ? "" : packageName;
        this.appName = appName == null ? "" : appName;
        this.fileName = fileName == null ? "" : fileName;
        this.sizeHint = sizeHint;
        this.extraFlags = extraFlags;
        this.sourceId = sourceId;
        this.positionId = positionId;
        this.adType = adType;

        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated without attaching so that it can be added next with explicit full-width,
        // bottom-gravity layout params.
        this.bottomBar = inflater.inflate(
                R.layout.tapad_webview_bottom_downloading,
                root,
                false
        );

        root.addView(bottomBar, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
        ));
        // Hidden until a download actually starts, in showDownloading.
        bottomBar.setVisibility(View.GONE);
        bottomBar.setBackgroundColor(Color.WHITE);
        // Converts 70dp to pixels with rounding; at density 2.75 that is 192.5 + 0.5, truncated to
        // 193.
        bottomBar.setMinimumHeight((int) (70 * context.getResources().getDisplayMetrics().density + 0.5f));

        bindWindowInsets(root);

        this.progressBar = bottomBar.findViewById(R.id.download_progress);

        ImageView closeIcon = bottomBar.findViewById(R.id.download_close_icon);
        this.stateIcon = bottomBar.findViewById(R.id.download_state_icon);
        this.fileNameView = bottomBar.findViewById(R.id.download_file_name_text);
        this.fileSizeView = bottomBar.findViewById(R.id.download_file_size_text);

        // The close and state icons may be missing from the layout, which is why every view use is
        // null-checked.
        if (closeIcon != null) {
            closeIcon.setOnClickListener(this::onCloseClick);
        }
        if (stateIcon != null) {
            stateIcon.setOnClickListener(this::onPauseResumeClick);
        }
    }

    /**
     * Starts a download for a URL; a destroyed controller or an empty URL is ignored.
     */
    public void startDownload(
            String url,
            String userAgent,
            String contentDisposition,
            String mimeType,
            long contentLength
    ) {
        if (destroyed) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // Runs before the fields are reset, because cancelTask needs the old downloadId and state
        // to cancel the running task.
        cancelTask();

        DownloadInfo info = new DownloadInfo(
                url,
                userAgent,
                contentDisposition,
                mimeType,
                contentLength
        );
        // This new instance becomes the token that onFileReady compares against, which invalidates
        // any result still pending for an earlier download.
        downloadInfo = info;
        request = null;
        downloadId = -1;
        state = STATE_NONE;

        if (bottomBar != null) {
            bottomBar.setVisibility(View.GONE);
        }

        // For an APK whose package is already installed, the app is opened instead and nothing is
        // downloaded.
        if (info.isApkFile() && launchIfInstalled(info.url, packageName)) {
            return;
        }

        // If the background post fails, the state becomes ERROR; the bar stays hidden, since it
        // was just hidden above.
        boolean posted = ThreadUtils.runInBackground(() -> startRequest(info));
        if (!posted) {
            showError();
        }
    }

    // Returns true when the package is already installed and no download is needed.
    private boolean launchIfInstalled(String url, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // A missing package makes getPackageInfo throw, and the catch below turns that into
            // false.
            if (context.getPackageManager().getPackageInfo(packageName, 0) == null) {
                return false;
            }
        } catch (Throwable t) {
            return false;
        }
        // The event is reported before the launch is tried, so it is sent even when no launch
        // intent exists.
        reportEvent(url, null);
        try {
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (launchIntent != null) {
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launchIntent);
            }
        } catch (Throwable t) {
            Map<String, String> params = new HashMap<>();
            params.put("source", "WebViewDownloadController");
            params.put("package_name", packageName);
            InternalErrorType errorType = InternalErrorType.FAIL_TO_START_ACTION_VIEW;
            Map<String, Object> errorParams = new HashMap<>();
            errorParams.put("adn_inter_error_code", errorType.errorCode.getCode());
            errorParams.put("adn_inter_error_desc", errorType.description);
            errorParams.putAll(params);
            TelemetryReporter.reportInternalError("adn_internal_error", t, new HashMap<>(errorParams));
        }
        // Returns true even when there is no launch intent or the start failed, so startDownload
        // still skips the download.
        return true;
    }

    /**
     * Runs on a background thread, since it resolves paths, checks files and may parse APK
     * archives.
     */
    public void startRequest(DownloadInfo info) {
        DownloadRequestBuilder builder = new DownloadRequestBuilder()
                .withLimitAndUrl(Long.MAX_VALUE, info.url);

        // The APK-specific name is used only when packageName, fileName and appName are all
        // non-empty; otherwise the name derived by DownloadInfo is used.
        String buildName = info.isApkFile()
                && !TextUtils.isEmpty(packageName)
                && !TextUtils.isEmpty(fileName)
                && !TextUtils.isEmpty(appName)
                ? DownloadFiles.buildApkFileName(packageName, fileName, appName)
                : info.fileName;

        builder.fileName = buildName;
        builder.downloadDir = DownloadFiles.getDownloadRoot(context).getAbsolutePath();
        builder.confirmDownload = true;

        // For an APK a positive sizeHint wins over the header length; with sizeHint 0 and
        // contentLength 5000 the result is 5000, and when both are zero or less expectedSize is
        // left unset.
        long size = info.isApkFile() && sizeHint > 0 ? sizeHint : info.contentLength;
        if (size > 0) {
            builder.expectedSize = size;
        }
        if (info.isApkFile()) {
            if (!TextUtils.isEmpty(this.fileName)) {
                builder.reqFileName = this.fileName;
            }
            // A negative extraFlags leaves the builder's own value in place.
            if (extraFlags >= 0) {
                builder.extraFlags = extraFlags;
            }
        }
        // Appends the User-Agent to a list of header values, creating the header map and the list
        // when they are absent.
        if (!TextUtils.isEmpty(info.userAgent)) {
            String userAgent = info.userAgent;
            if (builder.headers == null) {
                builder.headers = new HashMap<>();
            }
            List<String> values = builder.headers.get("User-Agent");
            if (values == null) {
                values = new ArrayList<>();
                builder.headers.put("User-Agent", values);
            }
            values.add(userAgent);
        }

        DownloadRequest req = builder.build();
        File target = resolveTarget(req);
        // A result of 0 from validateDownload is treated as a complete, usable file at the target
        // path.
        boolean fileIsValid = DownloadFiles.validateDownload(req, target) == 0;

        File readyFile = (target != null && fileIsValid) ? target : null;
        // If the target path is unusable, an APK download can still reuse any stored APK with the
        // same package.
        if (readyFile == null && info.isApkFile()) {
            readyFile = findExistingApk(req);
        }
        File finalFile = readyFile;
        // onFileReady runs on the main thread; a null file there means the download has to be
        // started.
        ThreadUtils.runOnMainThread(() -> onFileReady(info, req, finalFile));
    }

    private File resolveTarget(DownloadRequest req) {
        FileDownloadManager manager = getDownloadManager();
        return manager.resolveTargetFile(req);
    }

    /**
     * Synchronized because both startRequest on a background thread and the main-thread handlers
     * call it.
     */
    private FileDownloadManager getDownloadManager() {
        synchronized (this) {
            if (downloadManager == null) {
                downloadManager = FileDownloadManager.getInstance(context);
            }
            return downloadManager;
        }
    }

    /**
     * Scans the download root and then the other download directories, each once. It returns the
     * first .apk whose parsed package name equals packageName and which validateDownload accepts
     * with 0, or null if there is none or packageName is empty.
     */
    public File findExistingApk(DownloadRequest req) {
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }

        ArrayList<File> dirs = new ArrayList<>();
        Set<String> dedupe = new HashSet<>();

        addIfNew(dirs, dedupe, DownloadFiles.getDownloadRoot(context));

        for (File dir : DownloadFiles.getDownloadDirs(context)) {
            addIfNew(dirs, dedupe, dir);
        }

        for (File dir : dirs) {
            // Matches the extension in any letter case, so App.APK is included.
            File[] apks = dir.listFiles((parent, name) -> {
                if (name == null) {
                    return false;
                }
                return name.toLowerCase(Locale.US).endsWith(".apk");
            });
            // listFiles gives null for a missing or unreadable directory, which is then skipped.
            if (apks == null) {
                continue;
            }
            for (File apk : apks) {
                String existing = getApkPackageName(apk);
                boolean matched = packageName.equals(existing);
                if (matched) {
                    // Makes sure the download manager is initialized.
                    getDownloadManager();
                    int result = DownloadFiles.validateDownload(req, apk);
                    if (result == 0) {
                        return apk;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Deduplicates by canonical path, so the root listed again by getDownloadDirs is scanned once.
     * If resolving the canonical path throws, the absolute path is used as the key instead.
     */
    private void addIfNew(ArrayList<File> dirs, Set<String> dedupe, File dir) {
        if (dir == null) {
            return;
        }
        try {
            if (dedupe.add(dir.getCanonicalPath())) {
                dirs.add(dir);
            }
        } catch (Throwable ignore) {
            if (dedupe.add(dir.getAbsolutePath())) {
                dirs.add(dir);
            }
        }
    }

    /**
     * Returns null for null or non-file input, for an archive the package manager cannot parse,
     * and for any exception.
     */
    public String getApkPackageName(File file) {
        try {
            if (file == null || !file.isFile()) {
                return null;
            }
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageArchiveInfo(file.getAbsolutePath(), 0x00000001);
            return packageInfo == null ? null : packageInfo.packageName;
        } catch (Throwable ignore) {
            return null;
        }
    }

    /**
     * Drops the result when the controller is destroyed or when downloadInfo was replaced or
     * cleared after this request was posted.
     */
    public void onFileReady(DownloadInfo info, DownloadRequest req, File file) {
        if (destroyed || downloadInfo != info) {
            return;
        }

        request = req;

        // An existing file skips the download entirely: the bar is hidden, events are reported,
        // and the file is handed on as an APK or opened by MIME type.
        if (file != null && file.exists()) {
            reportEvent(info.url, null);
            if (destroyed) {
                return;
            }
            if (file.exists()) {
                state = STATE_NONE;

                if (bottomBar != null) {
                    bottomBar.setVisibility(View.GONE);
                }

                DownloadInfo currentInfo = downloadInfo;
                reportEvent(currentInfo != null ? currentInfo.url : "", 18);

                if (currentInfo != null && currentInfo.isApkFile()) {
                    handleApkFile(file);
                } else {
                    openFile(file);
                }
                return;
            }
        }

        // Reached when no usable file exists; request was just set above, so these checks matter
        // only for the destroyed flag and downloadInfo.
        if (destroyed || downloadInfo == null || request == null) {
            return;
        }

        showDownloading();

        reportEvent(downloadInfo.url, null);

        // The id is stored before the check, so a failed start leaves downloadId at zero or below,
        // and the pause and resume branches then ignore clicks.
        int id = getDownloadManager().start(request, 0, null, new DownloadTaskListener(this));
        downloadId = id;
        if (id <= 0) {
            showError();
        }
    }

    /**
     * Clears downloadInfo, so a result still pending from startRequest fails the identity check in
     * onFileReady and is discarded.
     */
    public void onCloseClick(View v) {
        cancelTask();

        downloadInfo = null;
        request = null;
        downloadId = -1;
        state = STATE_NONE;

        if (bottomBar != null) {
            bottomBar.setVisibility(View.GONE);
        }
    }

    /**
     * Taps move DOWNLOADING to PAUSED, PAUSED to DOWNLOADING, and ERROR to a restart of the stored
     * request. Taps in NONE or COMPLETE do nothing.
     */
    public void onPauseResumeClick(View v) {
        if (destroyed) {
            return;
        }
        DownloadInfo info = downloadInfo;
        if (info == null) {
            return;
        }

        if (state == STATE_DOWNLOADING && downloadId > 0) {
            FileDownloadManager manager = downloadManager;
            if (manager == null) {
                return;
            }
            manager.pauseTask(downloadId);
            state = STATE_PAUSED;
            if (fileSizeView != null) {
                fileSizeView.setText(context.getString(R.string.tapad_dirichlet_download_paused));
            }
            if (stateIcon != null) {
                stateIcon.setImageResource(R.drawable.tapad_webview_downloading_pause_icon);
            }
            return;
        }

        if (state == STATE_PAUSED && downloadId > 0) {
            FileDownloadManager manager = downloadManager;
            if (manager == null) {
                return;
            }
            manager.resumeTask(downloadId);
            state = STATE_DOWNLOADING;
            if (stateIcon != null) {
                stateIcon.setImageResource(R.drawable.tapad_webview_downloading_icon);
            }
            return;
        }

        // Unlike retryDownload, this restart sends no report event.
        if (state == STATE_ERROR) {
            showDownloading();

            int id = getDownloadManager().start(request, 0, null, new DownloadTaskListener(this));
            downloadId = id;
            if (id <= 0) {
                showError();
            }
        }
    }

    /**
     * Also used on restart, so it resets the progress to 0 and shows the known size, or an empty
     * text when the size is unknown.
     */
    public void showDownloading() {
        state = STATE_DOWNLOADING;

        if (bottomBar != null) {
            bottomBar.setVisibility(View.VISIBLE);
            bottomBar.bringToFront();
        }

        if (fileNameView != null && downloadInfo != null) {
            fileNameView.setText(downloadInfo.fileName);
        }

        if (fileSizeView != null && downloadInfo != null) {
            fileSizeView.setText(downloadInfo.contentLength > 0 ? formatSize(downloadInfo.contentLength) : "");
        }

        if (progressBar != null) {
            progressBar.setProgress(0);
        }

        if (stateIcon != null) {
            stateIcon.setImageResource(R.drawable.tapad_webview_downloading_icon);
        }
    }

    /**
     * Changes only the text and icon; the bar keeps whatever visibility it has.
     */
    public void showError() {
        if (destroyed) {
            return;
        }
        state = STATE_ERROR;

        if (fileSizeView != null) {
            fileSizeView.setText(context.getString(R.string.tapad_dirichlet_download_error));
        }

        if (stateIcon != null) {
            stateIcon.setImageResource(R.drawable.tapad_webview_downloading_pause_icon);
        }
    }

    public void retryDownload() {
        if (destroyed || downloadInfo == null || request == null) {
            return;
        }
        showDownloading();

        reportEvent(downloadInfo.url, null);

        int id = getDownloadManager().start(request, 0, null, new DownloadTaskListener(this));
        downloadId = id;
        if (id <= 0) {
            showError();
        }
    }

    /**
     * Parses the archive's package name off the main thread and reports it back on the main
     * thread; a failed post shows the error state.
     */
    public void handleApkFile(File file) {
        boolean posted = ThreadUtils.runInBackground(() -> {
            String parsedPackageName = getApkPackageName(file);
            ThreadUtils.runOnMainThread(() -> reportApkFile(parsedPackageName, file));
        });
        if (!posted) {
            showError();
        }
    }

    public void reportApkFile(String parsedPackageName, File file) {
        if (destroyed) {
            return;
        }
        // Falls back to the configured package name when the archive could not be parsed.
        String packageNameToUse = TextUtils.isEmpty(parsedPackageName)
                ? packageName
                : parsedPackageName;
        try {
            JSONObject needJsonObject = new JSONObject()
                    .put("filePath", file.getAbsolutePath())
                    .put("packageName", packageNameToUse)
                    .put("actionUrl", downloadInfo != null ? downloadInfo.url : "");
            DirichletRuntime.getInstance().dispatchEvent(
                    22, new int[]{4, 0, 0, sourceId, positionId}, needJsonObject.toString()
            );
        } catch (Throwable ignore) {
        }
    }

    /**
     * Opens the file through a content URI with read permission granted to the receiving app. It
     * uses the download's MIME type or a fixed fallback, and reports any failure to telemetry
     * instead of throwing.
     */
    public void openFile(File file) {
        try {
            Uri uri = TapADFileProvider.getUriForFile(
                    context,
                    context.getPackageName() + ".com.tds.ad.fileprovider",
                    file
            );

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            String mimeType = downloadInfo != null
                    && !TextUtils.isEmpty(downloadInfo.mimeType)
                    ? downloadInfo.mimeType
                    : "resource/folder";
            intent.setDataAndType(uri, mimeType);

            context.startActivity(intent);
        } catch (Throwable t) {
            Map<String, String> params = new HashMap<>();
            params.put("source", "WebViewDownloadController");
            InternalErrorType errorType = InternalErrorType.FAIL_TO_START_ACTION_VIEW;
            Map<String, Object> errorParams = new HashMap<>();
            errorParams.put("adn_inter_error_code", errorType.errorCode.getCode());
            errorParams.put("adn_inter_error_desc", errorType.description);
            errorParams.putAll(params);
            TelemetryReporter.reportInternalError("adn_internal_error", t, new HashMap<>(errorParams));
        }
    }

    /**
     * Uses 1024-based units; 512 gives 512B, 1536 gives 1.5KB and 3145728 gives 3.00MB, while zero
     * or less gives an empty string.
     */
    public static String formatSize(long size) {
        if (size <= 0) {
            return "";
        }
        if (size < 1024) {
            return size + "B";
        }
        if (size < 1024 * 1024) {
            double kb = size / 1024.0;
            return String.format(Locale.CHINA, "%.1fKB", kb);
        }
        double mb = size / 1024.0 / 1024.0;
        return String.format(Locale.CHINA, "%.2fMB", mb);
    }

    /**
     * Only a task that is running or paused is cancelled, and only when the manager exists. The
     * state is not changed here; callers reset it.
     */
    public void cancelTask() {
        if (downloadId > 0 && (state == STATE_DOWNLOADING || state == STATE_PAUSED)) {
            FileDownloadManager manager = downloadManager;
            if (manager != null) {
                manager.cancelTask(downloadId);
            }
        }
    }

    /**
     * Hides the bar only if the download with this id is still the current one and has completed;
     * a newer download or another state is left untouched.
     */
    public void resetIfDownloadId(int id) {
        if (destroyed) {
            return;
        }
        if (state == STATE_COMPLETE && downloadId == id) {
            state = STATE_NONE;
            downloadId = -1;
            if (bottomBar != null) {
                bottomBar.setVisibility(View.GONE);
            }
        }
    }

    public void scheduleRetry(int id) {
        // The reset runs 300 ms later on the main looper.
        mainHandler.postDelayed(() -> resetIfDownloadId(id), 300);
    }

    /**
     * Sends nothing when adType is zero or less. A null error becomes 0 and a null URL becomes
     * empty. sourceId and positionId are added to the payload only when both are positive.
     */
    public void reportEvent(String actionUrl, Integer error) {
        if (adType <= 0) {
            return;
        }

        int errorValue = error == null ? 0 : error;
        DirichletRuntime rt = DirichletRuntime.getInstance();
        if (sourceId > 0 && positionId > 0) {
            rt.dispatchEvent(
                    16,
                    new int[]{7, adType, errorValue, sourceId, positionId},
                    actionUrl == null ? "" : actionUrl
            );
        } else {
            rt.dispatchEvent(
                    16,
                    new int[]{7, adType, errorValue},
                    actionUrl == null ? "" : actionUrl
            );
        }
    }

    /**
     * If the root is already attached, insets are requested at once; otherwise
     * InsetsAttachStateListener handles the request once the root is attached.
     */
    public void bindWindowInsets(FrameLayout root) {
        root.setOnApplyWindowInsetsListener(this::onApplyInsets);
        if (root.isAttachedToWindow()) {
            root.requestApplyInsets();
            return;
        }
        root.addOnAttachStateChangeListener(new InsetsAttachStateListener());
    }

    /**
     * Sets the bar's left, right and bottom margins to the system window insets, clamped at zero,
     * so it stays clear of the navigation bar. Layout params are reassigned only when a margin
     * changes, and the insets are returned unconsumed for other views.
     */
    public WindowInsets onApplyInsets(View v, WindowInsets insets) {
        int systemLeft = insets.getSystemWindowInsetLeft();
        int systemRight = insets.getSystemWindowInsetRight();
        int nav = insets.getSystemWindowInsetBottom();

        ViewGroup.LayoutParams lp = bottomBar.getLayoutParams();
        if (lp instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) lp;
            int left = Math.max(0, systemLeft);
            int right = Math.max(0, systemRight);
            int bottom = Math.max(0, nav);
            if (flp.leftMargin != left || flp.rightMargin != right || flp.bottomMargin != bottom) {
                flp.leftMargin = left;
                flp.rightMargin = right;
                flp.bottomMargin = bottom;
                bottomBar.setLayoutParams(flp);
            }
        }
        return insets;
    }

}
