/*
 * The caller supplies the Activity at show time, not at load time.
 */
package com.tapsdk.tapad.group.adapter;

import android.app.Activity;

/**
 * A rewarded video that the network renders itself: showing it only hands over the Activity.
 */
public interface AdapterHostedRewardSession extends AdapterRewardSession {
    void show(Activity activity);
}
