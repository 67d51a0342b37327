/*
 * Wraps one reward video ad and relays its listener events to a replaceable event sink. The
 * listener is installed once in the constructor and reads the volatile sink on each callback, so
 * setEventSink may be called before or after show(). destroy() marks the lifecycle closed, drops
 * the ad reference and removes the listener before disposing. After that, show() reports a failure
 * through the sink instead of throwing.
 */
package com.tapsdk.tapad.lib_tapadadapter;

import android.app.Activity;

import com.tapsdk.tapad.TapRewardVideoAd;
import com.tapsdk.tapad.group.adapter.AdapterAdEventSink;
import com.tapsdk.tapad.group.adapter.AdapterHostedRewardSession;
import com.tapsdk.tapad.lib_tapadadapter.utils.BiddingNotifications;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps one TapRewardVideoAd for the hosted reward flow and forwards its events to the sink.
 * After destroy() the ad reference is null, and every method does nothing or returns zero, empty
 * or invalid.
 */
public final class TapRewardSession implements AdapterHostedRewardSession {
    /**
     * Lets destroy() run its disposal once, and makes isValid false from the moment destroy
     * starts, even before backingReward is cleared.
     */
    public final AtomicBoolean lifecycleClosed = new AtomicBoolean(false);
    public TapRewardVideoAd backingReward;
    /**
     * Replaced only through setEventSink, which maps null to NONE, so callbacks never test it.
     */
    public volatile AdapterAdEventSink eventSink = AdapterAdEventSink.NONE;

    public TapRewardSession(TapRewardVideoAd backingReward) {
        // A null ad is rejected here, so backingReward is null only after destroy().
        if (backingReward == null) {
            throw new IllegalArgumentException("missing TapADN Reward ad");
        }
        this.backingReward = backingReward;
        backingReward.setRewardAdInteractionListener(new TapRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow(TapRewardVideoAd ad) {
                // A reward ad reports no view of its own, so the sink gets null for both show and
                // click.
                eventSink.onShow(null);
            }

            @Override
            public void onAdValidShow(TapRewardVideoAd ad) {
                // The sink has no separate valid-show event; onAdShow already reported the show.
            }

            @Override
            public void onAdClick(TapRewardVideoAd ad) {
                eventSink.onClick(null);
            }

            @Override
            public void onAdClose(TapRewardVideoAd ad) {
                eventSink.onClose();
            }

            @Override
            public void onVideoComplete(TapRewardVideoAd ad) {
                // This callback carries no duration, so completion is always reported as 0.
                eventSink.onVideoComplete(0L);
            }

            @Override
            public void onVideoError(TapRewardVideoAd ad) {
                // Errors from the ad carry no code or text, so -1 and an empty message are sent.
                eventSink.onVideoFailure(-1, "");
            }

            @Override
            public void onSkippedVideo(TapRewardVideoAd ad) {
                eventSink.onSkip();
            }

            @Override
            public void onRewardVerify(TapRewardVideoAd ad, boolean rewardVerify, int rewardAmount,
                                       String rewardName, int code, String msg) {
                eventSink.onRewardVerify(rewardVerify, rewardAmount, rewardName, code, msg);
            }
        });
    }

    @Override
    public void setEventSink(AdapterAdEventSink value) {
        this.eventSink = value == null ? AdapterAdEventSink.NONE : value;
    }

    @Override
    public void show(Activity activity) {
        TapRewardVideoAd delegate = backingReward;
        if (delegate == null) {
            // Showing after destroy() becomes a sink failure with code -1 rather than an
            // exception, so the caller always hears back through the sink.
            eventSink.onVideoFailure(-1, "TapADN Reward ad is released");
            return;
        }
        delegate.showRewardVideoAd(activity);
    }

    @Override
    public void sendLoss(long lostPrice, String lossReason, String adn) {
        TapRewardVideoAd delegate = backingReward;
        if (delegate != null) {
            delegate.sendLossNotification(BiddingNotifications.create(lostPrice, lossReason));
        }
    }

    @Override
    public void sendWin(long price, long secondPrice, String adn) {
        TapRewardVideoAd delegate = backingReward;
        if (delegate != null) {
            delegate.sendWinNotification(BiddingNotifications.create(price, secondPrice));
        }
    }

    @Override
    public boolean isValid() {
        TapRewardVideoAd delegate = backingReward;
        // lifecycleClosed is checked first, so a session that is being destroyed already reads
        // invalid.
        return !lifecycleClosed.get() && delegate != null && delegate.isValid();
    }

    @Override
    public long getPrice() {
        TapRewardVideoAd delegate = backingReward;
        return delegate == null ? 0L : delegate.getPrice();
    }

    @Override
    public Map<String, Object> getMetadata() {
        TapRewardVideoAd delegate = backingReward;
        // A null ad or null extra info both give an immutable empty map; otherwise the ad's own
        // map is returned as is.
        Map<String, Object> info = delegate == null ? null : delegate.getMediaExtraInfo();
        return info == null ? Collections.<String, Object>emptyMap() : info;
    }

    @Override
    public void destroy() {
        if (lifecycleClosed.compareAndSet(false, true)) {
            TapRewardVideoAd delegate = backingReward;
            backingReward = null;
            if (delegate != null) {
                // Listener removal is wrapped so an exception from it cannot stop dispose() from
                // running.
                try {
                    delegate.setRewardAdInteractionListener(null);
                } catch (Exception ignored) {
                }
                delegate.dispose();
            }
        }
    }
}
