/*
 * Maps the countdown states 1, 2, 3 and 5 to fixed names for reporting.
 */
package com.tapsdk.tapad;

/**
 * Names a {@link RewardCountdown} state for the reward_state field of a playable end event.
 */
public final class RewardStateUtil {

    private RewardStateUtil() {
    }

    public static String getStateName(int state) {
        switch (state) {
            case 1:
                return "skip_hidden";
            case 2:
                return "not_rewarded";
            case 3:
                return "rewarded";
            case 5:
                return "completed";
            // Any other value, including 4, is reported as "unknown".
            default:
                return "unknown";
        }
    }
}
