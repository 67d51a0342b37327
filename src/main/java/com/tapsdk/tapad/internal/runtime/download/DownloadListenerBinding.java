package com.tapsdk.tapad.internal.runtime.download;

/** The listener of a download together with the slot (instance) that started it. */
public final class DownloadListenerBinding {
    public final int slotId;
    public final DownloadListener listener;

    public DownloadListenerBinding(int slotId, DownloadListener listener) {
        this.slotId = slotId;
        this.listener = listener;
    }
}
