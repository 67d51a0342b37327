/*
 * Converts the feed listener's list of ads into express feed sessions for the mediation callback,
 * skipping null entries and trimming to the requested count; an error passes through with its own
 * code and message.
 */
package com.tapsdk.tapad.lib_tapadadapter;

import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapFeedAd;
import com.tapsdk.tapad.group.adapter.AdapterExpressFeedSession;
import com.tapsdk.tapad.group.adapter.AdapterLoadCallback;
import com.tapsdk.tapad.group.adapter.AdapterLoadRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the ad SDK's express feed ads to the mediation's callback, one session per ad, at most
 * the request's ad count when that is positive. An empty result is a failure.
 */
final class ExpressFeedLoadCallback implements TapAdNative.FeedAdListener {
    private final AdapterLoadRequest request;
    private final AdapterLoadCallback<AdapterExpressFeedSession> callback;

    ExpressFeedLoadCallback(AdapterLoadRequest request, AdapterLoadCallback<AdapterExpressFeedSession> callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onError(int code, String message) {
        callback.onFailure(code, message);
    }

    @Override
    public void onFeedAdLoad(List<TapFeedAd> ads) {
        // An ad count of 0 or less means no cap. For example, a count of 2 with ads [a, null, b,
        // c] gives sessions for a and b.
        int limit = request.getAdCount() > 0 ? request.getAdCount() : Integer.MAX_VALUE;
        List<AdapterExpressFeedSession> sessions = new ArrayList<>();
        if (ads != null) {
            for (TapFeedAd ad : ads) {
                // Ads past the limit are skipped, not wrapped, so no render relay is attached to
                // them.
                if (ad != null && sessions.size() < limit) {
                    sessions.add(new ExpressFeedSession(ad));
                }
            }
        }
        // A null list, an all-null list and an empty list all fail with -1.
        if (sessions.isEmpty()) {
            callback.onFailure(-1, "TapADN express feed returned no ad");
            return;
        }
        callback.onSuccess(sessions);
    }
}
