/*
 * Immutable triple built once per ad screen. The controller's own adInfo may be bound later, while
 * this adInfo is fixed at construction.
 */
package com.tapsdk.tapad;

import android.app.Activity;

import com.tapsdk.tapad.model.entities.AdInfo;

/**
 * Joins an ad screen to its {@link AdController}: the ad the screen shows, and the controller
 * that runs it.
 */
public class AdHelper {

    public final Activity activity;
    public final AdController controller;
    public final AdInfo adInfo;

    public AdHelper(Activity activity, AdController controller, AdInfo adInfo) {
        this.activity = activity;
        this.controller = controller;
        this.adInfo = adInfo;
    }
}
