/*
 * Immutable value that describes a calling process.
 */
package com.tapsdk.tapad.group.ads;

/** The ad process that called the reward capsule: its pid, process name and extra data. */
public final class RemoteProcessInfo {
    public final int pid;
    public final String processName;
    public final String extra;

    public RemoteProcessInfo(int pid, String processName, String extra) {
        this.pid = pid;
        // A null name or extra becomes the empty string, so readers never need a null check on
        // these fields.
        this.processName = processName == null ? "" : processName;
        this.extra = extra == null ? "" : extra;
    }
}
