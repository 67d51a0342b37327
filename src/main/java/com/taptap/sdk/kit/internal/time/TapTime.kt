/*
 * Keeps one clock offset that updateServerTime writes and currentTimeInMillis adds to the device
 * clock.
 */
package com.taptap.sdk.kit.internal.time

import android.os.SystemClock

/**
 * Wall-clock time corrected by the offset to the server's clock (learned from the Date header of
 * service responses), so that signed requests are not rejected on devices with a wrong clock.
 */
object TapTime {
    @Volatile
    private var offsetMillis = 0L

    val currentTimeInMillis: Long
        @JvmStatic get() = System.currentTimeMillis() + offsetMillis

    /** Records the server time seen at the given elapsed-realtime moment. */
    @JvmStatic
    fun updateServerTime(serverMillis: Long, seenAtElapsed: Long = SystemClock.elapsedRealtime()) {
        // Works out the wall-clock time at the moment the server time was seen, then stores the
        // difference; e.g. server 1000, seen at elapsed 500, now elapsed 700 and wall 5000 gives
        // now 4800 and offset -3800.
        val now = System.currentTimeMillis() - (SystemClock.elapsedRealtime() - seenAtElapsed)
        offsetMillis = serverMillis - now
    }
}
