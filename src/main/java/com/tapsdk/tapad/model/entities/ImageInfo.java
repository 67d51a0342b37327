/*
 * Maps an ad's image JSON object to a URL and a pixel size, with missing keys giving "" and 0.
 */
package com.tapsdk.tapad.model.entities;

import org.json.JSONObject;

/**
 * One image of an ad: its address and its size in pixels (0 when unknown).
 */
public class ImageInfo {

    public String imageUrl;
    public int width;
    public int height;

    /**
     * Leaves imageUrl null and both sizes 0 until the caller fills them in.
     */
    public ImageInfo() {
    }

    /** Reads "image_url", "width" and "height" of an ad's image object. */
    public ImageInfo(JSONObject json) {
        this.imageUrl = json.optString("image_url", "");
        this.width = json.optInt("width", 0);
        this.height = json.optInt("height", 0);
    }
}
