package com.tapsdk.tapad.internal.runtime;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One asset transfer of {@link AssetTransferExecutor}: fetches the url into a ".part" file beside
 * the target, then renames it into place. cancel() stops it between reads; the part file is
 * deleted on failure and on cancel.
 */
public final class AssetTransferTask implements Runnable {

    public final AssetTransferExecutor owner;
    public final long taskId;
    public final String url;
    public final File target;
    public volatile boolean cancelled;
    private volatile HttpURLConnection connection;

    public AssetTransferTask(AssetTransferExecutor owner, long taskId, String url, File target) {
        this.owner = owner;
        this.taskId = taskId;
        this.url = url;
        this.target = target;
    }

    public void cancel() {
        cancelled = true;
        HttpURLConnection current = connection;
        if (current != null) current.disconnect();
    }

    @Override
    public void run() {
        File part = new File(target.getPath() + ".part");
        long written = 0;
        try {
            File dir = target.getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            connection = conn;
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            int code = conn.getResponseCode();
            if (code / 100 != 2) throw new IOException("http " + code);
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[16 * 1024];
                int n;
                while (!cancelled && (n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    written += n;
                }
            } finally {
                conn.disconnect();
            }
            if (cancelled) {
                part.delete();
                owner.finish(this, AssetTransferExecutor.FACT_CANCELLED, written, "");
                return;
            }
            if (target.exists() && !target.delete() || !part.renameTo(target)) {
                throw new IOException("cannot move into " + target);
            }
            owner.finish(this, AssetTransferExecutor.FACT_DONE, written, "");
        } catch (IOException | RuntimeException e) {
            part.delete();
            owner.finish(this, cancelled ? AssetTransferExecutor.FACT_CANCELLED : AssetTransferExecutor.FACT_FAILED,
                    written, cancelled ? "" : String.valueOf(e.getMessage()));
        }
    }
}
