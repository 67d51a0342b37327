/*
 * Loads a TapADN rewarded video ad through the Context's cached TapAdNative and passes results to
 * a RewardLoadCallback that wraps the adapter callback.
 */
package com.tapsdk.tapad.lib_tapadadapter;

import android.content.Context;

import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.group.adapter.AdapterLoadCallback;
import com.tapsdk.tapad.group.adapter.AdapterLoadRequest;
import com.tapsdk.tapad.group.adapter.AdapterRewardLoadRequest;
import com.tapsdk.tapad.group.adapter.AdapterRewardLoader;
import com.tapsdk.tapad.group.adapter.AdapterRewardSession;

public final  class TapTapADNRewardedAdLoader implements AdapterRewardLoader {
    @Override
    public void load(Context context, AdapterRewardLoadRequest request, AdapterLoadCallback<AdapterRewardSession> callback) {
        TapAdNative ad = TapTapADNManagerHolder.getOrCreateAdNative(context);
        // A null context yields no TapAdNative, which is reported as failure 9999.
        if (ad == null) {
            callback.onFailure(9999, "tapAdNative is null");
            return;
        }
        AdapterLoadRequest common = request.getCommon();
        // Placement id, query and mina id come from the common request. Reward amount, name, user
        // id and reward extra come from the reward request, with the extra passed in as extra1. A
        // non-numeric placement id throws from Long.parseLong.
        AdRequest req = new AdRequest.Builder()
                .withSpaceId(Long.parseLong(common.getPlacementId()))
                .withRewardAmount(request.getRewardAmount())
                .withRewardName(request.getRewardName())
                .withQuery(common.getQuery())
                .withUserId(request.getUserId())
                .withExtra1(request.getRewardExtra())
                .withMinaId(common.getMinaId())
                .build();
        ad.loadRewardVideoAd(req, new RewardLoadCallback(callback));
    }
}
