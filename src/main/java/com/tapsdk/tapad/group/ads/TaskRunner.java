/*
 * A unit of work for SerialTaskQueue; execute must run the given runnable when it finishes, or no
 * later task will start.
 */
package com.tapsdk.tapad.group.ads;

public interface TaskRunner {
    void execute(Runnable runnable);
}
