/*
 * Builds 1-based int sequences.
 */
package com.tapsdk.tapad.internal;

public final class RangeUtils {
    private RangeUtils() {
    }

    /** The values 1..last in order (empty when last < 1), like Kotlin's 1..last. */
    public static int[] range(int last) {
        // Math.max keeps a negative count out of new int[], which would throw; last 3 gives
        // {1,2,3} and last -2 gives {}.
        int[] values = new int[Math.max(last, 0)];
        for (int i = 0; i < values.length; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}
