/*
 * Adapts a TapFeedAd to the express feed session contract: rendering goes straight to the ad with
 * options translated to a FeedOption, bidding results go out through BiddingNotifications, and
 * lifetime is tracked by the destroyed flag. The fields are public, and the relay installed in the
 * constructor holds this session and reads eventSink at event time.
 */
package com.tapsdk.tapad.lib_tapadadapter;

import android.app.Activity;

import com.tapsdk.tapad.TapFeedAd;
import com.tapsdk.tapad.feed.FeedOption;
import com.tapsdk.tapad.feed.VideoOption;
import com.tapsdk.tapad.group.adapter.AdapterAdEventSink;
import com.tapsdk.tapad.group.adapter.AdapterExpressFeedRenderOptions;
import com.tapsdk.tapad.group.adapter.AdapterExpressFeedSession;
import com.tapsdk.tapad.lib_tapadadapter.utils.BiddingNotifications;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps one express TapFeedAd. The render relay is attached in the constructor, so render and
 * interaction events reach whatever sink is set later.
 */
public final class ExpressFeedSession implements AdapterExpressFeedSession {
    public final TapFeedAd feedAd;
    public final AtomicBoolean destroyed = new AtomicBoolean(false);
    /** Null until setEventSink is called; the relay checks for it on each event. */
    public volatile AdapterAdEventSink eventSink;

    public ExpressFeedSession(TapFeedAd feedAd) {
        this.feedAd = feedAd;
        // Attached before any render call can be made, so events from the first render find the
        // relay in place.
        feedAd.setExpressRenderListener(new ExpressRenderRelay(this));
    }

    @Override
    public void setEventSink(AdapterAdEventSink eventSink) {
        this.eventSink = eventSink;
    }

    @Override
    public void render(AdapterExpressFeedRenderOptions options) {
        feedAd.render(toFeedOption(options));
    }

    @Override
    public void render(Activity activity, AdapterExpressFeedRenderOptions options) {
        feedAd.render(activity, toFeedOption(options));
    }

    /** Size passes through unchanged; "always" auto-play maps to ALWAYS, otherwise WIFI. */
    private static FeedOption toFeedOption(AdapterExpressFeedRenderOptions options) {
        // For example, options of 640 by 360 with auto-play not set to always give a 640 by 360
        // express size and the WIFI policy.
        VideoOption video = new VideoOption.Builder()
                .setAutoPlayPolicy(options.isAutoPlayAlways()
                        ? VideoOption.AutoPlayPolicy.ALWAYS : VideoOption.AutoPlayPolicy.WIFI)
                .build();
        return new FeedOption.Builder()
                .setExpressSize(options.width, options.height)
                .setVideoOption(video)
                .build();
    }

    @Override
    public boolean isValid() {
        // The local flag is read first, so a destroyed session is invalid without asking the ad.
        return !destroyed.get() && feedAd.isValid();
    }

    @Override
    public long getPrice() {
        return feedAd.getPrice();
    }

    @Override
    public Map<String, Object> getMetadata() {
        // A null map becomes an immutable empty map; a non-null map is passed on without wrapping.
        Map<String, Object> info = feedAd.getMediaExtraInfo();
        return info == null ? Collections.<String, Object>emptyMap() : info;
    }

    @Override
    public void sendWin(long cpmFen, long secondCpmFen, String adn) {
        // adn is not passed on; only the two prices in fen reach the notification.
        feedAd.sendWinNotification(BiddingNotifications.create(cpmFen, secondCpmFen));
    }

    @Override
    public void sendLoss(long lostPriceFen, String lossReason, String adn) {
        // adn is dropped here too; only the lost price and the reason are sent.
        feedAd.sendLossNotification(BiddingNotifications.create(lostPriceFen, lossReason));
    }

    @Override
    public void destroy() {
        // Only the first call detaches the relay and disposes the ad.
        if (destroyed.compareAndSet(false, true)) {
            // The relay is detached before dispose, so the disposed ad no longer holds it, or this
            // session through it.
            feedAd.setExpressRenderListener(null);
            feedAd.dispose();
        }
    }
}
