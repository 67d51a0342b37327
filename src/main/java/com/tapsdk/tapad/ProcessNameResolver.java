/*
 * Finds the current process name by three means in turn. It first tries Application.getProcessName
 * on API 28 and later, then the ActivityManager's running processes matched by pid, and finally
 * the /proc/self/cmdline file. Each step falls through to the next when it gives nothing or
 * throws, and only the last step returns "" on failure.
 */
package com.tapsdk.tapad;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The name of the process this code runs in; "" when it cannot be found.
 */
public final class ProcessNameResolver {

    private ProcessNameResolver() {
    }

    public static String resolve(Context context) {
        if (Build.VERSION.SDK_INT >= 28) {
            String name = Application.getProcessName();
            // A null or empty name from the platform falls through to the next step rather than
            // being returned.
            if (name != null && !name.isEmpty()) {
                return name;
            }
        }
        if (context != null) {
            try {
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
                if (processes != null) {
                    int pid = Process.myPid();
                    for (ActivityManager.RunningAppProcessInfo info : processes) {
                        if (info.pid == pid && info.processName != null) {
                            return info.processName;
                        }
                    }
                }
            } catch (Throwable ignored) {
                // fall through to /proc
            }
        }
        try (FileInputStream in = new FileInputStream("/proc/self/cmdline")) {
            // A single read of at most 256 bytes is made, so a longer command line is cut off
            // there.
            byte[] buffer = new byte[256];
            int length = in.read(buffer);
            int end = 0;
            // cmdline separates its arguments with NUL bytes, so the name ends at the first 0. A
            // read of -1 at end of file counts as length 0 and gives "".
            while (end < Math.max(length, 0) && buffer[end] != 0) {
                end++;
            }
            return new String(buffer, 0, end, StandardCharsets.UTF_8).trim();
        } catch (Throwable e) {
            return "";
        }
    }
}
