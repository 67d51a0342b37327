/*
 * Broadcast receiver that hands every received intent, with its context, to
 * RewardCapsuleBridge.onFallbackIntent on the bridge it was built with.
 */
package com.tapsdk.tapad.group.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class CapsuleReceiver extends BroadcastReceiver {
    public final RewardCapsuleBridge manager;

    public CapsuleReceiver(RewardCapsuleBridge manager) {
        this.manager = manager;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        RewardCapsuleBridge.onFallbackIntent(manager, context, intent);
    }
}
