/*
 * Reads the splash countdown from the dynamic params with no default, so a missing or unreadable
 * value throws instead of falling back.
 */
package com.tapsdk.tapad;

import com.tapsdk.tapad.group.config.MediationDynamicParamManager;

/**
 * The native splash countdown set by the dynamic parameter "native_splash_countdown_ms".
 */
public final class SplashCountdownConfig {

    private SplashCountdownConfig() {
    }

    /** The countdown in milliseconds; throws when the parameter is missing or not a number. */
    public static long getCountdownMillis() {
        String value = MediationDynamicParamManager.getInstance().getParam("native_splash_countdown_ms", null);
        if (value == null) {
            throw new IllegalStateException("native_splash_countdown_ms is not set");
        }
        // Surrounding spaces are trimmed, so " 3000 " gives 3000, while "3s" throws
        // NumberFormatException.
        return Long.parseLong(value.trim());
    }
}
