/*
 * Extends RewardRemindDialog. onCreate fills popupData from adInfo, derives closeDelayMs and binds
 * the dialog's listener to this class's own Listener, which shadows the superclass field. In
 * reward mode a click starts a CountDownTimer that writes the seconds left into the action button
 * on each tick; when it finishes, it marks rewarded and tells the screen. The counting flag admits
 * one countdown at a time. Dismissal cancels the timer and resets the flag, so a later click
 * starts over unless the reward was already granted.
 */
package com.tapsdk.tapad.internal.reward.views;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tapsdk.tapad.PopupAdInfo;
import com.tapsdk.tapad.RewardPopupData;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The remind popup of the older reward screen (DirichletRewardFragment): the remind dialog showing
 * the ad's app, which in reward mode grants the reward a countdown after the ad is clicked (at once
 * when countdownMillis is 0), and then shows that the reward is granted.
 */
public class RewardPopupWindow extends RewardRemindDialog {

    public interface Listener {
        void onShow();

        void onClick(int zone);

        void onRewardFinished();

        void onDismiss();

        void onCloseRequested();

        void onRefresh();
    }

    public PopupAdInfo adInfo;
    public long countdownMillis;
    public boolean rewardMode;
    /** The reward screen's listener (the dialog's own listener is bound to it in onCreate). */
    public Listener listener;
    public boolean rewarded;
    public final AtomicBoolean counting = new AtomicBoolean(false);
    public CountDownTimer countDownTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RewardPopupData.Builder builder = new RewardPopupData.Builder();
        if (adInfo != null) {
            builder.title = adInfo.title;
            builder.description = adInfo.description;
            builder.iconUrl = adInfo.iconUrl;
        }
        // Set in onCreate because the superclass reads popupData and closeDelayMs when it builds
        // its view, and the fragment lifecycle does that after onCreate.
        popupData = new RewardPopupData(builder);
        // Shortcut style, or no template, means no close delay. Otherwise whole seconds become
        // milliseconds, clamped at zero: 3 gives 3000 and -2 gives 0.
        closeDelayMs = isShortcutStyle() || template == null ? 0L : Math.max(template.closeDelaySeconds, 0) * 1000L;
        super.listener = new RewardRemindDialog.Listener() {
            @Override
            public void onShortcutClick(int clickType) {
                // onInteraction follows with the same click.
            }

            @Override
            public void onInteraction(int type) {
                if (listener != null) listener.onClick(type);
            }

            @Override
            public void onSkipCountdown() {
                onAdClicked();
            }

            @Override
            public void onShown() {
                if (listener != null) listener.onShow();
            }

            @Override
            public void onDismiss() {
                if (countDownTimer != null) countDownTimer.cancel();
                counting.set(false);
                if (listener != null) listener.onDismiss();
            }

            @Override
            public void onCloseRequested() {
                if (listener != null) listener.onCloseRequested();
            }

            @Override
            public void onRefreshRewardText() {
                refreshRewardState();
            }
        };
    }

    /** The ad was clicked while the popup is up: in reward mode the reward countdown starts, once. */
    public void onAdClicked() {
        // Ignored outside reward mode or once rewarded; compareAndSet lets only one caller start
        // while a countdown is running.
        if (!rewardMode || rewarded || !counting.compareAndSet(false, true)) {
            return;
        }
        if (countdownMillis <= 0) {
            finishReward();
            return;
        }
        countDownTimer = new CountDownTimer(countdownMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds: 4200 ms left shows 5, and 1000 ms shows 1.
                setActionText((millisUntilFinished + 999) / 1000 + " 秒后获得奖励");
            }

            @Override
            public void onFinish() {
                finishReward();
            }
        };
        countDownTimer.start();
    }

    private void finishReward() {
        // counting is cleared, and rewarded now blocks any further start.
        counting.set(false);
        rewarded = true;
        if (listener != null) listener.onRewardFinished();
        refreshRewardState();
    }

    /** Shows the granted reward on the popup and tells the screen to refresh its own text. */
    public void refreshRewardState() {
        if (rewarded) {
            setActionText("已获得奖励");
        }
        if (listener != null) listener.onRefresh();
    }

    /** The action button is the dialog content's fourth child. */
    private void setActionText(String text) {
        View content = contentView;
        if (content instanceof ViewGroup && ((ViewGroup) content).getChildCount() > 3
                && ((ViewGroup) content).getChildAt(3) instanceof TextView) {
            ((TextView) ((ViewGroup) content).getChildAt(3)).setText(text);
        }
    }
}
