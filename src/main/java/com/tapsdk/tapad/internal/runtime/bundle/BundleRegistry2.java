/*
 * Persists a small JSON registry (schema_version 1 plus a "values" object) under
 * files/dirichlet/bundles and runs read-modify-write edits on it. Each transact call holds the
 * class-wide LOCK for threads in this process and an exclusive FileChannel lock on a sibling lock
 * file for other processes. Inside both locks it reads the state, applies the StateEditor and
 * optionally writes back through AtomicFile. Any failure, including a failed write, returns the
 * caller's fallback rather than throwing.
 */
package com.tapsdk.tapad.internal.runtime.bundle;

import android.content.Context;
import android.util.AtomicFile;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public final class BundleRegistry2 {
    /**
     * Static so every instance shares it, because a FileLock does not exclude other threads of the
     * same JVM.
     */
    public static final Object LOCK = new Object();
    public final String registryName;
    public final String lockName;
    public final Context context;

    public BundleRegistry2(Context context) {
        // Keeps the application context so the instance does not hold a shorter-lived one, falling
        // back to the given context when that is null.
        Context applicationContext = context.getApplicationContext();
        this.context = applicationContext != null ? applicationContext : context;
        this.registryName = ".registry-mediation.json";
        this.lockName = ".registry-mediation.lock";
    }

    /**
     * Reads at most 1048576 bytes. A missing file yields a fresh empty store, which is written
     * immediately so later reads find schema 1. A wrong schema or a missing "values" object
     * throws, which transact turns into the fallback.
     */
    public static RegistryStore readState(AtomicFile file) throws IOException, JSONException {
        byte[] bytes = null;
        try (FileInputStream input = file.openRead();
             ByteArrayOutputStream output = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                // The limit is checked before appending, so the buffer never exceeds it; for
                // example, 1048000 buffered bytes plus an 8192-byte read throws.
                if (output.size() + read > 1048576) {
                    throw new IOException("bundle registry state is too large");
                }
                output.write(buffer, 0, read);
            }
            bytes = output.toByteArray();
        } catch (FileNotFoundException ignored) {
        }
        if (bytes == null) {
            RegistryStore store = new RegistryStore();
            byte[] migrated = new JSONObject()
                    .put("schema_version", 1)
                    .put("values", store.data)
                    .toString()
                    .getBytes(StandardCharsets.UTF_8);
            if (migrated.length <= 0 || migrated.length > 1048576) {
                throw new IOException("bundle registry state exceeds bounds");
            }
            if (!writeAtomically(file, migrated)) {
                throw new IOException("cannot persist migrated bundle registry");
            }
            return store;
        }
        JSONObject root = new JSONObject(new String(bytes, StandardCharsets.UTF_8));
        if (root.optInt("schema_version", 0) != 1) {
            throw new IOException("unsupported bundle registry schema");
        }
        JSONObject values = root.optJSONObject("values");
        if (values == null) throw new IOException("missing bundle registry values");
        return new RegistryStore(values);
    }

    /**
     * Returns the editor's result, or the fallback on any Throwable, including one thrown by the
     * editor itself.
     */
    public final Object transact(StateEditor editor, boolean persist, Object fallback) {
        synchronized (LOCK) {
            try {
                File root = getRootDir();
                File lockFile = new File(root, lockName).getCanonicalFile();
                // The canonical lock path must sit directly in the root, so a lock name or link
                // resolving elsewhere is refused.
                if (!root.equals(lockFile.getParentFile())) {
                    throw new IOException("bundle registry lock escaped root");
                }
                try (RandomAccessFile raf = new RandomAccessFile(lockFile, "rw");
                     FileChannel channel = raf.getChannel();
                     FileLock lock = channel.lock()) {
                    AtomicFile file = new AtomicFile(new File(root, registryName));
                    RegistryStore store = readState(file);
                    Object value = editor.edit(store);
                    // A read-only transaction skips writing, so any changes the editor made to the
                    // store are discarded.
                    if (!persist) return value;
                    byte[] bytes = new JSONObject()
                            .put("schema_version", 1)
                            .put("values", store.data)
                            .toString()
                            .getBytes(StandardCharsets.UTF_8);
                    if (bytes.length <= 0 || bytes.length > 1048576) {
                        throw new IOException("bundle registry state exceeds bounds");
                    }
                    // A failed write yields the fallback instead of the edited value.
                    if (!writeAtomically(file, bytes)) {
                        return fallback;
                    }
                    return value;
                }
            } catch (Throwable ignored) {
                return fallback;
            }
        }
    }

    /**
     * Canonicalizes files, dirichlet and bundles in turn and requires each to be the direct child
     * of the one before it, so a link redirecting either directory fails. The bundles directory is
     * created if it is missing.
     */
    public final File getRootDir() throws IOException {
        File filesDir = context.getFilesDir().getCanonicalFile();
        File rootDir = new File(filesDir, "dirichlet").getCanonicalFile();
        File bundlesDir = new File(rootDir, "bundles").getCanonicalFile();
        if (!filesDir.equals(rootDir.getParentFile())
                || !rootDir.equals(bundlesDir.getParentFile())) {
            throw new IOException("bundle registry escaped app-private root");
        }
        if (!bundlesDir.isDirectory() && !bundlesDir.mkdirs()) {
            throw new IOException("cannot create bundle registry root");
        }
        return bundlesDir;
    }

    public static boolean writeAtomically(AtomicFile file, byte[] bytes) {
        FileOutputStream output = null;
        try {
            output = file.startWrite();
            output.write(bytes);
            // Syncs to disk before finishWrite commits the replacement. On IOException, failWrite
            // discards the partial output and the prior registry stays in place.
            output.getFD().sync();
            file.finishWrite(output);
            return true;
        } catch (IOException ignored) {
            if (output != null) {
                file.failWrite(output);
            }
            return false;
        }
    }
}
