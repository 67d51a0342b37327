/*
 * Updates a playable screen's views as a RewardCountdown runs. Each tick rewrites the countdown
 * text with the seconds left, and the reward switches the skip text to the close label. On reward
 * it also finds the screen's PlayableCallback by the intent's "c_id" and passes it the request's
 * reward amount and name. Views are looked up by id on every call, and missing ones are skipped.
 */
package com.tapsdk.tapad;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tapsdk.tapad.model.entities.AdInfo;

/**
 * The {@link RewardCountdown} callback of a playable screen: it shows the time left in the
 * screen's countdown text, turns the skip text into close once the reward is earned, and reports
 * the reward to the screen's callback (the one registered under the intent's "c_id").
 */
public final class RewardTimerCallback implements RewardCountdown.Callback {

    private final Activity activity;
    private final AdRequest adRequest;

    public RewardTimerCallback(Activity activity, AdRequest adRequest, AdInfo adInfo) {
        this.activity = activity;
        this.adRequest = adRequest;
    }

    @Override
    public void onReward() {
        // The reward sets the final text too, because complete can grant the reward without
        // sending a zero tick.
        setCountDownText("已获得奖励");
        setSkipClose();
        PlayableCallbackRegistry.PlayableCallback callback = screenCallback();
        if (callback != null && adRequest != null) {
            // No reward is verified when no callback is registered under the id or the request is
            // null.
            callback.onRewardVerify(adRequest.rewardAmount, adRequest.rewardName);
        }
    }

    @Override
    public void onTick(long remainingTime) {
        // Zero or less shows the reward text, matching the zero tick that finishCountdown sends
        // after granting.
        if (remainingTime <= 0) {
            setCountDownText("已获得奖励");
            return;
        }
        // Seconds round up, so 4001 ms shows 5 and 4000 ms shows 4.
        int seconds = (int) Math.ceil(remainingTime / 1000.0);
        setCountDownText("试玩 " + seconds + " 秒后可获得奖励");
    }

    @Override
    public void onComplete() {
        setSkipClose();
    }

    @Override
    public void onVideoComplete() {
        // A playable has no video: its end is the game's end, reported by the screen itself.
    }

    private PlayableCallbackRegistry.PlayableCallback screenCallback() {
        Bundle extras = activity.getIntent() != null ? activity.getIntent().getExtras() : null;
        if (extras == null) {
            return null;
        }
        // A missing "c_id" reads as Integer.MIN_VALUE, which finds no entry unless one was
        // registered under that value.
        return PlayableCallbackRegistry.callbacks.get(extras.getInt("c_id", Integer.MIN_VALUE));
    }

    private void setCountDownText(String text) {
        TextView view = activity.findViewById(R.id.rewardCountDownTimeTextView);
        if (view != null) {
            view.setText(text);
        }
    }

    private void setSkipClose() {
        TextView skip = activity.findViewById(R.id.skipTextView);
        // Only a visible skip text is relabelled, so a hidden skip view is left untouched.
        if (skip != null && skip.getVisibility() == View.VISIBLE) {
            skip.setText(R.string.tapad_btn_close);
        }
    }
}
