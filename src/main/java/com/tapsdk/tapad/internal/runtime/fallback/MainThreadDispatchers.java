/*
 * Factories for main-thread dispatch. The executor runs a command inline when already on the main
 * looper and otherwise posts it. The scheduler posts with a delay and returns a handle that
 * removes that command.
 */
package com.tapsdk.tapad.internal.runtime.fallback;

import android.os.Handler;
import android.os.Looper;

public abstract class MainThreadDispatchers {
    public static MainExecutor mainThreadExecutor() {
        Handler handler = new Handler(Looper.getMainLooper());
        return command -> {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                command.run();
                return;
            }
            if (!handler.post(command)) {
                throw new IllegalStateException("fallback main dispatcher is unavailable");
            }
        };
    }

    public static DelayedScheduler mainThreadScheduler() {
        Handler handler = new Handler(Looper.getMainLooper());
        return (command, delayMs) -> {
            // A negative delay or a failed post throws instead of returning a handle.
            if (delayMs < 0 || !handler.postDelayed(command, delayMs)) {
                throw new IllegalStateException("fallback watchdog cannot be armed");
            }
            return () -> handler.removeCallbacks(command);
        };
    }

}
