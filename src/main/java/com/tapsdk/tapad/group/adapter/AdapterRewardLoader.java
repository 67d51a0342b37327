package com.tapsdk.tapad.group.adapter;

import android.content.Context;

/**
 * Implemented by each network adapter's Reward loader, which the mediation finds by class name. It
 * loads a rewarded video and reports the sessions, or the failure, through the callback.
 */
public interface AdapterRewardLoader {
    void load(Context context, AdapterRewardLoadRequest request, AdapterLoadCallback<AdapterRewardSession> callback);
}
