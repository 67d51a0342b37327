/*
 * Drives a rewarded screen's reward through lifecycle events. onEvent starts, pauses or drops a
 * RewardCountDownTimer, which calls back tick and finishCountdown. finishCountdown grants the
 * reward and completes the ad only if videoCompleted is already set. complete also grants, so the
 * reward is given at most once, whichever path comes first. state only moves forward: from 1 or 2
 * to 3, then to 5.
 */
package com.tapsdk.tapad;

import android.content.Context;
import android.os.CountDownTimer;

import com.tapsdk.tapad.model.entities.AdInfo;

/**
 * The reward countdown of a rewarded ad screen. It counts the required watch time down (paused
 * and resumed with the screen), grants the reward when it runs out, and completes the ad once the
 * reward is granted and the video has ended (or the user moves on).
 *
 * state tells the screen what its skip button does: 1 hidden, 2 asks to confirm the close (no
 * reward yet), 3 goes on to the complete page (reward granted), 5 closes the ad (completed).
 */
public final class RewardCountdown {

    /** Starts the countdown, or resumes it where it stopped. */
    public static class StartEvent extends AdEvent {
    }

    /** Resumes a paused countdown. */
    public static class ResumeEvent extends AdEvent {
    }

    /** Pauses the countdown. */
    public static class PauseEvent extends AdEvent {
    }

    public interface Callback {
        void onReward();

        void onTick(long remainingTime);

        void onComplete();

        void onVideoComplete();
    }

    public final AdInfo adInfo;
    public Callback callback;
    public final long durationMs;
    public final long requiredMs;
    /**
     * The time still to count. A pause keeps it, so a resume restarts the timer from this point.
     */
    public long remainingMillis;
    /**
     * The running timer, or null when stopped. onEvent treats a non-null value as running and
     * refuses a second start.
     */
    public CountDownTimer countDownTimer;
    public int state;
    public boolean rewarded;
    public boolean completed;
    /**
     * This class never sets it; finishCountdown reads it to decide whether to complete at once.
     */
    public boolean videoCompleted;

    public RewardCountdown(Context context, Callback callback, int durationMs, AdRequest request,
                           AdInfo adInfo, TapAdConfig config) {
        this.callback = callback;
        this.adInfo = adInfo;
        // Negative durations count as 0, so the first start finishes at once and grants the
        // reward.
        this.durationMs = Math.max(0, durationMs);
        this.requiredMs = this.durationMs;
        this.remainingMillis = this.durationMs;
        // skipStyle 0 starts in state 1; any other style, or missing render styles, starts in
        // state 2.
        boolean skipHidden = adInfo != null && adInfo.renderStyles != null && adInfo.renderStyles.skipStyle == 0;
        this.state = skipHidden ? 1 : 2;
    }

    public void onEvent(AdEvent event) {
        if (event instanceof StartEvent || event instanceof ResumeEvent) {
            // A running timer or a completed ad ignores start and resume, so repeated events never
            // stack timers.
            if (completed || countDownTimer != null) {
                return;
            }
            // With no time left, for example after skipToEnd or with a zero duration, the
            // countdown finishes without a timer.
            if (remainingMillis <= 0) {
                finishCountdown();
                return;
            }
            countDownTimer = new RewardCountDownTimer(this, remainingMillis);
            countDownTimer.start();
        } else if (event instanceof PauseEvent) {
            cancelTimer();
        } else {
            // The screen is gone: stop and drop the screen's callback.
            cancelTimer();
            callback = null;
        }
    }

    /** A tick of the running timer. */
    void tick(long millisUntilFinished) {
        // Saving the remaining time lets a paused countdown resume from it; a pause at 4200 ms
        // later restarts a 4200 ms timer.
        remainingMillis = millisUntilFinished;
        if (callback != null) {
            callback.onTick(millisUntilFinished);
        }
    }

    /** The running timer reached its end. */
    void finishCountdown() {
        // The timer field is cleared before granting, so a later start sees the countdown stopped,
        // and remainingMillis 0 makes any restart finish at once.
        countDownTimer = null;
        remainingMillis = 0;
        grant();
        if (callback != null) {
            callback.onTick(0);
        }
        // The ad completes here only when the video has already ended; otherwise it completes when
        // complete is called.
        if (videoCompleted) {
            complete();
        }
    }

    /** Ends the countdown at once: the reward is granted as if the time had run out. */
    public void skipToEnd() {
        // Cancelling first makes the old timer's pending callbacks fail RewardCountDownTimer's
        // identity check.
        cancelTimer();
        finishCountdown();
    }

    /** Completes the ad: the reward (if not yet given), the video completion, the complete page. */
    public void complete() {
        if (completed) {
            return;
        }
        // Granting before marking completed makes onReward come before onVideoComplete and
        // onComplete. A state-1 countdown goes to 3 in grant and then to 5.
        cancelTimer();
        grant();
        completed = true;
        state = 5;
        if (callback != null) {
            callback.onVideoComplete();
            callback.onComplete();
        }
    }

    private void grant() {
        if (rewarded) {
            return;
        }
        rewarded = true;
        // This only raises state: 1 or 2 become 3, and 5 stays 5.
        if (state < 3) {
            state = 3;
        }
        if (callback != null) {
            callback.onReward();
        }
    }

    private void cancelTimer() {
        // The field is nulled before cancel, so any callback still coming from the old timer fails
        // the identity check.
        CountDownTimer running = countDownTimer;
        countDownTimer = null;
        if (running != null) {
            running.cancel();
        }
    }
}
