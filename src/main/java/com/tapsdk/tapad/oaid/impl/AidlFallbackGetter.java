/*
 * Forwards the AIDL fallback's outcome into an OaidFetchTask, but only while that task is still
 * open.
 */
package com.tapsdk.tapad.oaid.impl;

import com.tapsdk.tapad.oaid.IGetter;

/**
 * The getter the AIDL fallback reports to: it hands each outcome to the MSA read's task, unless
 * the task has already finished (another path won the race).
 */
public final class AidlFallbackGetter implements IGetter {
    public final OaidFetchTask task;

    public AidlFallbackGetter(OaidFetchTask task) {
        this.task = task;
    }

    @Override
    public void onOAIDGetComplete(String result) {
        // This is only a quick pre-check. The task's own compareAndSet still settles any race that
        // slips past it.
        if (!task.finished.get()) {
            task.onOAIDGetComplete(result);
        }
    }

    @Override
    public void onOAIDGetError(Exception error) {
        if (!task.finished.get()) {
            task.onOAIDGetError(error);
        }
    }
}
