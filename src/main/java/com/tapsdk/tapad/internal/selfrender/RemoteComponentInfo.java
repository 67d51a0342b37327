/*
 * An immutable record; SessionCommandHandler.info builds it from the current pid, the process name
 * and the host activity's class name, which is empty when there is no host.
 */
package com.tapsdk.tapad.internal.selfrender;

/**
 * Identifies the remote process and activity that show a self-rendered splash. Null names are
 * stored as "".
 */
public final class RemoteComponentInfo {
    public final int pid;
    public final String processName;
    public final String activityName;

    public RemoteComponentInfo(int pid, String processName, String activityName) {
        this.pid = pid;
        this.processName = processName == null ? "" : processName;
        this.activityName = activityName == null ? "" : activityName;
    }
}
