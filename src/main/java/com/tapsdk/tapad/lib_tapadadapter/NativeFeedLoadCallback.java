/*
 * Adapts the feed listener for native, self-rendered ads, wrapping each non-null ad with the
 * context given at construction. Unlike the express and splash variants it applies no ad-count
 * cap, so every ad the SDK returns becomes a session.
 */
package com.tapsdk.tapad.lib_tapadadapter;

import android.content.Context;

import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapFeedAd;
import com.tapsdk.tapad.group.adapter.AdapterLoadCallback;
import com.tapsdk.tapad.group.adapter.AdapterNativeFeedSession;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the ad SDK's native feed ads to the mediation's callback, one session per ad. An empty
 * result is a failure.
 */
final class NativeFeedLoadCallback implements TapAdNative.FeedAdListener {
    private final Context context;
    private final AdapterLoadCallback<AdapterNativeFeedSession> callback;

    NativeFeedLoadCallback(Context context, AdapterLoadCallback<AdapterNativeFeedSession> callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onError(int code, String message) {
        callback.onFailure(code, message);
    }

    @Override
    public void onFeedAdLoad(List<TapFeedAd> ads) {
        List<AdapterNativeFeedSession> sessions = new ArrayList<>();
        if (ads != null) {
            for (TapFeedAd ad : ads) {
                if (ad != null) {
                    // Each session turns this context into the application context on its own.
                    sessions.add(new TapNativeFeedSession(context, ad));
                }
            }
        }
        // A null list, an empty list and an all-null list all end in failure code -1.
        if (sessions.isEmpty()) {
            callback.onFailure(-1, "TapADN native feed returned no ad");
            return;
        }
        callback.onSuccess(sessions);
    }
}
