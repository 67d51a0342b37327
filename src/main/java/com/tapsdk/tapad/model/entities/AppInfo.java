/*
 * Turns an ad's app JSON object into plain public fields, read once in the constructor. String
 * fields fall back to an empty string when their key is missing.
 */
package com.tapsdk.tapad.model.entities;

import org.json.JSONObject;

/**
 * The app an ad promotes: its icon, package, version, developer and the pages of its
 * description, privacy policy and permissions. appDetails is null when the ad has no app details.
 */
public class AppInfo {

    public ImageInfo appIcon;
    public String packageName;
    public String appVersion;
    public String supplier;
    public String descriptionUrl;
    public String privacyPolicyUrl;
    public String permissionsUrl;
    public String appDetails;

    /** Reads the "app_*" keys of an ad's app object; "app_icon" is an image object. */
    public AppInfo(JSONObject json) {
        JSONObject icon = json.optJSONObject("app_icon");
        // A missing or non-object "app_icon" leaves appIcon null, so readers must check it before
        // use.
        this.appIcon = icon == null ? null : new ImageInfo(icon);
        this.packageName = json.optString("package_name", "");
        this.appVersion = json.optString("app_version", "");
        this.supplier = json.optString("supplier", "");
        this.descriptionUrl = json.optString("description_url", "");
        this.privacyPolicyUrl = json.optString("privacy_policy_url", "");
        this.permissionsUrl = json.optString("permissions_url", "");
        // has() separates an absent key (null) from a present one, so callers can tell no details
        // apart from details that happen to be empty.
        this.appDetails = json.has("app_details") ? json.optString("app_details") : null;
    }
}
