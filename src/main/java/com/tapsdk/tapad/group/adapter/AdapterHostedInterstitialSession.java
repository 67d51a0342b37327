/*
 * Showing only hands the Activity to the network, which draws the interstitial itself.
 */
package com.tapsdk.tapad.group.adapter;

import android.app.Activity;

/**
 * An interstitial that the network renders itself.
 */
public interface AdapterHostedInterstitialSession extends AdapterInterstitialSession {
    void show(Activity activity);
}
