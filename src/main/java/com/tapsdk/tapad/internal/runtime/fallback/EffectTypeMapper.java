/*
 * Static helper that cannot be instantiated, because its constructor is private.
 */
package com.tapsdk.tapad.internal.runtime.fallback;

/**
 * Maps a session finish reason to the terminal reason code reported in onFallbackTerminal and
 * carried by type 3 effects (1..6). Any other reason maps to 0 (unknown).
 */
public final class EffectTypeMapper {
    private EffectTypeMapper() {
    }

    public static int map(int reason) {
        // Values from 1 to 6 pass through unchanged, so 4 stays 4, while 7 or -1 become 0.
        return reason >= 1 && reason <= 6 ? reason : 0;
    }
}
