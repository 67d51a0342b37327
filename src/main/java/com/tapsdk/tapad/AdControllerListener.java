/*
 * Implementations register in AdController.listeners; onAdDestroyed fires at most once per
 * controller, after which they are dropped.
 */
package com.tapsdk.tapad;

import com.tapsdk.tapad.model.entities.AdInfo;

/**
 * Told by an {@link AdController} when the ad it runs is bound and when its screen is gone.
 */
public interface AdControllerListener {
    void onAdBound(AdInfo adInfo);

    void onAdDestroyed();
}
