/*
 * Builds an ad's material from JSON, turning each entry of its "videos" and "htmls" arrays into
 * VideoInfo and HtmlInfo objects in array order.
 */
package com.tapsdk.tapad.model.entities;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The material of an ad: its title, its description, its videos and its HTML pages.
 */
public class MaterialInfo {

    public String title;
    public String description;
    /**
     * Created here so the lists are never null; an ad without videos simply has an empty list.
     */
    public List<VideoInfo> videoInfoList = new ArrayList<>();
    public List<HtmlInfo> htmlInfoList = new ArrayList<>();

    /** Reads "title", "description", "videos" and "htmls" (arrays of objects). */
    public MaterialInfo(JSONObject json) {
        this.title = json.optString("title", "");
        this.description = json.optString("description", "");
        JSONArray videos = json.optJSONArray("videos");
        // The null check in the loop condition makes a missing array read as zero entries.
        for (int i = 0; videos != null && i < videos.length(); i++) {
            JSONObject v = videos.optJSONObject(i);
            // Entries that are not JSON objects are skipped, so [{...}, "x", {...}] gives two
            // videos.
            if (v != null) {
                videoInfoList.add(new VideoInfo(v));
            }
        }
        JSONArray htmls = json.optJSONArray("htmls");
        for (int i = 0; htmls != null && i < htmls.length(); i++) {
            JSONObject h = htmls.optJSONObject(i);
            if (h != null) {
                htmlInfoList.add(new HtmlInfo(h));
            }
        }
    }
}
