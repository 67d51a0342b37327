/*
 * Runnable that defers a call to HostAPIImpl.runShortcutFocusFallback for one stored RequestEntry
 * until the Runnable is run.
 */
package com.tapsdk.tapad.internal.runtime;

public final class ShortcutFocusTask implements Runnable {
    public final HostAPIImpl host;
    public final RequestEntry request;

    public ShortcutFocusTask(HostAPIImpl host, RequestEntry request) {
        this.host = host;
        this.request = request;
    }

    @Override
    public final void run() {
        this.host.runShortcutFocusFallback(this.request);
    }
}
