/*
 * Forwards the feed ad's passive callbacks to the same NativeFeedAdImpl as JSON events: a passive
 * show sends a "passive_show" event, and a creative click clears the recorded clicked view and
 * sends a "click" event tagged with role "creative".
 */
package com.tapsdk.tapad.internal;

import com.tapsdk.tapad.TapFeedAd;

import org.json.JSONObject;

public final class FeedPassiveClickListener implements TapFeedAd.AdClickPassiveListener {
    public final NativeFeedAdImpl feedAd;

    public FeedPassiveClickListener(NativeFeedAdImpl adWrapper) { feedAd = adWrapper; }

    @Override
    public void adPassiveShow() {
        feedAd.sendEvent(NativeFeedAdLoader.buildErrorJson("passive_show"));
    }

    @Override
    public void adCreativePassiveClick() {
        feedAd.clickedView = null;
        JSONObject payload = NativeFeedAdLoader.buildErrorJson("click");
        try { payload.put("role", "creative"); } catch (Throwable ignored) {}
        feedAd.sendEvent(payload);
    }
}
