/*
 * Screens an update request, downloads the Ionia package into a staging directory and passes the
 * file to a PackageDownloadCallback, which verifies it and stages it in the shared IoniaFileStore.
 * getInstance keeps one lazily created instance per process. The volatile downloading flag is set
 * before a download starts and cleared by the callback or on a failed start; while set, new checks
 * return early. The static helpers read and hash a downloaded file for the callback.
 */
package com.tapsdk.tapad.internal.ionia;

import android.content.Context;

import com.tapsdk.tapad.internal.runtime.download.DownloadRequest;
import com.tapsdk.tapad.internal.runtime.download.DownloadRequestBuilder;
import com.tapsdk.tapad.internal.runtime.download.FileDownloadManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Downloads, verifies and stages Ionia security-package updates. */
public final class IoniaUpdateManager {
    public final Context appContext;
    public final IoniaFileStore store;
    public final FileDownloadManager downloader;
    public volatile boolean downloading;

    public static volatile IoniaUpdateManager instance;

    /**
     * Double-checked locking on the class with a volatile field; only the first caller's context
     * is used, as its application context.
     */
    public static IoniaUpdateManager getInstance(Context context) {
        if (instance == null) {
            synchronized (IoniaUpdateManager.class) {
                if (instance == null) {
                    instance = new IoniaUpdateManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public IoniaUpdateManager(Context context) {
        this.appContext = context;
        this.store = new IoniaFileStore(context);
        this.downloader = FileDownloadManager.getInstance(context);
    }


    public synchronized void checkAndDownload(IoniaUpdateRequest request) {
        // Disabled requests, and those whose minSdkCode..maxSdkCode range excludes the constant
        // 50301006, return silently.
        String block = !request.enabled
                ? "disabled"
                : 50301006 < request.minSdkCode || 50301006 > request.maxSdkCode
                ? "sdk_out_of_range"
                : null;
        if (block != null) {
            return;
        }
        // The request must beat the highest of floor, current and staged; floor 3, current 5,
        // staged 7 needs 8 or more.
        long known = Math.max(store.prefs.getLong("rollback_floor", 0L), Math.max(store.prefs.getLong("current_version", 0L), store.prefs.getLong("staged_version", 0L)));
        if (request.version <= known || downloading) {
            return;
        }
        File dir = new File(appContext.getFilesDir(), "dirichlet/security-staging");
        if (!dir.exists() && !dir.mkdirs()) {
            dir.toString();
            return;
        }
        String fileName = "ionia-" + request.version + ".part";
        DownloadRequestBuilder builder = new DownloadRequestBuilder()
                .withLimitAndUrl(Long.MAX_VALUE, request.downloadUrl);
        builder.fileName = fileName;
        builder.downloadDir = dir.getAbsolutePath();
        builder.expectedSize = request.packageSize;
        builder.resumable = true;
        DownloadRequest downloadRequest = builder.build();
        downloading = true;
        int taskId = downloader.start(downloadRequest, 0, null, new PackageDownloadCallback(this, request));
        // A non-positive task id means no download started, so the flag is cleared to let a later
        // check try again.
        if (taskId <= 0) {
            downloading = false;
        }
    }


    public static byte[] readPackageBytes(File file) throws IOException {
        long length = file.length();
        // Same 16 MiB cap as IoniaFileStore.readFile, but failures throw IOException instead of
        // returning null.
        if (length <= 0 || length > 16 * 1024 * 1024) {
            throw new IOException("invalid package size " + length);
        }
        int size = (int) length;
        byte[] output = new byte[size];
        try (FileInputStream input = new FileInputStream(file)) {
            int position = 0;
            while (position < output.length) {
                int read = input.read(output, position, output.length - position);
                if (read < 0) {
                    throw new IOException("short read");
                }
                position += read;
            }
            return output;
        }
    }

    public static String sha256Hex(File file) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            try (FileInputStream input = new FileInputStream(file)) {
                byte[] buffer = new byte[16 * 1024];
                int read;
                while ((read = input.read(buffer)) != -1) {
                    digest.update(buffer, 0, read);
                }
            }
            byte[] bytes = digest.digest();
            StringBuilder result = new StringBuilder(bytes.length * 2);
            for (byte item : bytes) {
                // Two lowercase hex digits per byte give 64 characters; a read or algorithm
                // failure returns an empty string instead.
                result.append(String.format("%02x", item));
            }
            return result.toString();
        } catch (NoSuchAlgorithmException | IOException ignored) {
            return "";
        }
    }

}
