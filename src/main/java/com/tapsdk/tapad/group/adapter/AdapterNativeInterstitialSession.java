package com.tapsdk.tapad.group.adapter;

/**
 * An interstitial built from native creative data and shown on the mediation's fullscreen page.
 */
public interface AdapterNativeInterstitialSession extends AdapterInterstitialSession, AdapterNativeFullscreenSession {
}
