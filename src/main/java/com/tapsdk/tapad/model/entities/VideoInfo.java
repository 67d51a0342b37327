/*
 * Maps one video JSON object to its URL, its optional cover and its mute flag.
 */
package com.tapsdk.tapad.model.entities;

import org.json.JSONObject;

/**
 * One video material of an ad: its address, its cover image and whether it starts muted
 * (muteFlag 0 starts with sound on).
 */
public class VideoInfo {

    public String url;
    public ImageInfo cover;
    public int muteFlag;

    /** Reads "url", "cover" (an image object) and "mute_flag". */
    public VideoInfo(JSONObject json) {
        this.url = json.optString("url", "");
        JSONObject coverJson = json.optJSONObject("cover");
        // Cover stays null when "cover" is absent or is not an object.
        this.cover = coverJson == null ? null : new ImageInfo(coverJson);
        // With the default 0, a video without the key starts with sound on.
        this.muteFlag = json.optInt("mute_flag", 0);
    }
}
