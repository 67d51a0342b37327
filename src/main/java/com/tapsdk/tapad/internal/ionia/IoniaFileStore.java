/*
 * Keeps Ionia security packages as candidate, current and previous files under the app's files
 * directory, with their versions in a private SharedPreferences file. stageCandidate copies a
 * downloaded file in as the candidate, and commitStaged promotes it to current while moving the
 * old current to previous. loadCurrent reads current back. The instance methods all synchronize on
 * the store. A rollback floor, raised to each committed version, rejects staging at or below it
 * and loading below it.
 */
package com.tapsdk.tapad.internal.ionia;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/** Stores the staged, current and previous Ionia security packages together with their versions. */
public final class IoniaFileStore {
    /**
     * A new random value per loaded class; stageCandidate stores it as staged_process next to the
     * staged version.
     */
    public static final String PROCESS_TOKEN = UUID.randomUUID().toString();

    public final File securityDir;
    public final SharedPreferences prefs;

    public IoniaFileStore(Context context) {
        Context appContext = context.getApplicationContext();
        securityDir = new File(appContext.getFilesDir(), "dirichlet/security");
        prefs = appContext.getSharedPreferences("ionia_security_update", Context.MODE_PRIVATE);
        // A store with a current version but no rollback_floor key is wiped: files and version
        // keys go and the floor is written as 0, so later opens skip this branch; commit()
        // finishes the write before any method reads.
        if (!prefs.contains("rollback_floor") && prefs.getLong("current_version", 0L) > 0L) {
            new File(securityDir, "candidate.ionia").delete();
            new File(securityDir, "current.ionia").delete();
            new File(securityDir, "previous.ionia").delete();
            prefs.edit()
                    .remove("current_version")
                    .remove("previous_version")
                    .remove("staged_version")
                    .remove("staged_process")
                    .putLong("rollback_floor", 0L)
                    .commit();
        }
    }

    public synchronized CandidateBundle loadCurrent() {
        long version = prefs.getLong("current_version", 0L);
        // Null for version 0, for a version below the floor, or when readFile rejects the file as
        // missing, empty or over 16 MiB.
        if (version <= 0L || version < prefs.getLong("rollback_floor", 0L)) {
            return null;
        }
        byte[] bytes = readFile(new File(securityDir, "current.ionia"));
        return bytes == null ? null : new CandidateBundle(bytes, version, false);
    }

    public synchronized void discardStaged(long version) {
        if (version != prefs.getLong("staged_version", 0L)) {
            return;
        }
        new File(securityDir, "candidate.ionia").delete();
        prefs.edit()
                .remove("staged_version")
                .remove("staged_process")
                .apply();
    }

    public synchronized boolean stageCandidate(File source, long version) {
        if (source == null || !source.isFile()) {
            return false;
        }
        long currentVersion = prefs.getLong("current_version", 0L);
        long stagedVersion = prefs.getLong("staged_version", 0L);
        long rollbackFloor = prefs.getLong("rollback_floor", 0L);
        // The version must be positive and above current, staged and floor; with current 5 and
        // staged 7, only 8 or more is accepted.
        if (version <= 0L || version <= currentVersion || version <= stagedVersion || version <= rollbackFloor) {
            return false;
        }
        if (!securityDir.isDirectory() && !securityDir.mkdirs()) {
            return false;
        }
        if (!copyFile(source, new File(securityDir, "candidate.ionia"))) {
            return false;
        }
        // The source is deleted only after a successful copy; on false it is left for the caller.
        source.delete();
        prefs.edit()
                .putLong("staged_version", version)
                .putString("staged_process", PROCESS_TOKEN)
                .apply();
        return true;
    }

    public synchronized void commitStaged(long version) {
        if (version <= 0L || (!securityDir.isDirectory() && !securityDir.mkdirs())) {
            return;
        }
        long previous = prefs.getLong("current_version", 0L);
        File candidate = new File(securityDir, "candidate.ionia");
        File current = new File(securityDir, "current.ionia");
        File previousFile = new File(securityDir, "previous.ionia");
        // Without a matching staged candidate neither the files nor the preferences change.
        if (version == prefs.getLong("staged_version", 0L) && candidate.isFile()) {
            if (current.isFile()) {
                previousFile.delete();
                // previous_version is recorded only when the rename worked and a real version
                // existed.
                if (current.renameTo(previousFile) && previous > 0L) {
                    prefs.edit().putLong("previous_version", previous).apply();
                }
            }
            if (!copyFile(candidate, current)) {
                // If the copy failed after current was moved away, previous is renamed back so the
                // old package stays loadable.
                if (!current.isFile() && previousFile.isFile()) {
                    previousFile.renameTo(current);
                }
                return;
            }
        } else {
            // A staged entry whose candidate file is gone is dropped, so the version can be staged again.
            if (version == prefs.getLong("staged_version", 0L)) {
                prefs.edit().remove("staged_version").remove("staged_process").apply();
            }
            return;
        }
        // The floor becomes at least this version, so it and anything older cannot be staged
        // again; candidate and previous files are deleted only once this synchronous commit
        // succeeds.
        boolean committed = prefs.edit()
                .putLong("current_version", version)
                .putLong("rollback_floor", Math.max(prefs.getLong("rollback_floor", 0L), version))
                .remove("staged_version")
                .remove("staged_process")
                .remove("previous_version")
                .commit();
        if (committed) {
            candidate.delete();
            previousFile.delete();
        }
    }

    public static boolean copyFile(File source, File target) {
        File parent = target.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        // Copies into target.tmp and syncs it before renaming, so a partly written copy never
        // appears under the target name.
        File temp = new File(target.getAbsolutePath() + ".tmp");
        if (temp.exists() && !temp.delete()) {
            return false;
        }
        try (FileInputStream input = new FileInputStream(source);
             FileOutputStream output = new FileOutputStream(temp)) {
            byte[] buffer = new byte[16 * 1024];
            int read;
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
            output.getFD().sync();
        } catch (IOException e) {
            e.getMessage();
            temp.delete();
            return false;
        }
        target.delete();
        if (temp.renameTo(target)) {
            return true;
        }
        temp.delete();
        return false;
    }

    public static byte[] readFile(File file) {
        if (!file.isFile()) {
            return null;
        }
        long length = file.length();
        // Empty files and files over 16 MiB give null, as does a stream ending before the recorded
        // length.
        if (length <= 0L || length > 16L * 1024L * 1024L) {
            return null;
        }
        int size = (int) length;
        byte[] output = new byte[size];
        try (FileInputStream input = new FileInputStream(file)) {
            int position = 0;
            while (position < output.length) {
                int read = input.read(output, position, output.length - position);
                if (read < 0) {
                    return null;
                }
                position += read;
            }
            return output;
        } catch (IOException e) {
            file.getName();
            e.getMessage();
            return null;
        }
    }
}
