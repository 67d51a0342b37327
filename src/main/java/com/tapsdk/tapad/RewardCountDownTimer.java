/*
 * Runs a platform CountDownTimer for a RewardCountdown and forwards its ticks and its finish to
 * it.
 */
package com.tapsdk.tapad;

import android.os.CountDownTimer;

/**
 * The timer behind a RewardCountdown: it runs the countdown's remaining time and hands each tick
 * and the end back to it.
 */
public final class RewardCountDownTimer extends CountDownTimer {

    private static final long INTERVAL_MS = 200L;

    private final RewardCountdown countdown;

    public RewardCountDownTimer(RewardCountdown countdown, long millisInFuture) {
        super(millisInFuture, INTERVAL_MS);
        this.countdown = countdown;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Callbacks from a timer that the countdown has since cancelled or replaced are ignored,
        // because countDownTimer no longer points at it. Without this check, a stale tick could
        // overwrite remainingMillis or grant the reward twice through finishCountdown.
        if (countdown.countDownTimer == this) {
            countdown.tick(millisUntilFinished);
        }
    }

    @Override
    public void onFinish() {
        if (countdown.countDownTimer == this) {
            countdown.finishCountdown();
        }
    }
}
