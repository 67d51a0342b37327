/*
 * Calls ThreadManager.syncExecuteWithResult with the caller's interrupt flag already set and a
 * task sleeping 2 s; it must still throw TimeoutException at its 100 ms limit and leave the flag
 * set.
 */
package com.tapsdk.tapad.group.config;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThreadManagerTest {

    @Test(timeout = 5000)
    public void interruptedCallerStillTimesOutAndKeepsItsInterrupt() throws Exception {
        Thread.currentThread().interrupt();
        try {
            ThreadManager.syncExecuteWithResult(() -> {
                Thread.sleep(2000);
                return 1;
            }, 100, TimeUnit.MILLISECONDS);
            fail("expected a timeout");
        } catch (TimeoutException expected) {
        }
        // Thread.interrupted() reads and clears the flag, so the runner thread is left
        // uninterrupted.
        assertTrue(Thread.interrupted());
    }
}
