/*
 * Carries a play-again request to the ad's callback, which answers through the listener with
 * onNoAd or onLoaded.
 */
package com.tapsdk.tapad;

/**
 * A request, from an ad's close dialog, to load and show another ad. The listener hears whether
 * one was loaded.
 */
public final class PlayAgainRequest {

    public Listener listener;

    public interface Listener {
        void onNoAd();

        void onLoaded();
    }
}
