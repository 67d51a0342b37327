/*
 * Keeps the mediation callback from getting two successes: a flag records whether a session was
 * delivered, and both load callbacks funnel into the synchronized deliver. Errors bypass the flag,
 * so an error after a success, or several errors, each reach onFailure.
 */
package com.tapsdk.tapad.lib_tapadadapter;

import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapRewardVideoAd;
import com.tapsdk.tapad.group.adapter.AdapterLoadCallback;
import com.tapsdk.tapad.group.adapter.AdapterRewardSession;

import java.util.Collections;

/**
 * Hands the ad SDK's rewarded-video load result to the mediation's callback. The ad may arrive
 * through both the load and the cached callback; only the first non-null one becomes a session.
 */
final class RewardLoadCallback implements TapAdNative.RewardVideoAdListener {
    private final AdapterLoadCallback<AdapterRewardSession> callback;
    /**
     * Read and written only inside the synchronized deliver.
     */
    private boolean delivered;

    RewardLoadCallback(AdapterLoadCallback<AdapterRewardSession> callback) {
        this.callback = callback;
    }

    @Override
    public void onError(int code, String message) {
        callback.onFailure(code, message);
    }

    @Override
    public void onRewardVideoAdLoad(TapRewardVideoAd ad) {
        deliver(ad);
    }

    @Override
    public void onRewardVideoCached(TapRewardVideoAd ad) {
        deliver(ad);
    }

    private synchronized void deliver(TapRewardVideoAd ad) {
        // A null ad neither delivers nor sets the flag, so a later non-null ad from the other
        // callback still succeeds; if both callbacks bring null, the callback hears nothing.
        if (delivered || ad == null) {
            return;
        }
        delivered = true;
        callback.onSuccess(Collections.<AdapterRewardSession>singletonList(new TapRewardSession(ad)));
    }
}
