/*
 * Processes whatever native requests are ready, then re-arms the scheduler deadline.
 */
package com.tapsdk.tapad.group;

public final class FlushBridgeTask implements Runnable {

    @Override
    public void run() {
        SchedulerNativeBridge.drainReadyRequests();
        SchedulerNativeBridge.rescheduleDeadline();
    }
}
