/*
 * Serves a self-rendered splash request from native feed ads: each non-null ad up to the limit
 * becomes a TapNativeSplashSession carrying the request's double-window flag. The context
 * parameter is accepted to match the other feed callbacks but is not stored.
 */
package com.tapsdk.tapad.lib_tapadadapter;

import android.content.Context;

import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapFeedAd;
import com.tapsdk.tapad.group.adapter.AdapterLoadCallback;
import com.tapsdk.tapad.group.adapter.AdapterSplashLoadRequest;
import com.tapsdk.tapad.group.adapter.AdapterSplashSession;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the native feed ads loaded for a self-rendered splash into native splash sessions, at most
 * the request's ad count when that is positive. An empty result is a failure.
 */
final class NativeSplashLoadCallback implements TapAdNative.FeedAdListener {
    private final AdapterSplashLoadRequest request;
    private final AdapterLoadCallback<AdapterSplashSession> callback;

    NativeSplashLoadCallback(Context context, AdapterSplashLoadRequest request,
                             AdapterLoadCallback<AdapterSplashSession> callback) {
        // The context is not needed here: the binding loads the ad logo from its own container.
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onError(int code, String message) {
        callback.onFailure(code, message);
    }

    @Override
    public void onFeedAdLoad(List<TapFeedAd> ads) {
        // The count comes from the request's common part, and 0 or less means no cap. For example,
        // a count of 1 with three ads yields one session.
        int limit = request.getCommon().getAdCount() > 0 ? request.getCommon().getAdCount() : Integer.MAX_VALUE;
        List<AdapterSplashSession> sessions = new ArrayList<>();
        if (ads != null) {
            for (TapFeedAd ad : ads) {
                if (ad != null && sessions.size() < limit) {
                    // Every session gets the double-window flag from the same request.
                    sessions.add(new TapNativeSplashSession(ad, request.isDoubleWindow()));
                }
            }
        }
        // A null list, an empty list and an all-null list all fail with -1.
        if (sessions.isEmpty()) {
            callback.onFailure(-1, "TapADN native splash returned no ad");
            return;
        }
        callback.onSuccess(sessions);
    }
}
