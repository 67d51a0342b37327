package com.tapsdk.tapad.internal.runtime.bundle;

import android.content.Context;

import com.tapsdk.tapad.internal.observability.TelemetryReporter;
import com.tapsdk.tapad.internal.runtime.download.DownloadRequestBuilder;
import com.tapsdk.tapad.internal.runtime.download.FileDownloadManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Downloads delivered bundles and stages each one as its slot's candidate.drch; the runtime
 * picks the candidate up on its next load. One download runs per bundle id at a time.
 * Telemetry facts: 11 candidate skipped, 12 candidate staged, 13 download or file check failed,
 * 14 checksum mismatch.
 */
public final class BundleStager {

    /** The SDK's own version code, checked against each descriptor's SDK range. */
    private static final int SDK_VERSION_CODE = 50301006;

    public static volatile BundleStager instance;

    public final Context context;
    public final BundleRegistry versions;
    /** Ids of the bundles whose download is running; guarded by this stager. */
    public final Set<String> inFlight = new HashSet<>();

    public BundleStager(Context context) {
        Context appContext = context.getApplicationContext();
        this.context = appContext != null ? appContext : context;
        this.versions = new BundleRegistry(this.context);
    }

    /**
     * Starts a download for every descriptor that may become a candidate. Ids in
     * activeBundleIds stay on their packaged copy and are skipped, as are descriptors outside
     * the SDK range and versions the registry refuses. installGate is asked what to do with a
     * style bundle once it is staged.
     */
    public final synchronized void stage(List<BundleDescriptor> bundles, Set<String> activeBundleIds,
                                         BundleInstallGate installGate) {
        if (bundles == null || bundles.isEmpty()) {
            return;
        }
        for (BundleDescriptor descriptor : bundles) {
            if (descriptor == null) {
                continue;
            }
            if (activeBundleIds != null && activeBundleIds.contains(descriptor.id)) {
                reportSkip(descriptor, "force_embedded", "precheck");
                continue;
            }
            if (SDK_VERSION_CODE < descriptor.minSdkVersionCode || SDK_VERSION_CODE > descriptor.maxSdkVersionCode) {
                reportSkip(descriptor, "sdk_out_of_range", "precheck");
                continue;
            }
            String rejection = versions.validateCandidate(descriptor);
            if (rejection != null) {
                reportSkip(descriptor, rejection, "precheck");
                continue;
            }
            if (inFlight.contains(descriptor.id)) {
                reportSkip(descriptor, "in_flight", "precheck");
                continue;
            }
            File dir = new File(context.getFilesDir(), "dirichlet/bundle-downloads");
            if (!dir.isDirectory() && !dir.mkdirs()) {
                reportSkip(descriptor, "staging_dir_unavailable", "precheck");
                continue;
            }
            DownloadRequestBuilder builder = new DownloadRequestBuilder()
                    .withLimitAndUrl(Long.MAX_VALUE, descriptor.url);
            builder.fileName = descriptor.id + "-" + descriptor.versionCode + ".part";
            builder.downloadDir = dir.getAbsolutePath();
            builder.expectedSize = descriptor.sizeBytes;
            builder.resumable = true;
            // Marked before the start so a repeated stage cannot start a second download; a start
            // that gives no task id clears the mark again.
            inFlight.add(descriptor.id);
            int taskId = FileDownloadManager.getInstance(context).start(builder.build(), 0, null,
                    new BundleDownloadCallback(this, descriptor, descriptor.id, installGate));
            if (taskId <= 0) {
                inFlight.remove(descriptor.id);
                HashMap<String, Object> payload = new HashMap<>();
                payload.put("reason", "download_not_started");
                reportEvent(13, descriptor, payload);
            }
        }
    }

    public final void reportSkip(BundleDescriptor descriptor, String reason, String stage) {
        HashMap<String, Object> payload = new HashMap<>();
        payload.put("reason", reason);
        payload.put("stage", stage);
        reportEvent(11, descriptor, payload);
    }

    /**
     * Telemetry is best effort; a failure never changes the staging result.
     */
    public static void reportEvent(int factCode, BundleDescriptor descriptor, Map<String, Object> extras) {
        try {
            HashMap<String, Object> fields = new HashMap<>();
            fields.put("bundle_id", descriptor.id);
            fields.put("bundle_version_code", (double) descriptor.versionCode);
            if (extras != null) {
                fields.putAll(extras);
            }
            TelemetryReporter.reportFactWithExtras(factCode, fields, new Object[0]);
        } catch (Throwable ignored) {
        }
    }

    /**
     * The file's SHA-256 as 64 lowercase hex characters, or null when it cannot be read.
     */
    public static String sha256(File file) {
        try (InputStream input = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] buffer = new byte[16 * 1024];
            int read;
            while ((read = input.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder hex = new StringBuilder(64);
            for (byte b : digest.digest()) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Moves source over target, copying when a rename is refused. On failure source and any
     * partial target are deleted and false is returned.
     */
    public static boolean replaceFile(File source, File target) {
        if (target.exists() && !target.delete()) {
            source.delete();
            return false;
        }
        if (source.renameTo(target)) {
            return true;
        }
        try (InputStream in = new FileInputStream(source);
             FileOutputStream out = new FileOutputStream(target)) {
            copy(in, out);
            out.getFD().sync();
        } catch (IOException e) {
            target.delete();
            source.delete();
            return false;
        }
        source.delete();
        return true;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[16 * 1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
