/*
 * Compares a countdown state with an expected one by plain integer equality.
 */
package com.tapsdk.tapad;

/**
 * Tells whether a {@link RewardCountdown} is in the expected state.
 */
public final class RewardStateChecker {

    private RewardStateChecker() {
    }

    public static boolean matches(int expected, int state) {
        return state == expected;
    }
}
