/*
 * Handles the outcome of one bundle download. On success it checks the temp file against the
 * descriptor's expected SHA-256, byte size and embedded version. It then moves the file into the
 * slot's candidate.drch while holding both the stager's monitor and the slot's file lock, and
 * records the version as staged. Any mismatch deletes the file, marks the version failed and
 * reports an event. Both the completion and failure paths end by removing slotKey from the
 * stager's inFlight map, which is guarded by synchronizing on the stager.
 */
package com.tapsdk.tapad.internal.runtime.bundle;

import android.text.TextUtils;

import com.tapsdk.tapad.internal.runtime.download.DownloadListener;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public final class BundleDownloadCallback extends DownloadListener {

    public final BundleStager bundleManager;

    public final BundleDescriptor request;

    /**
     * Key under which this download is tracked in the stager's inFlight map; removePending drops
     * it.
     */
    public final String slotKey;

    /**
     * Consulted only for the "style" bundle after a successful commit, and may be null.
     */
    public final BundleInstallGate styleHandler;

    public BundleDownloadCallback(BundleStager bundleManager, BundleDescriptor request, String slotKey, BundleInstallGate styleHandler) {
        this.bundleManager = bundleManager;
        this.request = request;
        this.slotKey = slotKey;
        this.styleHandler = styleHandler;
    }

    @Override
    public final boolean isAttached() {
        return false;
    }

    public final void removePending() {
        // Synchronizes on the same stager monitor that verifyDownload holds around the commit.
        synchronized (this.bundleManager) {
            this.bundleManager.inFlight.remove(this.slotKey);
        }
    }

    @Override
    public final void reportComplete(int groupId, int taskId, File file) {
        try {
            // The finally clears the in-flight entry even if verification throws, for example when
            // BundleSlot rejects an invalid id.
            this.verifyDownload(file);
        } finally {
            this.removePending();
        }
    }

    @Override
    public final void reportFailure(int groupId, int taskId, int errorCode, String message) {
        HashMap<String, Object> payload = new HashMap<>();
        payload.put("error_code", errorCode);
        payload.put("error_message", message);
        BundleStager.reportEvent(13, this.request, payload);
        this.removePending();
    }

    public final void verifyDownload(File tempFile) {
        // A missing file returns without marking the version failed or reporting anything, but
        // reportComplete still clears the in-flight entry.
        if (tempFile == null || !tempFile.exists()) {
            return;
        }

        // The checksum is enforced only when the descriptor carries one; the hex comparison
        // ignores case, and a null result from sha256 counts as a mismatch.
        if (!TextUtils.isEmpty(this.request.sha256)) {
            String actual = BundleStager.sha256(tempFile);
            if (actual == null || this.request.sha256 == null || !actual.equalsIgnoreCase(this.request.sha256)) {
                tempFile.delete();
                this.bundleManager.versions.markVersionFailed(this.request.versionCode, this.request.id);
                HashMap<String, Object> payload = new HashMap<>();
                payload.put("expected_sha256", this.request.sha256);
                if (actual != null) payload.put("actual_sha256", actual);
                BundleStager.reportEvent(14, this.request, payload);
                return;
            }
        }


        // A zero or negative sizeBytes skips this check. For example, sizeBytes 2048 and a
        // 2047-byte file delete the file and report expected 2048.0 and actual 2047.0.
        if (this.request.sizeBytes > 0) {
            long actualSize = tempFile.length();
            if (actualSize != this.request.sizeBytes) {
                tempFile.delete();
                this.bundleManager.versions.markVersionFailed(this.request.versionCode, this.request.id);
                HashMap<String, Object> payload = new HashMap<>();
                payload.put("reason", "size_mismatch");
                payload.put("expected", (double) this.request.sizeBytes);
                payload.put("actual", (double) actualSize);
                BundleStager.reportEvent(13, this.request, payload);
                return;
            }
        }

        // This check always runs: the version read from the file's contents must equal versionCode
        // exactly.
        long remoteVersion = BundleFileChecksum.readVersion(tempFile);
        if (remoteVersion != this.request.versionCode) {
            tempFile.delete();
            this.bundleManager.versions.markVersionFailed(this.request.versionCode, this.request.id);
            HashMap<String, Object> payload = new HashMap<>();
            payload.put("reason", "version_mismatch");
            payload.put("expected", (double) this.request.versionCode);
            payload.put("actual", (double) remoteVersion);
            BundleStager.reportEvent(13, this.request, payload);
            return;
        }

        BundleSlot slot = new BundleSlot(this.bundleManager.context, this.request.id);
        boolean success;
        try {
            // Locks are taken in a fixed order: the stager monitor, then BundleSlot.LOCK and the
            // slot's file lock inside runLocked. An IOException deletes the temp file but neither
            // marks the version failed nor reports it.
            synchronized (this.bundleManager) {
                success = (Boolean) slot.runLocked(() -> this.commitCandidate(tempFile, slot));
            }
        } catch (IOException ex) {
            tempFile.delete();
            return;
        }
        // A false result means commitCandidate has already deleted or reported as needed.
        if (!success) return;

        if ("style".equals(this.request.id) && this.styleHandler != null) {
            int decision;
            try {
                decision = this.styleHandler.decide(this.request);
            } catch (Throwable t) {
                decision = 3;
            }
            if (decision == 1) {
                File currentBundle = slot.resolveChild("current.drch");
                if (currentBundle.isFile()) {
                    BundleFileChecksum.readVersion(currentBundle);
                }
            }
        } else if ("core".equals(this.request.id)) {
        }
    }

    /**
     * Re-validates the request against the version store at completion time, under both locks, and
     * reports a rejection with reason "completion_recheck". The version is staged only after the
     * file is in place as candidate.drch. It returns Boolean because runLocked yields Object.
     */
    public final Boolean commitCandidate(File tempFile, BundleSlot slot) {
        String currentRejection = this.bundleManager.versions.validateCandidate(this.request);
        if (currentRejection != null) {
            tempFile.delete();
            this.bundleManager.reportSkip(this.request, currentRejection, "completion_recheck");
            return Boolean.FALSE;
        }
        File candidateBundle = slot.resolveChild("candidate.drch");
        File candidateParent = candidateBundle.getParentFile();
        if (candidateParent != null
                && !candidateParent.exists()
                && !candidateParent.mkdirs()) {
            tempFile.delete();
            return Boolean.FALSE;
        }
        if (!BundleStager.replaceFile(tempFile, candidateBundle)) {
            return Boolean.FALSE;
        }
        this.bundleManager.versions.stageVersion(this.request.versionCode, this.request.id);
        BundleStager.reportEvent(12, this.request, null);
        return Boolean.TRUE;
    }
}
