/*
 * File filter for enumerating per-core CPU directories. It accepts names that are "cpu" followed
 * by one or more digits.
 */
package com.tapsdk.tapad.internal.runtime;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts the per-core entries of /sys/devices/system/cpu/: "cpu" followed by digits only
 * (cpu0, cpu1, ...), not cpufreq or cpuidle.
 */
public final class CpuDirFilter implements FileFilter {

    @Override
    public boolean accept(File file) {
        String name = file.getName();
        // A bare "cpu" has no digits and is rejected. "cpu12" passes every digit test, while
        // "cpufreq" fails at 'f'.
        if (!name.startsWith("cpu") || name.length() == 3) {
            return false;
        }
        for (int i = 3; i < name.length(); i++) {
            if (!Character.isDigit(name.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
