/*
 * Starts the scheduler loop. It clears the stored deadline, ticks admission with the current
 * uptime, drains admission failures and ready requests, then schedules the next deadline.
 */
package com.tapsdk.tapad.group;

import android.os.SystemClock;

public final class InitBridgeTask implements Runnable {

    @Override
    public void run() {
        SchedulerNativeBridge.nextDeadline = 0L;
        // A failed tick is ignored so that the drains below still run.
        try {
            SchedulerNativeBridge.tickAdmission(SystemClock.uptimeMillis());
        } catch (Throwable ignored) {
        }
        SchedulerNativeBridge.drainAdmissionFailures();
        SchedulerNativeBridge.drainReadyRequests();
        SchedulerNativeBridge.rescheduleDeadline();
    }
}
