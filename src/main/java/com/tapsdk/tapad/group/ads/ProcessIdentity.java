/*
 * Immutable pid, process name and activity name; null names become empty strings, so
 * buildProcessIdentity always writes both names.
 */
package com.tapsdk.tapad.group.ads;

public final class ProcessIdentity {
    public final int pid;
    public final String processName;
    public final String activityName;

    public ProcessIdentity(int pid, String processName, String activityName) {
        this.pid = pid;
        this.processName = processName == null ? "" : processName;
        this.activityName = activityName == null ? "" : activityName;
    }
}
