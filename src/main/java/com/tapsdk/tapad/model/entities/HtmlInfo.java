/*
 * Wraps the single URL of one HTML material. A missing "url" key yields an empty string, not null.
 */
package com.tapsdk.tapad.model.entities;

import org.json.JSONObject;

/**
 * One HTML material of a playable ad: the page that the playable screen loads.
 */
public class HtmlInfo {

    public String url;

    /** Reads "url" of an ad's html object. */
    public HtmlInfo(JSONObject json) {
        this.url = json.optString("url", "");
    }
}
