/*
 * Maps a validated bundle id to a private slot directory under files/dirichlet/bundles ("core"
 * maps to "core_mediation") plus a sibling "<name>.drch" file. It manages candidate.drch,
 * current.drch and previous.drch inside that directory. runLocked serializes work on a slot with a
 * process-wide monitor and a file lock on .slot.lock, and promoteCandidate rotates the files.
 * Every path is canonicalized and must be a direct child of its expected parent.
 */
package com.tapsdk.tapad.internal.runtime.bundle;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

public final class BundleSlot {
    /**
     * A single monitor shared by all slots, so runLocked calls on different slots also wait for
     * each other.
     */
    public static final Object LOCK = new Object();
    public final File slotDir;
    public final File bundleFile;

    public BundleSlot(Context context, String id) {
        if (context == null || !BundleIdValidator.isValid(id)) {
            throw new IllegalArgumentException("invalid bundle slot id");
        }
        String directoryName = "core".equals(id) ? "core_mediation" : id;
        File files = context.getApplicationContext().getFilesDir();
        File bundles = canonicalize(new File(files, "dirichlet/bundles"));
        this.slotDir = canonicalize(new File(bundles, directoryName));
        this.bundleFile = canonicalize(new File(bundles, directoryName + ".drch"));
        // Rejects ids whose canonical paths land outside the bundles directory, such as through a
        // link.
        if (!bundles.equals(slotDir.getParentFile()) || !bundles.equals(bundleFile.getParentFile())) {
            throw new IllegalArgumentException("bundle slot escaped private bundle directory");
        }
    }



    public final Object runLocked(SlotOperation op) throws IOException {
        if (op == null) {
            throw new IllegalArgumentException("operation == null");
        }
        synchronized (LOCK) {
            // Because && binds tighter than ||, this fails either when the directory cannot be
            // created or when it now resolves to a different canonical path.
            if (!slotDir.isDirectory() && !slotDir.mkdirs()
                    || !canonicalize(slotDir).equals(slotDir)) {
                throw new IOException("cannot create bundle slot root " + slotDir);
            }
            File lock = resolveChild(".slot.lock");
            try (RandomAccessFile raf = new RandomAccessFile(lock, "rw");
                 FileChannel channel = raf.getChannel();
                 FileLock ignored = channel.lock()) {
                return op.run();
            }
        }
    }

    /**
     * Rotates the files without taking the slot lock itself. For example, with current v2 and
     * candidate v3, the old previous is deleted, v2 becomes previous and v3 becomes current. If
     * the last rename fails, current is absent and previous holds v2.
     */
    public final boolean promoteCandidate() {
        File candidate = resolveChild("candidate.drch");
        File current = resolveChild("current.drch");
        File previous = resolveChild("previous.drch");
        if (!candidate.isFile() || !(slotDir.isDirectory() || slotDir.mkdirs())
                || !canonicalize(slotDir).equals(slotDir)) {
            return false;
        }
        if (current.isFile()) {
            if (previous.exists() && !previous.delete()) return false;
            if (!current.renameTo(previous)) return false;
        }
        return candidate.renameTo(current);
    }

    /**
     * Moves the sibling bundleFile into one of the slot's three bundle files, deleting any
     * existing destination first. It returns false when bundleFile is missing. The canonical form
     * is used only for the check, and the rename uses the destination as given.
     */
    public final boolean exportTo(File destination) {
        File canonical = canonicalize(destination);
        // Only the slot's own bundle files may be the destination.
        if (!canonical.equals(resolveChild("candidate.drch"))
                && !canonical.equals(resolveChild("current.drch"))
                && !canonical.equals(resolveChild("previous.drch"))) {
            return false;
        }
        boolean moved = bundleFile.isFile()
                && destination.getParentFile() != null
                && (destination.getParentFile().isDirectory() || destination.getParentFile().mkdirs())
                && (!destination.exists() || destination.delete())
                && bundleFile.renameTo(destination);
        return moved;
    }

    public final File resolveChild(String name) {
        // Names containing separators or ".." that resolve outside slotDir throw
        // IllegalStateException.
        File child = canonicalize(new File(slotDir, name));
        if (!slotDir.equals(child.getParentFile())) {
            throw new IllegalStateException("bundle slot escaped slot root");
        }
        return child;
    }

    /**
     * Wraps the IOException in an unchecked exception so constructors and resolveChild need no
     * throws clause.
     */
    public static File canonicalize(File file) {
        try {
            return file.getCanonicalFile();
        } catch (IOException e) {
            throw new IllegalStateException("cannot resolve bundle slot path", e);
        }
    }

}
