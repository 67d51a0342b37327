/*
 * Reports a reward ad load result, once.
 */
package com.tapsdk.tapad.internal;

/**
 * Receives the outcome of RewardAdController.loadAd, once, on the main thread.
 */
public interface AdLoadCallback {
    void onLoaded(RewardAdController controller);

    void onFailed(Exception e);
}
