/*
 * Reads the three style switches of an ad screen from JSON as plain ints.
 */
package com.tapsdk.tapad.model.entities;

import org.json.JSONObject;

/**
 * How an ad screen is drawn: the background (0 opaque black, else transparent), the reward style
 * and the skip style (0 hides the skip button). Missing keys give 1.
 */
public class RenderStyles {

    public int backgroundStyle;
    public int rewardStyle;
    public int skipStyle;

    /** Reads "background_style", "reward_style" and "skip_style". */
    public RenderStyles(JSONObject json) {
        // With the default 1, an ad that sends none of these keys gets a transparent background
        // and a visible skip button.
        this.backgroundStyle = json.optInt("background_style", 1);
        this.rewardStyle = json.optInt("reward_style", 1);
        this.skipStyle = json.optInt("skip_style", 1);
    }
}
