/*
 * Handles the result of an Ionia package download. On completion it checks the file size and then
 * its SHA-256 against the request. It then reads the file within the size cap and has the
 * Dirichlet runtime extract it against the current rollback floor. Any failed step deletes the
 * file. Completion and failure both clear the manager's downloading flag, completion in a finally
 * block so a verification exception still clears it.
 */
package com.tapsdk.tapad.internal.ionia;

import com.tapsdk.tapad.internal.runtime.DirichletRuntime;
import com.tapsdk.tapad.internal.runtime.SecurityBundle;
import com.tapsdk.tapad.internal.runtime.download.DownloadListener;

import java.io.File;
import java.io.IOException;

public final class PackageDownloadCallback extends DownloadListener {
    public final IoniaUpdateManager manager;
    public final IoniaUpdateRequest request;

    public PackageDownloadCallback(IoniaUpdateManager manager, IoniaUpdateRequest request) {
        this.manager = manager;
        this.request = request;
    }

    @Override
    public void reportComplete(int groupId, int taskId, File file) {
        try {
            verifyAndInstall(file);
        } finally {
            manager.downloading = false;
        }
    }

    @Override
    public void reportFailure(int groupId, int taskId, int reason, String description) {
        manager.downloading = false;
    }

    public void verifyAndInstall(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (request.packageSize > 0 && file.length() != request.packageSize) {
            file.length();
            file.delete();
            return;
        }
        String actualSha256 = IoniaUpdateManager.sha256Hex(file);
        if (!request.sha256.equals(actualSha256)) {
            file.delete();
            return;
        }
        byte[] packageBytes;
        try {
            packageBytes = IoniaUpdateManager.readPackageBytes(file);
        } catch (IOException ignored) {
            file.delete();
            return;
        }
        SecurityBundle bundle = DirichletRuntime.getInstance().extractSecurityPackage(manager.store.prefs.getLong("rollback_floor", 0L), packageBytes);
        if (bundle == null || bundle.payload.length == 0 || bundle.signature.length == 0) {
            file.delete();
            return;
        }
        // The packaged version must equal the requested one, and the store can still refuse it,
        // for example after a newer commit; either way the file is deleted.
        if (bundle.version != request.version || !manager.store.stageCandidate(file, request.version)) {
            file.delete();
        }
    }
}
