/*
 * Maps one tag JSON object to its display text, which is empty when "text" is missing.
 */
package com.tapsdk.tapad.model.entities;

import org.json.JSONObject;

/**
 * One highlight tag shown on the complete page: its text.
 */
public class TagDetail {

    public String text;

    /** Reads "text". */
    public TagDetail(JSONObject json) {
        this.text = json.optString("text", "");
    }
}
