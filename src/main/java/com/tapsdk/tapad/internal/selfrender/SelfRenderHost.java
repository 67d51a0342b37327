package com.tapsdk.tapad.internal.selfrender;

/**
 * The ad object that a self-rendered interstitial reports to (InterstitialAdWrapper): the
 * controller hands its show, click, close, download and render-failure events to it.
 */
public interface SelfRenderHost {
}
