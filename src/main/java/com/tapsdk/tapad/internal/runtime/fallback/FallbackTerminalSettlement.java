/*
 * Static bridge to the native outcome resolver that never throws: every failure path ends in
 * outcome 2.
 */
package com.tapsdk.tapad.internal.runtime.fallback;

/**
 * Settles a finished fallback presentation: the native runtime weighs the terminal reason against
 * the slot bytes captured when fallback started and answers the outcome (1 or 3 close the ad, 2
 * is an error). Without bytes, or when the native side fails, the outcome is 2.
 */
public final class FallbackTerminalSettlement {
    private FallbackTerminalSettlement() {
    }

    public static int resolveOutcome(int reason, byte[] canonical) {
        if (canonical == null || canonical.length == 0) {
            return 2;
        }
        try {
            // The native side gets a clone, so it cannot alter the caller's bytes; a result
            // outside 1..3, such as 0 or 5, becomes 2.
            int outcome = nativeResolveOutcome(reason, canonical.clone());
            return outcome >= 1 && outcome <= 3 ? outcome : 2;
        } catch (Throwable error) {
            return 2;
        }
    }

    private static native int nativeResolveOutcome(int reason, byte[] canonical);
}
