package com.tapsdk.tapad.internal.runtime.download;

import java.io.File;

/**
 * Receives one file transfer's events. groupId is the slot (instance) that started the transfer
 * and taskId the transfer. A listener overrides the events it needs; the others are ignored, and a plain
 * DownloadListener ignores all of them.
 * Events go to the main thread while isAttached is true, otherwise they run on the transfer's
 * thread.
 */
public class DownloadListener {

    public boolean isAttached() {
        return true;
    }

    /** Progress with speed; ratio is 0..1. */
    public void reportProgress(int groupId, int subId, float ratio, long speed, long scaled) {
    }

    /** Progress as a 0..1 fraction. */
    public void reportPercent(float percent, int groupId, int taskId) {
    }

    public void reportPaused(float percent, int groupId, int taskId) {
    }

    public void reportCancelled(int groupId, int taskId) {
    }

    public void reportComplete(int groupId, int taskId, File file) {
    }

    public void reportFailure(int groupId, int taskId, int code, String msg) {
    }
}
