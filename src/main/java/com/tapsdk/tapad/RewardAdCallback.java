/*
 * Counts the clicks on a reward screen's ad and sends each click to the ad's click monitor URLs,
 * with a click-type macro.
 */
package com.tapsdk.tapad;

import android.app.Activity;

import com.tapsdk.tapad.model.entities.AdInfo;

import java.util.HashMap;

/**
 * The reward screen's side of an {@link AdController}: reports the ad's clicks to its click
 * monitor URLs, once per click.
 */
public class RewardAdCallback {

    public final Activity activity;
    public final AdInfo adInfo;
    public int clickCount;

    public RewardAdCallback(Activity activity, AdInfo adInfo) {
        this.activity = activity;
        this.adInfo = adInfo;
    }

    public void onClick(int clickType) {
        // The count grows even when there is no ad info to report to.
        clickCount++;
        if (adInfo == null) {
            return;
        }
        HashMap<String, String> macros = new HashMap<>();
        // __CLICK_TYPE__ is filled with ClickTypeCode's name for clickType, and the click monitor
        // headers are sent along with the URLs.
        macros.put("__CLICK_TYPE__", ClickTypeCode.nameOf(clickType));
        ViewMonitorReporter.report(adInfo.clickMonitorUrls, macros, adInfo.getClickMonitorHeaderListWrapper());
    }
}
