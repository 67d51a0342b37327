/*
 * Runs a PlayerReleaseTask and swallows any Throwable it raises, so nothing propagates to the
 * executor thread.
 */
package com.tapsdk.tapad.internal.video;

/**
 * 封装的 Runnable，吞掉异常
 *
 */
public final class SafeRunnable  implements Runnable {
    public final PlayerReleaseTask task;
    public SafeRunnable(PlayerReleaseTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        try{
            task.run();
        }catch (Throwable e) {

        }

    }
}
