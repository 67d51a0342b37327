package com.tapsdk.tapad.internal.runtime;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the asset transfers the core asks for (HostAPIImpl.assetExecute) and reports each outcome
 * back as a fact blob (DirichletRuntime.submitAssetFact). Files land under the asset runtime's root,
 * cacheDir/dirichlet/assets-v1.
 * <p>
 * Command blob, big-endian:
 * <pre>
 *   u8  version = 1
 *   u8  op      1 = start, 2 = cancel
 *   i64 taskId
 *   start only:
 *     u16 length + UTF-8  url (http or https)
 *     u16 length + UTF-8  path relative to the root (no "..")
 * </pre>
 * Fact blob, big-endian:
 * <pre>
 *   u8  version = 1
 *   u8  kind    1 = done, 2 = failed, 3 = cancelled
 *   i64 taskId
 *   i64 bytes written
 *   u16 length + UTF-8  message (empty unless failed)
 * </pre>
 * A start for a task id already running, or a malformed command, is answered with a failed fact
 * when its task id can be read and dropped otherwise.
 */
public final class AssetTransferExecutor {

    public interface FactSink {
        void submit(byte[] fact);
    }

    public static final int OP_START = 1;
    public static final int OP_CANCEL = 2;
    public static final int FACT_DONE = 1;
    public static final int FACT_FAILED = 2;
    public static final int FACT_CANCELLED = 3;

    public final File root;
    public final FactSink sink;
    /** Running tasks by task id; guarded by this executor. */
    public final HashMap<Long, AssetTransferTask> activeTasks = new HashMap<>();
    public final ExecutorService workers = Executors.newFixedThreadPool(2);
    public boolean closed;

    public AssetTransferExecutor(Context context, FactSink sink) {
        this.root = new File(context.getCacheDir(), "dirichlet/assets-v1");
        this.sink = sink;
    }

    public void execute(byte[] command) {
        if (command == null) return;
        ByteBuffer in = ByteBuffer.wrap(command);
        long taskId = -1;
        try {
            int version = in.get() & 0xFF;
            int op = in.get() & 0xFF;
            taskId = in.getLong();
            if (version != 1) {
                report(FACT_FAILED, taskId, 0, "unsupported version " + version);
                return;
            }
            if (op == OP_CANCEL) {
                AssetTransferTask task;
                synchronized (this) {
                    task = activeTasks.get(taskId);
                }
                if (task != null) task.cancel();
                return;
            }
            if (op != OP_START) {
                report(FACT_FAILED, taskId, 0, "unknown op " + op);
                return;
            }
            String url = readString(in);
            String path = readString(in);
            if (!(url.startsWith("http://") || url.startsWith("https://"))
                    || path.isEmpty() || path.startsWith("/") || path.contains("..")) {
                report(FACT_FAILED, taskId, 0, "bad url or path");
                return;
            }
            AssetTransferTask task = new AssetTransferTask(this, taskId, url, new File(root, path));
            synchronized (this) {
                if (closed) return;
                if (activeTasks.containsKey(taskId)) {
                    report(FACT_FAILED, taskId, 0, "task already running");
                    return;
                }
                activeTasks.put(taskId, task);
                workers.execute(task);
            }
        } catch (BufferUnderflowException e) {
            if (taskId >= 0) report(FACT_FAILED, taskId, 0, "truncated command");
        }
    }

    /** Called by a task when it ends: drops it from the active tasks and reports the fact. */
    public void finish(AssetTransferTask task, int kind, long bytes, String message) {
        synchronized (this) {
            if (activeTasks.get(task.taskId) == task) activeTasks.remove(task.taskId);
            if (closed) return;
        }
        report(kind, task.taskId, bytes, message);
    }

    public void report(int kind, long taskId, long bytes, String message) {
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(buffer);
            out.writeByte(1);
            out.writeByte(kind);
            out.writeLong(taskId);
            out.writeLong(bytes);
            byte[] text = (message == null ? "" : message).getBytes(StandardCharsets.UTF_8);
            int length = Math.min(text.length, 0xFFFF);
            out.writeShort(length);
            out.write(text, 0, length);
            out.flush();
            sink.submit(buffer.toByteArray());
        } catch (IOException ignored) {
            // A ByteArrayOutputStream does not fail.
        }
    }

    private static String readString(ByteBuffer in) {
        int length = in.getShort() & 0xFFFF;
        byte[] bytes = new byte[length];
        in.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
