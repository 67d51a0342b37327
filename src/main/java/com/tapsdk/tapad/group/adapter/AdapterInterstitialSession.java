package com.tapsdk.tapad.group.adapter;

/**
 * An interstitial session of a network adapter, either hosted or native.
 */
public interface AdapterInterstitialSession extends AdapterAdSession {
}
